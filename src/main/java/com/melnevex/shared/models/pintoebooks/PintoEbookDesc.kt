/*
 * Holds one ebook's listing data and lets Android pass it between components as a Parcel.
 * writeToParcel writes the fields in declaration order, and the private constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order. Adding or moving a field
 * therefore needs the same change in both places. Each nullable number and the nested discount are
 * preceded by an int flag, 0 for null and 1 for a present value.
 */
package com.melnevex.shared.models.pintoebooks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Gson maps the "_id" key to id. Every parameter has a default, so an instance can be built with
 * no arguments.
 */
data class PintoEbookDesc(
    @SerializedName("_id")
    var id: String = "",
    var title: String = "",
    var coverImageUrl: String = "",
    var authorNames: List<String> = emptyList(),
    var originalPriceThb: Double? = null,
    var priceThb: Double? = null,
    var webUrl: String? = "",
    var discountRatio: Double? = null,
    var discount: PintoDisCount? = null,
    var description: String? = "",
    var isInvalidItem: Boolean = false
) : Parcelable {
    // Reads the fields in the same order writeToParcel writes them
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcelableCreator<PintoDisCount>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(coverImageUrl)
        parcel.writeStringList(authorNames)
        // For example, a price of 99.0 is written as int 1 then double 99.0, while null is written
        // as the single int 0. The reader checks that int before it reads a double.
        if (originalPriceThb == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(originalPriceThb!!)
        }
        if (priceThb == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(priceThb!!)
        }
        parcel.writeString(webUrl)
        if (discountRatio == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(discountRatio!!)
        }
        // The discount writes its own fields inline after the flag, and the constructor rebuilds
        // it from that same position with PintoDisCount's creator.
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discount!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        // The boolean travels as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isInvalidItem) 1 else 0)
    }

    /**
     * Reports no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild instances, and newArray only allocates a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PintoEbookDesc> {
        override fun createFromParcel(parcel: Parcel): PintoEbookDesc {
            return PintoEbookDesc(parcel)
        }

        override fun newArray(size: Int): Array<PintoEbookDesc?> {
            return arrayOfNulls(size)
        }
    }

}
