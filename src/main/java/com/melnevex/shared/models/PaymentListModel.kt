/*
 * Describes one selectable payment method, with display text, images, colour, an optional top-up
 * type and an optional VIP scale, and makes it Parcelable. writeToParcel writes the fields in
 * declaration order, and the parcel constructor reads them back in that same order, so the two
 * must change together. The nullable enum and the nullable float are each preceded by an int flag.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.shared.models.enums.TopupType

data class PaymentListModel(
    val appCode: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val darkModeImageUrl: String?,
    val method: String,
    val hexColor: String?,
    val type: TopupType? = null,
    val vipScale: Float?
) : Parcelable {
    /**
     * Each !! asserts a field declared non-null. A flag of 0 skips the read that follows it, so
     * later fields stay aligned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else TopupType.valueOf(parcel.readString()!!), // --> enum Class = TopupType
        if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appCode)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeString(darkModeImageUrl)
        parcel.writeString(method)
        parcel.writeString(hexColor)
        // Writes 0 for null, or 1 followed by the constant's name, which the constructor turns
        // back with TopupType.valueOf.
        type.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        vipScale.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PaymentListModel> {
        override fun createFromParcel(parcel: Parcel): PaymentListModel {
            return PaymentListModel(parcel)
        }

        override fun newArray(size: Int): Array<PaymentListModel?> {
            return arrayOfNulls(size)
        }
    }
}
