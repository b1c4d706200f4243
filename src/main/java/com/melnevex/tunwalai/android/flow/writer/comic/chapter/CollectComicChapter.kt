/*
 * Loads the current chapter for the stored user into the preview collector, and does nothing when
 * no user ID is stored.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.tunwalai.android.utils.UserStorage

suspend fun EditComicChapterActivity.collectComicChapter() {
    val userId = UserStorage.getMelnevexIdOrNull() ?: return
    editComicChapterViewModel.getComicChapter(userId, chapterId, false).collect(ContentMenuResultCollector(this))
}
