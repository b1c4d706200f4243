/*
 * Wraps a wallet payment service that requests a payment and pages through past transactions, both
 * for the "tunwalai" vendor. Both return RxJava Singles and leave scheduling to the caller. The
 * service is built on first use from a RequestEngineFactory client, and createService lets another
 * EngineAPIFactory supply the client instead.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.tunwalai.android.api.apiretro.PayPlusApiRetro
import com.melnevex.tunwalai.android.api.engine.EngineAPIFactory
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.model.PayPlusRequestModel
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Single

object PayPlusApi : TunwalaiAPI {

    private lateinit var service: PayPlusApiRetro

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = createService(RequestEngineFactory())
    }

    override fun buildAuthority(): String {
        // Production and staging share one host, and other environments use the test host over
        // http.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://wallet-pay.example/"
            Environment.STAGING -> "https://wallet-pay.example/"
            else -> {
                "http://wallet-pay-test.example/"
            }
        }
    }

    /**
     * Builds a new service without storing it; only initOrReInit assigns the result to service.
     */
    fun createService(apiFactory: EngineAPIFactory): PayPlusApiRetro {
        return HttpManager.createHttpService(
            apiFactory.buildClient(),
            buildAuthority(), PayPlusApiRetro::class.java
        )
    }

    fun payplusPaymentRequest(
        payplusRequestModel: PayPlusRequestModel
    ): Single<BasePaymentGatewayResponseModel> {
        return service.payplusPaymentRequest("tunwalai", payplusRequestModel)
    }

    fun getPayPlusPaymentTransaction(
        page: Int,
        pageSize: Int
    ): Single<ApiResult<BaseListModel<PayPlusTransactionModel>>> {
        // The !! turns a null body value into a NullPointerException, which map passes on as the
        // Single's error.
        return service.getPayPlusPaymentTransaction("tunwalai", page, pageSize).map { it!! }
    }

}
