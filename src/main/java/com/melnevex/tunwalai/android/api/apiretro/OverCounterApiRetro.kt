/*
 * Retrofit call with the same shape as KPlusApiRetro: a request model POSTed to
 * payment/vendor/{vendor}/request, returned as an RxJava Single that sends nothing until
 * subscribed.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface OverCounterApiRetro {
    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(
        @Path("vendor") vendor: String,
        @Body paymentRequestModel: PaymentGatewayRequestModel
    ): Single<BasePaymentGatewayResponseModel>
}
