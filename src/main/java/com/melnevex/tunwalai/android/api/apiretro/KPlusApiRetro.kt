/*
 * Retrofit call that POSTs a PaymentGatewayRequestModel to payment/vendor/{vendor}/request, the
 * same relative path other vendor interfaces here use; the vendor argument fills that segment.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface KPlusApiRetro {
    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(
        @Path("vendor") vendor: String,
        @Body paymentRequestModel: PaymentGatewayRequestModel
    ): Single<BasePaymentGatewayResponseModel>
}
