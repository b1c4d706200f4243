/*
 * Wraps the counter-service payment gateway in a singleton whose Retrofit service is built on
 * first access. It uses the bearer-token client and a base URL chosen from AppConfig's
 * environment. paymentRequest sends the request model and delivers the gateway response to the
 * given listener.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CounterServiceRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CounterServiceApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object CounterServiceApi : TunwalaiAPI {

    lateinit var service: CounterServiceApiRetro

    init {
        initOrReInit()
    }

    /**
     * Replaces the service each time it runs, so it must be re-run after an environment switch for
     * requests to use the new host.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            CounterServiceApiRetro::class.java
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Staging uses the production host, and any other environment uses the plain-HTTP dev
            // host.
            Environment.PRODUCTION, Environment.STAGING -> "https://counter-pay.example/"
            else -> "http://counter-pay-dev.example/"
        }
    }

    fun paymentRequest(
        counterServiceRequestModel: CounterServiceRequestModel,
        callback: IRequestListener<BasePaymentGatewayResponseModel>
    ) {
        // The request is subscribed on the IO scheduler and observed on the main scheduler, so the
        // callback runs on the main scheduler.
        service.paymentRequest("tunwalai", counterServiceRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(completion = callback))
    }


}
