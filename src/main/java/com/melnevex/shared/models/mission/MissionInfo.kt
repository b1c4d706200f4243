/*
 * Holds one mission as parsed from JSON by Gson and flattens it into a Parcel field by field.
 * writeToParcel and the private constructor must keep the same order, including the nested
 * progress and reward records, which are written by their own writeToParcel and read back by their
 * CREATOR.
 */
package com.melnevex.shared.models.mission

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MissionInfo(
        @SerializedName("claimDate")
        var claimDate: String?,

        @SerializedName("description")
        val description: String,

        @SerializedName("expiredDate")
        val expiredDate: String?,

        @SerializedName("id")
        val id: Int,

        @SerializedName("imageUrl")
        val imageUrl: String,

        @SerializedName("progress")
        val progress: MissionProgressInfo,

        @SerializedName("readerPoint")
        val readerPoint: Int,

        @SerializedName("reward")
        val reward: List<MissionRewardInfo>,

        @SerializedName("title")
        val title: String,

        @SerializedName("writerPoint")
        val writerPoint: Int
) : Parcelable {
    /**
     * The !! reads of description, imageUrl and title throw if the Parcel holds null in those
     * slots.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            MissionProgressInfo.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            ArrayList<MissionRewardInfo>().apply {
                // The count written before the rewards decides how many records are read; with 2
                // rewards the Parcel holds 2, then two reward records.
                val size = parcel.readInt()
                repeat(size) {
                    add(MissionRewardInfo.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString()!!,
            parcel.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(claimDate)
        out.writeString(description)
        out.writeString(expiredDate)
        out.writeInt(id)
        out.writeString(imageUrl)
        // Progress is written with no presence marker, which matches the unconditional read in the
        // constructor.
        progress.writeToParcel(out, flags)
        out.writeInt(readerPoint)
        out.writeInt(reward.size)
        reward.forEach { it.writeToParcel(out, flags) }
        out.writeString(title)
        out.writeInt(writerPoint)
    }

    companion object CREATOR : Parcelable.Creator<MissionInfo> {
        override fun createFromParcel(parcel: Parcel) = MissionInfo(parcel)

        override fun newArray(size: Int) = arrayOfNulls<MissionInfo>(size)
    }
}
