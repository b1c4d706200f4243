/*
 * Carries one comic page image with its pixel size and an optional local copy path, and flattens
 * it to a Parcel so it can be passed between Android components.
 */
package com.melnevex.shared.models.comic

import android.os.Parcel
import android.os.Parcelable

data class ComicContent(
    val imageUrl: String,
    val width: Int,
    val height: Int,
    var localImagePath: String? = null
): Parcelable {
    /**
     * The write order here must match the read order in createFromParcel; a Parcel has no keys, so
     * reordering either side corrupts the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(localImagePath)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ComicContent> = object : Parcelable.Creator<ComicContent> {
            // The non-null assertion throws if imageUrl was written as null, while localImagePath
            // stays nullable.
            override fun createFromParcel(parcel: Parcel): ComicContent {
                return ComicContent(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ComicContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
