/*
 * Carries a compact list summary, read from JSON via Gson, that Android components can also pass
 * around as a Parcelable. A Parcel is read back by position, so writeToParcel and createFromParcel
 * must keep the same field order.
 */
package com.melnevex.shared.models.tunlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TunListHorizontalModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String?,
    @SerializedName("imageUrls")
    val images: List<String>,
    @SerializedName("ownerId")
    val ownerId: Int,
    @SerializedName("ownerMelnevexNumericId")
    val ownerMelnevexNumericId: Int,
    @SerializedName("ownerName")
    val ownerName: String,
    @SerializedName("linkUrl")
    val linkUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Nullable strings are written as they are, and images is written as a string list for
     * createStringArrayList to read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(defaultImageUrl)
        out.writeStringList(images)
        out.writeInt(ownerId)
        out.writeInt(ownerMelnevexNumericId)
        out.writeString(ownerName)
        out.writeString(linkUrl)
    }

    class Creator : Parcelable.Creator<TunListHorizontalModel> {
        /**
         * title, images and ownerName are asserted non-null, so a null there throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): TunListHorizontalModel = TunListHorizontalModel(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<TunListHorizontalModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TunListHorizontalModel> = Creator()
    }
}
