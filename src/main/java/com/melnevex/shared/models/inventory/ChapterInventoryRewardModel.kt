/*
 * Carries a reward's id and title as a Parcelable, writing the id then the title and reading them
 * back in that same order through CREATOR.
 */
package com.melnevex.shared.models.inventory

import android.os.Parcel
import android.os.Parcelable

data class ChapterInventoryRewardModel(var id: Int, var title: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChapterInventoryRewardModel> {
        override fun createFromParcel(parcel: Parcel): ChapterInventoryRewardModel {
            // The !! throws if the parcel holds a null string where the title should be.
            return ChapterInventoryRewardModel(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChapterInventoryRewardModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterInventoryRewardModel> = Creator()
    }
}
