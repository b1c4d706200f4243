/*
 * Retrofit call that POSTs a payment request to payment/vendor/{vendor}/request with an extra
 * channel query, e.g. channel abc appends ?channel=abc; the Single sends nothing until subscribed.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LinePayApiRetro {
    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(
        @Path("vendor") vendor: String,
        @Body paymentRequestModel: PaymentGatewayRequestModel, @Query("channel") channel: String
    ): Single<BasePaymentGatewayResponseModel>
}
