/*
 * Declares one POST that sends a CreditCardRequestModel body to the vendor's request path. It
 * delivers the gateway's BasePaymentGatewayResponseModel through a Single, which sends the request
 * only when subscribed.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CreditCardRequestModel

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CreditCardApiRetro {

    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(
        @Path("vendor") vendor: String,
        @Body body: CreditCardRequestModel
    ): Single<BasePaymentGatewayResponseModel>
}
