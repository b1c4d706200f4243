/*
 * Maps ad format strings to enum values for Gson and lookup, and fromType gives null for unknown
 * strings.
 */
package com.melnevex.lib.chatnovel.services.ads

import com.google.gson.annotations.SerializedName

enum class AdType(val type: String) {

    @SerializedName("mrec")
    Mrec("mrec"),
    @SerializedName("native")
    Native("native");

    companion object {

        private val map = AdType.values().associateBy(AdType::type)
        fun fromType(type: String): AdType? = map[type]

    }

}
