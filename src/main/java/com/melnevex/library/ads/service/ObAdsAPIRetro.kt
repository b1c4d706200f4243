/*
 * Declares the Retrofit endpoints that ObAdsAPI wraps, each returning an RxJava Single of a parsed
 * response. Path arguments fill the {unitId} and {groupId} placeholders, and the leading slash
 * resolves each path from the host root of the base URL.
 */
package com.melnevex.library.ads.service

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API for get
 * - banner Info -> /api/units/{unitId}/ad
 */
interface ObAdsAPIRetro {

    @GET(pathBanner)
    fun getBanner(@Path("unitId") adSpaceId: Int): Single<CoreObAdsInfo>
    @GET(pathGroupUnit)
    fun getGroupUnit(@Path("groupId") adSpaceId: Int): Single<CoreAdsGroupInfo>

    /**
     * Interstitial and reward calls request the same unit path as banners, and only the type Gson
     * parses into differs.
     */
    @GET(pathBanner)
    fun getIntetstitial(@Path("unitId") adSpaceId: Int): Single<CoreIntersititial>
    @GET(pathBanner)
    fun getRewardAds(@Path("unitId") adSpaceId: Int): Single<CoreIntersititial>

    @GET(pathGetConfig)
    fun getConfig(@Query("publisher") adSpaceId: String): Single<CoreObCenterConfig>

    companion object {
        // using for publish ads
        const val pathBanner = "/api/units/{unitId}/ad"
        const val pathGroupUnit = "/api/groups/{groupId}/units"
        const val pathGenerateToken = ""
        const val pathClaimReward = ""
        const val pathGetConfig = "/api/groups/ids"
        const val SERVICE_PRODUCT = "https://ads-publish.example";
        const val SERVICE_STAGING = "http://ads-publish-staging.example";
        const val SERVICE_DEV = "http://ads-publish-dev.example";
    }
}
