/*
 * Sends over-the-counter payment requests for the "tunwalai" vendor to the payment host chosen by
 * environment. The service is built with the bearer-token client when the object is first used,
 * and initOrReInit can rebuild it. paymentRequest runs the call on the io scheduler and delivers
 * the result to the caller's listener on the main scheduler.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.OverCounterApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object OverCounterApi : TunwalaiAPI {

    private lateinit var service: OverCounterApiRetro

    init {
        initOrReInit()
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://counter-pay.example/"
            Environment.STAGING -> "https://counter-pay.example/"
            else -> {
                "http://counter-pay-test.example/"
            }
        }
    }

    /**
     * It reads the environment on every call, so calling it again points the service at the
     * current host.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(), OverCounterApiRetro::class.java
        )
    }

    fun paymentRequest(
        airpayRequestModel: PaymentGatewayRequestModel,
        callback: IRequestListener<BasePaymentGatewayResponseModel>
    ) {
        // The network call runs off the main thread, while the observer that wraps the callback
        // runs on the main thread; the endpoint path string is handed to that observer along with
        // the callback.
        service.paymentRequest("tunwalai", airpayRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "payment/vendor/{vendor}/request",
                    callback
                )
            )
    }

}
