/*
 * Converts ObCenterConfig to and from JSON with one shared, lazily created Gson, returning null
 * whenever parsing throws.
 */
package com.melnevex.library.ads.com.melnevex.library.ads

import com.google.gson.Gson
import com.melnevex.library.ads.service.ObCenterConfig

val gson: Gson by lazy { Gson() }

fun ObCenterConfig.toJsonString(): String = gson.toJson(this)

fun String?.toObCenterConfig(): ObCenterConfig? {
    return try {
        return gson.fromJson(this, ObCenterConfig::class.java)
    } catch (ex: Exception) {
        null
    }
}
