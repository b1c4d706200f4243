/*
 * Holds a singleton Retrofit service for the AirPay gateway. The service is built on first access
 * of the object from the bearer-token HTTP client and a base URL chosen by environment.
 * paymentRequest sends a request model through it and reports the outcome to an IRequestListener.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.AirPayApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object AirPayApi : TunwalaiAPI {

    lateinit var service: AirPayApiRetro

    init {
        initOrReInit()
    }


    /**
     * Builds a new service on each call, so it must run again after AppConfig's environment
     * changes before the new base URL takes effect.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            AirPayApiRetro::class.java
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Production and staging share one host, and every other environment goes to the
            // plain-HTTP dev host.
            Environment.PRODUCTION, Environment.STAGING -> "https://wallet-pay.example/"
            else -> "http://wallet-pay-dev.example/"
        }
    }

    fun paymentRequest(
        airpayRequestModel: PaymentGatewayRequestModel,
        callback: IRequestListener<BasePaymentGatewayResponseModel>
    ) {
        // The call runs on the IO scheduler and the result is delivered on the main scheduler, so
        // the callback is invoked there.
        service.paymentRequest("tunwalai", airpayRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(completion = callback))
    }


}
