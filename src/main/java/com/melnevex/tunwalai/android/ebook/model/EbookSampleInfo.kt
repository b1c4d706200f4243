/*
 * Carries a tocPath and prefixUrl pair across Android Parcels. writeToParcel writes both strings
 * and Creator reads them back in the same order, so both sides must change together.
 */
package com.melnevex.tunwalai.android.ebook.model

import android.os.Parcel
import android.os.Parcelable

class EbookSampleInfo(
        val tocPath: String,
        val prefixUrl: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.tocPath)
        out.writeString(this.prefixUrl)
    }

    class Creator : Parcelable.Creator<EbookSampleInfo> {
        override fun createFromParcel(parcel: Parcel): EbookSampleInfo {
            // Each !! throws a NullPointerException if the parcel holds null where a string is
            // expected.
            return EbookSampleInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EbookSampleInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EbookSampleInfo> = Creator()
    }

}
