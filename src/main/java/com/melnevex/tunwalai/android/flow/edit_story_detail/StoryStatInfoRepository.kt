/*
 * Declares suspending reads of story statistics: general stat info looked up by slug, and favorite
 * and review stats looked up by story id.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryFavoriteStatModel
import com.melnevex.shared.models.v2.story.StoryStatInfo

interface StoryStatInfoRepository {
    suspend fun getStoryStatInfo(slug: String): StoryStatInfo
    suspend fun getStoryFavoriteStat(storyId: String): StoryFavoriteStatModel
    suspend fun getStoryReviewStat(storyId: String): RatingStatsModel
}
