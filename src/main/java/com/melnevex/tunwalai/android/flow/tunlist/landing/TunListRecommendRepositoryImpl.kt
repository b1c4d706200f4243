/*
 * Fetches recommendations from the member API and wraps them in Result, turning any thrown
 * Exception into Result.Error so callers branch on the Result instead of catching.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class TunListRecommendRepositoryImpl(
    private val memberApi: MemberApiService
): TunListRecommendRepository {
    override suspend fun getTunListRecommend(
        melneVexId: String,
        nextUrl: String?
    ): Result<PagedListModel<TunListRecommendResponseModel>> {
        return try {
            // Only the response's data field is kept; the rest of the response object is dropped.
            val data = memberApi.getTunListRecommend(melneVexId, nextUrl).data

            Result.Success(data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

}
