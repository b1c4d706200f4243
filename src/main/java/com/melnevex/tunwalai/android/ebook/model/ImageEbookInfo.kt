/*
 * Describes one image by its path, url and expireAt strings. Gson can fill it from JSON, and it
 * can travel in a Parcel or through Java serialization. In Parcel form it is the three strings in
 * a fixed order, which Creator reads back in the same order.
 */
package com.melnevex.tunwalai.android.ebook.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImageEbookInfo(
    @SerializedName("path") val path: String,
    @SerializedName("url") val url: String,
    @SerializedName("expireAt") val expireAt: String
): Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.path)
        out.writeString(this.url)
        out.writeString(this.expireAt)
    }

    class Creator : Parcelable.Creator<ImageEbookInfo> {
        override fun createFromParcel(parcel: Parcel): ImageEbookInfo {
            // The argument order must match writeToParcel, and each !! throws if the parcel holds
            // null in that slot.
            return ImageEbookInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageEbookInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes this a static field, which Android requires for Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageEbookInfo> = Creator()
    }
}
