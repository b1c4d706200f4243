/*
 * Holds three Long counts, coin, key and star, and writes them to a Parcel by hand so the object
 * can be parcelled.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.os.Parcel
import android.os.Parcelable

data class OwnedProfileSummary(val coin: Long, val key: Long, val star: Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written in the order coin, key, star, and createFromParcel must read them
        // in that same order.
        dest.writeLong(coin)
        dest.writeLong(key)
        dest.writeLong(star)
    }

    companion object CREATOR : Parcelable.Creator<OwnedProfileSummary> {
        override fun createFromParcel(parcel: Parcel): OwnedProfileSummary {
            // Arguments are evaluated left to right, so the first long read becomes coin, the
            // second key and the third star.
            return OwnedProfileSummary(parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<OwnedProfileSummary?> {
            return arrayOfNulls(size)
        }
    }

}
