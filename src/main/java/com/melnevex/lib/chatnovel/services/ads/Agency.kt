/*
 * Names ad providers by their serialized strings, and fromType looks up by data, giving null when
 * nothing matches.
 */
package com.melnevex.lib.chatnovel.services.ads

import com.google.gson.annotations.SerializedName

enum class Agency(val data: String) {

    @SerializedName("aerserv")
    Inmobi("aerserv"),
    @SerializedName("appodeal")
    Appodeal("appodeal"),
    @SerializedName("inhouse")
    Inhouse("inhouse");

    companion object {

        private val map = values().associateBy(Agency::data)
        fun fromType(type: String) = map[type]

    }

}
