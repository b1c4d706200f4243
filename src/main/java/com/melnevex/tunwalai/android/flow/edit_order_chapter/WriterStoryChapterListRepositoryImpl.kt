/*
 * Repository that passes each request unchanged to its data source, so errors and threading come
 * from that source.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.writer.ChapterInfo
import io.reactivex.Single

class WriterStoryChapterListRepositoryImpl(private val dataSource: WriterStoryChapterListDataSource) :
    WriterStoryChapterListRepository {

    override fun execute(storyId: String): Single<List<ChapterInfo>> {
        return dataSource.getChapterLists(storyId)
    }
}
