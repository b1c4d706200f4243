/*
 * Fetches comic chapter options from the writer service. It picks a new-chapter endpoint keyed by
 * story or an existing-chapter endpoint keyed by chapter.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService

class ComicChapterOptionRepository(private val writerService: WriterService):
    ChapterOptionRepository {
    override suspend fun getChapterOption(model: GetChapterOptionRequestModel): ChapterOptionInfo {
        // Chapter id "0" means a chapter that has not been created yet
        if(model.chapterId == "0") {
            // The story id stands in for the missing chapter id here, and the !! throws if the
            // service returns null instead of a response.
            return writerService.getComicNewChapterOption(model.appCode, model.melnevexId, model.storyId)!!.data
        }
        return writerService.getComicChapterOption(model.appCode, model.melnevexId, model.chapterId)!!.data
    }
}
