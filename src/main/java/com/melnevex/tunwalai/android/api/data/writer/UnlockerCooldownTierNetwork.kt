/*
 * Holds one cooldown tier read from JSON: an id, a cooldown length in seconds (JSON key
 * cooldownSeconds) and three optional strings. It implements Parcelable by hand, and the CREATOR
 * companion builds instances through the Parcel constructor. That constructor must read the two
 * longs and three strings in exactly the order writeToParcel writes them.
 */
package com.melnevex.tunwalai.android.api.data.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnlockerCooldownTierNetwork(
        @SerializedName("id") private val id: Long,
        @SerializedName("cooldownSeconds") private val cooldownInSeconds: Long,
        @SerializedName("description") private val description: String?,
        @SerializedName("highlightDescription") private val highlightDescription: String?,
        @SerializedName("text") private val text: String?
) : Parcelable {
    /**
     * Order is id, cooldownInSeconds, description, highlightDescription, text. All three strings
     * share one type, so swapping two reads would put values into the wrong fields with no error.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(cooldownInSeconds)
        parcel.writeString(description)
        parcel.writeString(highlightDescription)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnlockerCooldownTierNetwork> {
        override fun createFromParcel(parcel: Parcel): UnlockerCooldownTierNetwork {
            return UnlockerCooldownTierNetwork(parcel)
        }

        override fun newArray(size: Int): Array<UnlockerCooldownTierNetwork?> {
            return arrayOfNulls(size)
        }
    }

}
