/*
 * Repository contract that, given a story ID, emits that story's chapter list once.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.writer.ChapterInfo
import io.reactivex.Single

interface WriterStoryChapterListRepository {
    fun execute(storyId: String): Single<List<ChapterInfo>>
}
