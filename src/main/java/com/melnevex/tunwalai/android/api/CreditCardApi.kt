/*
 * Wraps the credit-card payment gateway in a singleton whose Retrofit service is created when the
 * object is first accessed. It uses the bearer-token client and an environment-selected base URL.
 * paymentRequest submits a card request model and reports the gateway response through an
 * IRequestListener.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CreditCardRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CreditCardApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object CreditCardApi : TunwalaiAPI {

    lateinit var service: CreditCardApiRetro

    init {
        initOrReInit()
    }

    /**
     * Creates a fresh service on each call, so it must be called again after the environment
     * changes to pick up the new host.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            CreditCardApiRetro::class.java
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Production and staging point at the same host, and all other environments use the
            // plain-HTTP dev host.
            Environment.PRODUCTION, Environment.STAGING -> "https://card-pay.example/"
            else -> "http://card-pay-dev.example/"
        }
    }

    fun paymentRequest(
        creditCardRequestModel: CreditCardRequestModel,
        callback: IRequestListener<BasePaymentGatewayResponseModel>
    ) {
        // Runs on the IO scheduler with results observed on the main scheduler. Unlike the other
        // payment wrappers, it passes the request path template to the observer as its first
        // argument, alongside the callback.
        service.paymentRequest("tunwalai", creditCardRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("payment/vendor/{vendor}/request", callback))
    }


}
