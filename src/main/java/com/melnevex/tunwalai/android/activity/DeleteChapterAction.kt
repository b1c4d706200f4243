/*
 * Sends the delete-chapter call through StoryWriterAPI for the given chapter id and routes the
 * response to DeleteChapterRequestListener.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.utils.UserStorage

/**
 * Action สำหรับลบตอน (โทร API ลบ)
 */
internal class DeleteChapterAction(
    private val chapterId: Long,
    private val activity: EDitChapterNovelActivity
) : () -> Unit {
    override fun invoke() {
        // When UserStorage has no stored id, an empty string is sent instead.
        StoryWriterAPI.deleteNovelChapter(
            UserStorage.getMelnevexId() ?: "",
            chapterId,
            DeleteChapterRequestListener(activity)
        )
    }
}
