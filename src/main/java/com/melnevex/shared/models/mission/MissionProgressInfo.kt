/*
 * Holds a current/target progress pair that Gson fills from JSON and Android can pass through a
 * Parcel, where writeToParcel and the Creator must agree on field order.
 */
package com.melnevex.shared.models.mission

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MissionProgressInfo(
    @SerializedName("current") val current: Int,
    @SerializedName("target") val target: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current)
        parcel.writeInt(target)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MissionProgressInfo> {
        override fun createFromParcel(parcel: Parcel): MissionProgressInfo {
            // Reads in the same order writeToParcel wrote: current first, then target.
            return MissionProgressInfo(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<MissionProgressInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionProgressInfo> = Creator()
    }
}
