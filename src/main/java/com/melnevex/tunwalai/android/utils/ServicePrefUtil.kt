/*
 * Points the shared AppConfig at the current environment with HTTPS switched on, then initializes
 * every API client in a fixed order. Configuration is written first, and the clients are set up
 * after it.
 */
package com.melnevex.tunwalai.android.utils

import com.melnevex.tunwalai.android.api.AirPayApi
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CounterServiceApi
import com.melnevex.tunwalai.android.api.CreditCardApi
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.GooglePlayStoreAPI
import com.melnevex.tunwalai.android.api.HuaweiStoreAPI
import com.melnevex.tunwalai.android.api.KPlusApi
import com.melnevex.tunwalai.android.api.OBAccountAPI
import com.melnevex.tunwalai.android.api.OverCounterApi
import com.melnevex.tunwalai.android.api.PDPAServiceAPI
import com.melnevex.tunwalai.android.api.QrPaymentApi
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI

object ServicePrefUtil {

    /**
     * Built once, the first time the object is used. The getInstance() results taken here are
     * therefore reused on every later load. The order of this list is the order in which the
     * clients are initialized.
     */
    private val apiList: List<TunwalaiAPI> = listOf(
        UserAPI,
        OBAccountAPI.getInstance(),
        GooglePlayStoreAPI,
        HuaweiStoreAPI,
        EbookWriterAPI.getInstance(),
        StoryWriterAPI,
        AnalyticApi,
        AirPayApi,
        CreditCardApi,
        KPlusApi,
        OverCounterApi,
        CounterServiceApi,
        QrPaymentApi,
        WriterAPI,
        PDPAServiceAPI
    )

    fun load() {
        // The environment and HTTPS flag are written before any client is initialized. Any client
        // that reads AppConfig while initializing therefore sees the new values.
        AppConfig.getInstance().environment = Environment.get()
        AppConfig.getInstance().isHttps = true
        // CatalogAPI is not in apiList. A fresh instance is created and initialized on each load,
        // before the listed clients.
        CatalogAPI().initOrReInit()
        apiList.iterator().forEach { it.initOrReInit() }
    }
}
