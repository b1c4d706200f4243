/*
 * Contract for anything that loads a story's chapter list as an RxJava Single.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.writer.ChapterInfo
import io.reactivex.Single

interface WriterStoryChapterListDataSource {
    fun getChapterLists(storyId: String): Single<List<ChapterInfo>>
}
