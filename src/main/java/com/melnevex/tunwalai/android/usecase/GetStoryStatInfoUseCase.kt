/*
 * Builds one StoryStatModel for a story key. It combines three repository lookups: general stats,
 * the favorite count and the review rating.
 */
package com.melnevex.tunwalai.android.usecase

import com.melnevex.shared.models.promote_template.StoryStatModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepository

class GetStoryStatInfoUseCase (
    private val repository: StoryStatInfoRepository
    ) : FlowUseCase<String, StoryStatModel>() {

    override suspend fun execute(parameters: String): StoryStatModel {
        // The three calls run one after another, not at the same time. If any call throws, execute
        // stops and no partial model is returned.
        val storyStatInfo = repository.getStoryStatInfo(parameters)
        val storyFavoriteStat = repository.getStoryFavoriteStat(parameters)
        val ratingStats = repository.getStoryReviewStat(parameters)

        // The arguments are positional, so their order must match the StoryStatModel constructor:
        // view, like, comments, chapters, favorites, rating.
        return StoryStatModel(
            storyStatInfo.view,
            storyStatInfo.like,
            storyStatInfo.comments,
            storyStatInfo.chapters,
            storyFavoriteStat.value,
            ratingStats.rating
        )
    }
}
