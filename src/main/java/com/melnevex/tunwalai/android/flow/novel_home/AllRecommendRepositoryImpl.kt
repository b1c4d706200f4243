/*
 * Fetches home recommendations through the member API service. Any exception thrown by the call,
 * or while reading the response, becomes a Result.Error and does not propagate to the caller.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class AllRecommendRepositoryImpl(private val apiService: MemberApiService) :
    AllRecommendRepository {

    override suspend fun execute(type: String): Result<List<StoryRecommendationModel>> {
        return try {
            // Only the items list is kept; the rest of the response wrapper is dropped.
            val apiResult = apiService.getHomeRecommend(type).data.items
            Result.Success(apiResult)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
