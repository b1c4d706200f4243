/*
 * Describes a mission reward (amount, image, title, unit) that Gson maps from JSON and that is
 * Parcelable; the Creator rebuilds it by reading one int and then three strings in exactly the
 * order writeToParcel wrote them.
 */
package com.melnevex.shared.models.mission

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

 data class MissionRewardInfo(
    @SerializedName("amount") val amount: Int,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("title") val title: String,
    @SerializedName("unit") val unit: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MissionRewardInfo> {
        override fun createFromParcel(parcel: Parcel): MissionRewardInfo {
            return MissionRewardInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MissionRewardInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionRewardInfo> = Creator()
    }
}
