/*
 * Singleton for the KPlus bank payment gateway. Both init and initOrReInit build the service
 * through createService with a new RequestEngineFactory, so each rebuild gets a fresh factory and
 * the current environment's base url. createService is public and lets a caller build a separate
 * KPlusApiRetro on another EngineAPIFactory. That instance is returned, not stored, so
 * paymentRequest keeps using the internal service.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.KPlusApiRetro
import com.melnevex.tunwalai.android.api.engine.EngineAPIFactory
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object KPlusApi : TunwalaiAPI {

    private lateinit var service: KPlusApiRetro

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = createService(RequestEngineFactory())
    }

    override fun buildAuthority(): String {
        // Production and staging share the https host; every other environment uses the plain-http
        // dev host.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://bank-pay.example/"
            Environment.STAGING -> "https://bank-pay.example/"
            else -> "http://bank-pay-dev.example/"
        }
    }

    /**
     * Create service with the request factory channel
     */
    fun createService(factory: EngineAPIFactory): KPlusApiRetro {
        return HttpManager.createHttpService(factory.buildClient(), buildAuthority(), KPlusApiRetro::class.java)
    }

    fun paymentRequest(kplusRequestModel: PaymentGatewayRequestModel, callback: IRequestListener<BasePaymentGatewayResponseModel>) {
        // The observer gets the endpoint's path template as its first argument. A null body makes
        // the Single fail through it!!.
        return service.paymentRequest(vendor = "tunwalai", paymentRequestModel = kplusRequestModel).map { it!! }.subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(TunwalaiSingleObserver("payment/vendor/{vendor}/request", callback))
    }
}
