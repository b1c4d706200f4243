/*
 * Fetches novel chapter options in one service call that always receives both the story id and the
 * chapter id.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel
import com.melnevex.tunwalai.android.api.apiretro.StoryWriterAPIRetro

class NovelChapterOptionRepository(private val storyWriterService: StoryWriterAPIRetro): ChapterOptionRepository {
    override suspend fun getChapterOption(model: GetChapterOptionRequestModel): ChapterOptionInfo {
        // No branch on chapter id "0" and no null assertion here, unlike the comic lookup, so
        // every request takes this path.
        return storyWriterService.getChapterOptionAsync(model.appCode, model.melnevexId, model.storyId, model.chapterId).data
    }
}
