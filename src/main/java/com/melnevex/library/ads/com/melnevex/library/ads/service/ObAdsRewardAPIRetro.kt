/*
 * Retrofit declaration that POSTs a ReqGenToken as a JSON body to the token endpoint and emits the
 * parsed CoreRewardTokenInfo once.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.service

import com.melnevex.library.ads.service.CoreRewardTokenInfo
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ObAdsRewardAPIRetro {

    @POST("/api/tokens/generate")
    fun getGenerateToken(@Body token: ReqGenToken): Single<CoreRewardTokenInfo>
}
