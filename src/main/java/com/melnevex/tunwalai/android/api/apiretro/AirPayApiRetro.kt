/*
 * Declares one Retrofit call that POSTs a payment gateway request to the path for the given vendor
 * and emits the gateway response once as a Single.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AirPayApiRetro {
    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(@Path("vendor") vendor:String, @Body requestModel: PaymentGatewayRequestModel): Single<BasePaymentGatewayResponseModel>
}
