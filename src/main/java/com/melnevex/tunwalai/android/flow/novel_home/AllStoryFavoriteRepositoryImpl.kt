/*
 * Implements the favorites queries over the member API. Each method returns the response's
 * data.items in Result.Success, or the caught exception in Result.Error. The two methods are
 * independent and share only the injected service.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class AllStoryFavoriteRepositoryImpl(private val memberApi: MemberApiService) :
    AllStoryFavoriteRepository {


    override suspend fun execute(userId: String, accessToken: String): Result<List<LibraryFavModel?>> {
        return try {
            // The declared type lets elements be null, so consumers must null-check each entry.
            val apiResult =
                memberApi.inquiryFavoriteStoryList(userId, accessToken).data.items
            Result.Success(apiResult)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun executeLastFav(
        userId: String,
        accessToken: String
    ): Result<List<LastReadTimeInfo?>> {
        return try {
            // The update times come from a separate endpoint from the favorites list, so nothing
            // aligns the two lists here.
            val apiResult =
                memberApi.inquiryFavoriteStoryListUpdateTime(userId, accessToken).data.items
            Result.Success(apiResult)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
