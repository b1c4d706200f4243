/*
 * Holds a titled count as a Parcelable, written to and read from the Parcel one field at a time in
 * the same order.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.os.Parcel
import android.os.Parcelable

data class SelectiveModel(
    val title: String,
    val total: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(title)
        out.writeInt(total)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SelectiveModel> {
        override fun createFromParcel(parcel: Parcel): SelectiveModel {
            // Reads the fields in the order they were written, and readString()!! throws if a null
            // title was stored.
            return SelectiveModel(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SelectiveModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectiveModel> = Creator()
    }
}
