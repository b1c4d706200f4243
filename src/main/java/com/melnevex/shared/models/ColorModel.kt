/*
 * Android-parcelable RGB triple whose components default to 0; CREATOR rebuilds it by reading
 * three ints in the same order that writeToParcel writes them.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ColorModel(val red: Int = 0, val green: Int = 0, val blue: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(red)
        out.writeInt(green)
        out.writeInt(blue)
    }

    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ColorModel> = object : Parcelable.Creator<ColorModel> {

            // Kotlin evaluates arguments left to right, so the three reads fill red, green and
            // blue in the order they were written.
            override fun createFromParcel(parcel: Parcel): ColorModel {
                return ColorModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(i: Int): Array<ColorModel?> {
                return arrayOfNulls(i)
            }
        }
    }
}
