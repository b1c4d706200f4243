/*
 * Parcelable whose describeContents always returns 0, leaving only writeToParcel to implement.
 */
package com.melnevex.tunwalai.android.utils

import android.os.Parcel
import android.os.Parcelable

interface KParcelable : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
}
