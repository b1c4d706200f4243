/*
 * Price tier with per-platform bundle strings that can cross a Parcel; writeToParcel and the
 * Creator must handle the same four fields in the same order.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PriceTierInfo(
    val id: Long,
    val price: Double,
    val androidBundle: String?,
    val iosBundle: String?,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Null bundles are written as null strings, so they come back as null after the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeDouble(price)
        out.writeString(androidBundle)
        out.writeString(iosBundle)
    }

    class Creator : Parcelable.Creator<PriceTierInfo> {
        override fun createFromParcel(parcel: Parcel) = PriceTierInfo(
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<PriceTierInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceTierInfo> = Creator()
    }
}
