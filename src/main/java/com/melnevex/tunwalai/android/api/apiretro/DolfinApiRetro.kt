/*
 * Declares one POST to the vendor's request path that carries a PaymentGatewayRequestModel body
 * plus a channel query parameter. For vendor "v" and channel "c", the URL ends
 * payment/vendor/v/request?channel=c.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DolfinApiRetro {

    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(
        @Path("vendor") vendor: String,
        @Body body: PaymentGatewayRequestModel,
        @Query("channel") channel: String
    ): Single<BasePaymentGatewayResponseModel>
}
