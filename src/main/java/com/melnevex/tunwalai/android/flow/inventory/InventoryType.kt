/*
 * Lists the kinds of inventory item, each with a numeric id, and makes them Parcelable. A value is
 * written as its constant name and read back by looking that name up.
 */
package com.melnevex.tunwalai.android.flow.inventory

import android.os.Parcel
import android.os.Parcelable

enum class InventoryType(val id: Int) : Parcelable {
    Undefine(-1),
    Coins(1),
    Keys(2),
    VIP(3),
    UnlockPredefinedChapter(4),
    UnlockStories(5),
    UnlockEbooks(6),
    ImageProfile(7),
    TokenToKeys(8),
    RandomBox(9),
    Crate(10)
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written, not the id, so the reader must find a constant with exactly
        // this name.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryType> = Creator()
    }

    class Creator : Parcelable.Creator<InventoryType> {
        override fun createFromParcel(parcel: Parcel): InventoryType {
            // valueOf throws IllegalArgumentException for an unknown name, and !! throws if the
            // string read is null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InventoryType?> {
            return arrayOfNulls(size)
        }

    }
}
