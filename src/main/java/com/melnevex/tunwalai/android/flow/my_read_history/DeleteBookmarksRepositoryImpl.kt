/*
 * Deletes the given story bookmarks for a user through the member API and reports the outcome as
 * Result.
 */
package com.melnevex.tunwalai.android.flow.my_read_history

import com.melnevex.shared.models.BaseListModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class DeleteBookmarksRepositoryImpl(
    private val memberApi: MemberApiService
) : DeleteBookmarksRepository {
    override suspend fun execute(userId: String, litIds: List<Int>): Result<Boolean> {
        try {
            // The ids become the request's items unchanged, so [3, 7] is sent as items = [3, 7].
            val request = BaseListModel(items = litIds)
            val response = memberApi.deleteStoryBookmarks(userId, request)
            // A non-2xx status gives Success(false), while any exception from the call gives
            // Error.
            return Result.Success(response.isSuccessful)
        } catch (e: Exception) {
            return Result.Error(e)
        }
    }
}
