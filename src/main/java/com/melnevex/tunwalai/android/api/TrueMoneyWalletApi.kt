/*
 * Sends wallet payment requests through an HTTP service whose client comes from
 * RequestEngineFactory. The init block calls initOrReInit, which asks engineFactory for the client
 * and pairs it with the host chosen from AppConfig's environment. paymentRequest runs the call on
 * the IO scheduler and delivers the result to the callback on the main scheduler.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.TrueMoneyWalletApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object TrueMoneyWalletApi : TunwalaiAPI {

    /**
     * Private and assigned only by initOrReInit, so every paymentRequest uses whichever service
     * was built last.
     */
    private lateinit var service: TrueMoneyWalletApiRetro

    // Declared before the init block so it is ready when initOrReInit runs
    val engineFactory: RequestEngineFactory by lazy { RequestEngineFactory() }

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        // All Android versions use the client from the engine factory
        val client = engineFactory.buildClient()

        service = HttpManager.createHttpService(client, buildAuthority(), TrueMoneyWalletApiRetro::class.java)
    }

    override fun buildAuthority(): String {
        // PRODUCTION and STAGING share the live wallet host, and any other environment goes to the
        // dev host.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION,
            Environment.STAGING -> {
                "https://wallet-payment.example/"
            }
            else -> {
                "https://wallet-payment-dev.example/"
            }
        }
    }

    fun paymentRequest(
        requestModel: PaymentGatewayRequestModel,
        channel: String,
        callback: IRequestListener<BasePaymentGatewayResponseModel>
    ) {
        // The caller's channel is forwarded as-is along with the request model, and nothing here
        // validates it.
        val response = service.paymentRequest("tunwalai", requestModel, channel)
        val scheduler = TunwalaiScheduler
        response
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(completion = callback))
    }
}
