/*
 * Retrofit call that GETs the relative path geoip as an RxJava Single.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.CurrentLocationModel
import io.reactivex.Single
import retrofit2.http.GET

interface GeoIpApiService {
    @GET("geoip")
    fun getGeoIp(): Single<CurrentLocationModel>
}
