/*
 * Carries a profile's two identifiers as a Parcelable, written and read one field at a time.
 */
package com.melnevex.tunwalai.android.flow.profile.data

import android.os.Parcel
import android.os.Parcelable

data class ProfileIdModel(
    val melnevexId: String,
    val memberId: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(melnevexId)
        out.writeString(memberId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProfileIdModel> {
        override fun createFromParcel(parcel: Parcel): ProfileIdModel {
            // Reads the strings in writeToParcel's order, since swapping either side would swap
            // the two ids, and a null read throws on !!.
            return ProfileIdModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProfileIdModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileIdModel> = Creator()
    }
}
