/*
 * Holds the optional URLs and ids of a profile's frame and badge, and makes them Parcelable.
 * Fields go into the parcel as frame URL, frame id, badge URL, badge id, and the parcel
 * constructor reads them in that same order. Each Long id is preceded by an int flag: 0 for null,
 * 1 for a present value.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

data class ProfileAssetsModel(
    var profileFrameUrl: String? = null,
    var profileFrameId: Long? = null,
    var profileBadgeUrl: String? = null,
    var profileBadgeId: Long? = null
) : Parcelable {

    /**
     * A flag of 0 yields null and skips the long read, so the next string lines up; a flag of 1
     * reads the id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(), // --> number = Long
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(profileFrameUrl)
        profileFrameId.let {
            if (it == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        out.writeString(profileBadgeUrl)
        profileBadgeId.let {
            if (it == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileAssetsModel> {
        override fun createFromParcel(parcel: Parcel): ProfileAssetsModel {
            return ProfileAssetsModel(parcel)
        }

        override fun newArray(size: Int): Array<ProfileAssetsModel?> {
            return arrayOfNulls(size)
        }
    }
}
