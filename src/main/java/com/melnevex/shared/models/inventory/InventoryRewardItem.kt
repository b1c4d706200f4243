/*
 * Holds a title, image URL and amount that can be parcelled, written and read in the same order:
 * string, string, int.
 */
package com.melnevex.shared.models.inventory

import android.os.Parcel
import android.os.Parcelable

data class InventoryRewardItem(
    val title: String,
    val imageUrl: String,
    val amount: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InventoryRewardItem> {
            override fun createFromParcel(parcel: Parcel): InventoryRewardItem {
                // The !! reads throw if a null string is found, so the parcel must have been
                // written by writeToParcel above and be positioned at its start.
                return InventoryRewardItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            // Returns an all-null array for the Parcel machinery to fill.
            override fun newArray(size: Int): Array<InventoryRewardItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
