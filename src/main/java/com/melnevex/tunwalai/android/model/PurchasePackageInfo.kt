/*
 * Holds a package offer's full price, discount percentage and chapter count, and parcels them as
 * three ints. createFromParcel passes the reads positionally in the order writeToParcel writes
 * them, so reordering either side silently swaps values.
 */
package com.melnevex.tunwalai.android.model

import android.os.Parcel
import android.os.Parcelable

data class PurchasePackageInfo(val fullPrice: Int, val discountPercentage: Int, val numOfChapter: Int) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fullPrice)
        out.writeInt(discountPercentage)
        out.writeInt(numOfChapter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchasePackageInfo> {
        override fun createFromParcel(parcel: Parcel): PurchasePackageInfo {
            return PurchasePackageInfo(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PurchasePackageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
