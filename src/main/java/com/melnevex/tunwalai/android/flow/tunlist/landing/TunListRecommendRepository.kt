/*
 * Contract for fetching a page of recommended tun lists for a member id, wrapped in Result.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.common.Result

interface TunListRecommendRepository {
    suspend fun getTunListRecommend(melneVexId:String, nextUrl: String?): Result<PagedListModel<TunListRecommendResponseModel>>
}
