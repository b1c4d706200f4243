/*
 * Retrofit call POSTing a QrPaymentRequestModel, instead of the PaymentGatewayRequestModel other
 * vendor interfaces send, to payment/vendor/{vendor}/request, returning an RxJava Single.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.QrPaymentRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface QrPaymentApiRetro {
    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(
        @Path("vendor") vendor: String,
        @Body paymentRequestModel: QrPaymentRequestModel
    ): Single<BasePaymentGatewayResponseModel>
}
