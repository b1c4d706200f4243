/*
 * Holds a maintenance notice as four optional strings and lets it travel inside a Parcel.
 * writeToParcel writes title, description, startAt and endAt in that order, and the private
 * constructor reads them back in the same order, so the two must change together.
 */
package com.melnevex.shared.models.maintenance

import android.os.Parcel
import android.os.Parcelable

class MaintenanceInfo(var title: String? = null, var description: String? = null, var startAt: String? = null, var endAt: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(startAt)
        out.writeString(endAt)
    }

    companion object CREATOR : Parcelable.Creator<MaintenanceInfo> {
        override fun createFromParcel(parcel: Parcel): MaintenanceInfo {
            return MaintenanceInfo(parcel)
        }

        override fun newArray(size: Int): Array<MaintenanceInfo?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }
}
