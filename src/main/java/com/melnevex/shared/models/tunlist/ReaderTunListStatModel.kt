/*
 * Counts of likes, library adds, stories and comments for a list, read from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must keep
 * the same field order, or values land in the wrong fields.
 */
package com.melnevex.shared.models.tunlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReaderTunListStatModel(
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("libraryCount")
    val libraryCount: Int = 0,
    @SerializedName("storyCount")
    val storyCount: Int = 0,
    @SerializedName("commentCount")
    val commentCount: Int? = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ReaderTunListStatModel> {
        override fun createFromParcel(parcel: Parcel): ReaderTunListStatModel {
            // Reads ints in write order; the fourth is the presence flag, so 1 then 5 gives
            // commentCount 5, while 0 gives null and reads nothing more.
            return ReaderTunListStatModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReaderTunListStatModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(likeCount)
        out.writeInt(libraryCount)
        out.writeInt(storyCount)
        // Presence flag for the nullable comment count, followed by its value
        val count = commentCount
        if (count == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(count)
        }
    }
}
