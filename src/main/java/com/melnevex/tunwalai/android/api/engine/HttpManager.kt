/*
 * Builds Retrofit service proxies that share one lazily created Gson, whose adapters handle
 * java.time dates and two shared enum types. Each call builds a fresh Retrofit on the caller's
 * OkHttpClient, with an empty-body converter tried before Gson and an RxJava2 call adapter so
 * service methods can return Rx types. createHttpService may rewrite the base URL's scheme
 * according to app config, while createHttpServicePinto uses the given authority unchanged.
 */
package com.melnevex.tunwalai.android.api.engine

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.api.typeadapter.ExclusiveTypeEnumAdapter
import com.melnevex.tunwalai.android.api.typeadapter.LocalDateTimeTypeAdapter
import com.melnevex.tunwalai.android.api.typeadapter.OffsetDateTimeTypeAdapter
import com.melnevex.tunwalai.android.api.typeadapter.TopupTypeEnumAdapter
import com.melnevex.tunwalai.android.api.typeadapter.ZonedDateTimeTypeAdapter
import com.melnevex.tunwalai.android.rx.NullOnEmptyConverterFactory
import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime

object HttpManager {

    /**
     * Built on first access and then reused by every service this object creates; pretty printing
     * only changes the layout of serialized request bodies.
     */
    val defaultGson: Gson by lazy {
        GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(
                LocalDateTime::class.java,
                LocalDateTimeTypeAdapter()
            )
            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeTypeAdapter())
            .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeTypeAdapter())
            .registerTypeAdapter(TopupType::class.java, TopupTypeEnumAdapter())
            .registerTypeAdapter(ExclusiveType::class.java, ExclusiveTypeEnumAdapter())
            .create()
    }

    fun <T> createHttpService(
        okHttpClient: OkHttpClient,
        baseUrl: String,
        serviceClass: Class<T>,
        forceEnDashHost: Boolean = false
    ): T {

        var baseUrlLatest = baseUrl

        // The URL stays as given when forced or when the app config reports HTTPS; otherwise
        // "https" is replaced with "http", so an https base URL becomes its plain http form with
        // the same host and path.
        if (forceEnDashHost || AppConfig.getInstance().isHttps) {

        } else {

            baseUrlLatest = baseUrl.replace("https", "http")
        }

        return Retrofit.Builder()
            .baseUrl(baseUrlLatest)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(defaultGson))
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(serviceClass)
    }

    fun <T> createHttpServicePinto(
        httpClient: OkHttpClient,
        authority: String,
        clazz: Class<T>
    ): T {
        return Retrofit.Builder()
            .baseUrl(authority)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(defaultGson))
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(clazz)
    }
}
