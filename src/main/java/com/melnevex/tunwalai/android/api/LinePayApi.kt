/*
 * Singleton for the mobile payment gateway behind LinePayApiRetro. init calls initOrReInit, which
 * builds the service from the client of a lazily created RequestEngineFactory and the base url for
 * the current AppConfig environment. The factory is created once and reused by later rebuilds,
 * while the url is re-read each time. paymentRequest subscribes on the io scheduler and observes
 * on the main scheduler.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.LinePayApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object LinePayApi : TunwalaiAPI {

    private lateinit var service: LinePayApiRetro

    /**
     * This must stay above the init block: the lazy delegate is assigned in source order, before
     * init runs initOrReInit.
     */
    private val engineFactory by lazy { RequestEngineFactory() }

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            HttpManager.createHttpService(engineFactory.buildClient(), buildAuthority(), LinePayApiRetro::class.java)
        } else {
            HttpManager.createHttpService(engineFactory.buildClient(), buildAuthority(), LinePayApiRetro::class.java)
        }
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://mobile-pay.example/"
            Environment.STAGING -> "https://mobile-pay.example/"
            else -> "https://mobile-pay-dev.example/"
        }
    }

    fun paymentRequest(requestModel: PaymentGatewayRequestModel, channel: String, callback: IRequestListener<BasePaymentGatewayResponseModel>) {
        // it!! turns a null body into an error on the Single. The observer gets null as its first
        // argument, where KPlusApi passes a path.
        return service.paymentRequest(vendor = "tunwalai", requestModel, channel = channel).map { it!! }.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(TunwalaiSingleObserver(null, callback))
    }
}
