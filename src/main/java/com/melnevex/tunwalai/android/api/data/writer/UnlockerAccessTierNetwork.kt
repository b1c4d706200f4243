/*
 * Holds one access tier read from JSON by Gson: an id, an access length in seconds and optional
 * text. It implements Parcelable by hand, and the CREATOR companion builds each instance through
 * the Parcel constructor.
 */
package com.melnevex.tunwalai.android.api.data.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnlockerAccessTierNetwork(
        @SerializedName("id") private val id: Long,
        @SerializedName("accessSeconds") private val accessSeconds: Long,
        @SerializedName("text") private val text: String?
) : Parcelable {
    /**
     * Reads id, accessSeconds, then text, the same order writeToParcel writes them; readString may
     * return null, which fits the nullable text.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(accessSeconds)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnlockerAccessTierNetwork> {
        override fun createFromParcel(parcel: Parcel): UnlockerAccessTierNetwork {
            return UnlockerAccessTierNetwork(parcel)
        }

        override fun newArray(size: Int): Array<UnlockerAccessTierNetwork?> {
            return arrayOfNulls(size)
        }
    }

}
