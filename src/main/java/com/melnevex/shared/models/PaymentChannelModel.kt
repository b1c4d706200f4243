/*
 * Parcelable payment channel mapped from JSON, where imageUrl is filled from the urlPath key.
 */
package com.melnevex.shared.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentChannelModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("urlPath")
    val imageUrl: String
) : Parcelable {

    companion object {
        /**
         * Channel ids are strings, so these constants must be compared as strings.
         */
        const val ID_PAY_PLUS = "5"
        const val ID_GOOGLE_PLAY = "0"

        /**
         * JvmStatic lets Java callers skip Companion; it builds a Google Play channel with
         * ID_GOOGLE_PLAY and image path googleplay.
         */
        @JvmStatic
        fun createGooglePlayItem(): PaymentChannelModel =
            PaymentChannelModel(ID_GOOGLE_PLAY, "Google Play", "Google Play", "googleplay")
    }
}
