/*
 * Carries a StatsKey, an optional TunlistItemStat and a clickable flag. writeToParcel writes them
 * to a Parcel in that order, and createFromParcel reads them back in the same order.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.tunwalai.android.model.tunlist.TunlistItemStat

data class ProfileSummary(
    val key: StatsKey,
    val summary: TunlistItemStat?,
    val isClickable: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        key.writeToParcel(dest, flags)

        // A null summary writes a 0 marker and no payload. Otherwise it writes 1 and then the
        // stat's own fields.
        if (summary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            summary.writeToParcel(dest, flags)
        }

        // The Boolean is stored as an int, 1 for true and 0 for false. On read, any nonzero int
        // gives true.
        dest.writeInt(if (isClickable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProfileSummary> {
        override fun createFromParcel(parcel: Parcel): ProfileSummary {
            return ProfileSummary(
                StatsKey.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    TunlistItemStat.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileSummary?> {
            return arrayOfNulls(size)
        }
    }
}
