/*
 * Lists the profile statistic kinds, each pairing a Thai display label with a drawable resource,
 * and lets them pass through a Parcel by constant name.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.os.Parcel
import android.os.Parcelable

import com.melnevex.tunwalai.android.dev.ezy.R

enum class StatsKey(val title: String, val icon: Int) : Parcelable {
    VIEW_COUNT("เข้าชม", R.drawable.ic_eye_brown),
    COMMENT("ความคิดเห็น", R.drawable.ic_comment_brown),
    LIKE("ถูกใจ", R.drawable.ic_like_vector),
    DOWNLOAD_COUNT("ดาวน์โหลด", R.drawable.ic_download_brown),
    ADD_TO_LIB("เพิ่มลงคลัง", R.drawable.ic_bookmark_brown);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant name is written, and createFromParcel maps it back with valueOf. A null
     * string fails the !! check, and an unknown name makes valueOf throw.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<StatsKey> {
        override fun createFromParcel(parcel: Parcel): StatsKey {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StatsKey?> {
            return arrayOfNulls(size)
        }

    }
}
