/*
 * Declares one Retrofit call that fetches banner campaigns for the fixed app path segment, wrapped
 * in ApiResult and ItemResult.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.campaign.BannerCampaignModel
import com.melnevex.tunwalai.android.api.data.ItemResult

import io.reactivex.Single

import retrofit2.http.GET

interface CampaignApiService {
    @GET("app/TUNWALAI_222/campaigns")
    fun getCampaigns(): Single<ApiResult<ItemResult<BannerCampaignModel>>>
}
