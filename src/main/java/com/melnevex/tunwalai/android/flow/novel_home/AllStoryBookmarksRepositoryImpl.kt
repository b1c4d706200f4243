/*
 * Implements the library queries with one member API call per method, each returning the
 * response's data.items wrapped in Result.Success. Every method catches any Exception from the
 * call or from reading data.items and returns it as Result.Error, so callers branch on the result
 * instead of using try/catch. The methods share no state besides the injected service and can be
 * called in any order.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class AllStoryBookmarksRepositoryImpl(private val memberApi: MemberApiService) :
    AllStoryBookmarksRepository {

    override suspend fun execute(userId: String, accessToken: String): Result<List<LibraryFavModel>> {
        return try {
            // The user id and access token are passed through unchanged.
            val apiResult = memberApi.inquiryLibraryHistoryStoryList(userId, accessToken).data.items
            Result.Success(apiResult)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun executeLastRead(
        userId: String,
        accessToken: String
    ): Result<List<LastReadTimeInfo>> {
        return try {
            // Update times come from a separate endpoint, so a caller that needs both history and
            // update times makes two requests.
            val apiResult =
                memberApi.inquiryLibraryHistoryStoryListUpdateTime(userId, accessToken).data.items
            Result.Success(apiResult)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun executeBookMark(
        accessToken: String,
        page: Int,
        size: Int,
        sortType: Int
    ): Result<List<StoryBookmarkModel>> {
        return try {
            // The page, size and sort values reach the API exactly as supplied; this layer does
            // not check them.
            val apiResult =
                memberApi.getAllStoryBookmarks(accessToken, page, size, sortType).data.items
            Result.Success(apiResult)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
