/*
 * Declares the Retrofit calls that AgentUserAPI wraps, each returning an RxJava Single.
 */
package com.melnevex.library.ads.service

import com.melnevex.library.ads.com.melnevex.library.ads.service.model.AgentInfo
import com.melnevex.library.ads.service.model.GeoIPInfo

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface AgentUserAPIRetro {

    @GET
    fun getGeoIP(@Url url: String): Single<GeoIPInfo>

    /**
     * The leading slash resolves this path from the host root, so any path on the base URL is
     * dropped.
     */
    @POST("/api/users/{userId}/info")
    fun trackUserAgent(@Path(value = "userId") userId:String,@Body agentInfo: AgentInfo): Single<Any>
}
