/*
 * Declares the counter-service payment request: a POST that sends a converted
 * CounterServiceRequestModel body to the vendor's auth/request path and answers through a Single.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CounterServiceRequestModel

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CounterServiceApiRetro {

    @POST("payment/vendor/{vendor}/auth/request")
    fun paymentRequest(
        @Path("vendor") vendor: String,
        @Body body: CounterServiceRequestModel
    ): Single<BasePaymentGatewayResponseModel>
}
