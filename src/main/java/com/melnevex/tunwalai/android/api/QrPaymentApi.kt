/*
 * Sends QR payment requests through an HTTP service. The init block calls initOrReInit, which
 * pairs the shared bearer-token OkHttp client with the host picked from AppConfig's environment.
 * paymentRequest then runs the call on the IO scheduler and hands the result to the callback on
 * the main scheduler through TunwalaiSingleObserver.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.QrPaymentRequestModel
import com.melnevex.tunwalai.android.api.apiretro.QrPaymentApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object QrPaymentApi : TunwalaiAPI {

    /**
     * Assigned only in initOrReInit, and the init block runs that on first access to the object,
     * so it is set before paymentRequest can use it.
     */
    private lateinit var service: QrPaymentApiRetro

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        // All Android versions use the bearer token client
        val client = OkHttpClientFactory.bearerTokenOkHttpClient
        service = HttpManager.createHttpService(
            client,
            buildAuthority(),
            QrPaymentApiRetro::class.java
        )
    }

    override fun buildAuthority(): String {
        // PRODUCTION and STAGING share the live host, and every other environment uses the dev
        // host.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION,
            Environment.STAGING -> {
                "https://payment-qr.example/"
            }
            else -> {
                "https://payment-qr-dev.example/"
            }
        }
    }

    fun paymentRequest(
        qrPaymentRequestModel: QrPaymentRequestModel,
        callback: IRequestListener<BasePaymentGatewayResponseModel>
    ) {
        val response = service.paymentRequest("tunwalai", qrPaymentRequestModel)
        val scheduler = TunwalaiScheduler
        response
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("payment/vendor/{vendor}/request", callback))
    }
}
