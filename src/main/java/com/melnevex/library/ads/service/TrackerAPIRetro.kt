/*
 * A Retrofit GET to any full URL, answered as an RxJava Single.
 */
package com.melnevex.library.ads.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface TrackerAPIRetro {

    @GET
    fun trackUrl(@Url url: String): Single<Any>

}
