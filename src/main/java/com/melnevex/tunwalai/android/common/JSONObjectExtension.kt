/*
 * Adds JSONObject getters that take a fallback: any exception from the plain getter, such as a
 * missing key or an unconvertible value, yields the default instead.
 */
package com.melnevex.tunwalai.android.common

import org.json.JSONObject

fun JSONObject.getString(key: String, defaultValue: String): String = try {
    this.getString(key)
} catch (error: Exception) {
    defaultValue
}

fun JSONObject.getInt(key: String, defaultValue: Int) = try {
    this.getInt(key)
} catch (error: Exception) {
    defaultValue
}

fun JSONObject.getDouble(key: String, defaultValue: Double) = try {
    this.getDouble(key)
} catch (error: Exception) {
    defaultValue
}
