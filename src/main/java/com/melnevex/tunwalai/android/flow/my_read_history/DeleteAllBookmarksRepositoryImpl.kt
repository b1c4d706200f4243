/*
 * Asks the member API to delete all story bookmarks for one user and wraps the outcome in Result.
 */
package com.melnevex.tunwalai.android.flow.my_read_history

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class DeleteAllBookmarksRepositoryImpl(
    private val memberApi: MemberApiService
) : DeleteAllBookmarksRepository {
    override suspend fun execute(userId: String): Result<Boolean> {
        try {
            val response = memberApi.deleteAllStoryBookmarks(userId)
            // A non-2xx HTTP status gives Success(false), not Error, and any thrown exception
            // becomes Error.
            return Result.Success(response.isSuccessful)
        } catch (e: Exception) {
            return Result.Error(e)
        }
    }
}
