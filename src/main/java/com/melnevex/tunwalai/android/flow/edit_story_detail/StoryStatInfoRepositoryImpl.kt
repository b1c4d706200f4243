/*
 * Implements each statistics read by calling the catalog API service and returning the data field
 * of its response, with no caching or error handling.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryFavoriteStatModel
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class StoryStatInfoRepositoryImpl(private val service: CatalogV2ApiRetro) :
    StoryStatInfoRepository {

    override suspend fun getStoryStatInfo(slug: String): StoryStatInfo {
        // The !! asserts that the service response is non-null, so a null response throws
        // NullPointerException here instead of returning; the two methods below behave the same
        // way.
        return service.getStoryStatInfoAsync(slug)!!.data
    }

    override suspend fun getStoryFavoriteStat(storyId: String): StoryFavoriteStatModel {
        return service.getStoryFavoriteStat(storyId)!!.data
    }

    override suspend fun getStoryReviewStat(storyId: String): RatingStatsModel {
        return service.getStoryReviewStat(storyId)!!.data
    }

}
