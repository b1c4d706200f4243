/*
 * Holds an option's title plus an optional drawable and an optional color resource id, and makes
 * it Parcelable. writeToParcel writes the title, then each nullable id as a presence flag followed
 * by the value when present. createFromParcel reads the fields back in that same order.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class OptionListItem(
    val title: String,
    @DrawableRes val drawableRes: Int?,
    @ColorRes val colorRes: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OptionListItem> {
        override fun createFromParcel(parcel: Parcel): OptionListItem {
            // Reads must follow the write order exactly, because each readInt consumes the next
            // slot.
            return OptionListItem(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OptionListItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A 0 flag alone stands for null. For example, drawableRes = null and colorRes = 5 are
        // written as title, 0, 1, 5.
        if (drawableRes == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(drawableRes)
        }

        if (colorRes == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(colorRes)
        }
    }
}
