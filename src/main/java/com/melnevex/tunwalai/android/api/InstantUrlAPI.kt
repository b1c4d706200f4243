/*
 * Reads chat events and character lists from a url given at construction, on whatever host it
 * lives. The init block builds a private Retrofit instance with Gson parsing and an RxJava2
 * adapter, whose base is only the url's scheme and host. Every call passes the full url to the
 * service. The async methods subscribe on the io scheduler and deliver to the listener on the main
 * scheduler. The Sync variants return an unexecuted Retrofit Call, which the caller must execute
 * or enqueue.
 */
package com.melnevex.tunwalai.android.api

import android.net.Uri

import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.api.apiretro.InstantUrlAPIRetro
import com.melnevex.tunwalai.android.api.engine.EngineAPIFactory
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This is API Helper to help access Instant Url API
 */
class InstantUrlAPI(
        /**
         * You should always provide api factory
         */
        private val factory: EngineAPIFactory,
        /**
         * override base url, so that you can use the same API but on each url
         */
        private val url: String) {

    private var baseUrl: String = url

    private var service: InstantUrlAPIRetro

    init {
        val uri = Uri.parse(url)
        val retrofit = Retrofit.Builder()
                .baseUrl("${uri.scheme}://${uri.host}")
                .addConverterFactory(GsonConverterFactory.create())
                .client(factory.buildClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        service = retrofit.create(InstantUrlAPIRetro::class.java)
    }

    /**
     * Get Chat Content Info
     */
    fun getChatInfo(listener: IRequestListener<List<ContentEvent>?>) {
        // The same url is also passed to the observer as its first argument.
        return service.getChatInfo(baseUrl)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(TunwalaiSingleObserver(baseUrl, listener))
    }

    fun getChatInfoSync(): Call<List<ContentEvent>> {
        return service.getChatInfoSync(baseUrl)
    }

    /**
     * Get Character List
     */
    fun getCharacterList(listener: IRequestListener<List<CharacterInfo>?>) {
        return service.getCharacterList(baseUrl)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(TunwalaiSingleObserver(baseUrl, listener))
    }

    fun getCharacterListSync(): Call<List<CharacterInfo>> {
        return service.getCharacterListSync(baseUrl)
    }
}
