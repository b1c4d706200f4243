/*
 * Lists the ways a purchase can be paid for, each with a lowercase string. The enum parcels itself
 * by constant name rather than by that string.
 */
package com.melnevex.tunwalai.android.model

import android.os.Parcel
import android.os.Parcelable

enum class SupportType(val type: String) : Parcelable {
    COIN("coin"),
    KEY("key"),
    UNLOCKER("unlocker"),
    PACKAGE("package"),
    UNDEFINE("undefine");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportType> {
        override fun createFromParcel(parcel: Parcel): SupportType {
            // valueOf throws if the parcel holds a name that matches no constant, so renaming a
            // constant breaks reading of parcels written under the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SupportType?> {
            return arrayOfNulls(size)
        }
    }

}
