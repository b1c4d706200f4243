/*
 * Retrofit calls for one vendor's purchase history and its direct payment request, both returned
 * as RxJava Singles. The direct request posts a PayPlusRequestModel to
 * payment/vendor/{vendor}/direct/request, not the shared request path that other vendor interfaces
 * use.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.tunwalai.android.model.PayPlusRequestModel
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PayPlusApiRetro {
    /**
     * start and length are appended as query parameters, e.g. start 0 and length 10 give
     * ?start=0&length=10.
     */
    @GET("payment/vendor/{vendor}/purchase/history")
    fun getPayPlusPaymentTransaction(
        @Path("vendor") vendor: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<ApiResult<BaseListModel<PayPlusTransactionModel>>?>

    @POST("payment/vendor/{vendor}/direct/request")
    fun payplusPaymentRequest(
        @Path("vendor") vendor: String,
        @Body paymentGatewayRequestModel: PayPlusRequestModel
    ): Single<BasePaymentGatewayResponseModel>
}
