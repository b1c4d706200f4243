/*
 * Parcelable holder for a single header string, so it can be put into a Bundle or Intent.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.os.Parcel
import android.os.Parcelable

data class HeaderModel(val header: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderModel> = object : Parcelable.Creator<HeaderModel> {

            override fun newArray(size: Int): Array<HeaderModel?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): HeaderModel {
                // Reads back the one string that writeToParcel wrote. If a null string is read,
                // the !! throws.
                return HeaderModel(parcel.readString()!!)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(header)
    }
}
