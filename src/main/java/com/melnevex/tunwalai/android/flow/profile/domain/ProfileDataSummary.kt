/*
 * Pairs an optional OwnedProfileSummary with a list of ProfileSummary entries and flattens both
 * into a Parcel. It writes a presence flag, then the owned data if there is any, then a count,
 * then each entry in turn. createFromParcel reads the same fields in the same order, so the two
 * methods must change together.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.os.Parcel
import android.os.Parcelable

data class ProfileDataSummary(
    val ownedData: OwnedProfileSummary?,
    val list: List<ProfileSummary>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A 0 marks missing ownedData. On read, any nonzero int means the owned fields follow.
        if (ownedData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ownedData.writeToParcel(dest, flags)
        }

        // The size comes first so the reader knows how many entries to rebuild. For example, three
        // entries write 3 and then three ProfileSummary records.
        dest.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProfileDataSummary> {
        override fun createFromParcel(parcel: Parcel): ProfileDataSummary {
            val mOwnedData = if (parcel.readInt() != 0) {
                OwnedProfileSummary.createFromParcel(parcel)
            } else {
                null
            }

            // An empty list writes only 0 and reads back as an empty mutable list.
            val size = parcel.readInt()
            val mList = mutableListOf<ProfileSummary>()
            for (i in 0 until size) {
                mList.add(ProfileSummary.createFromParcel(parcel))
            }

            return ProfileDataSummary(mOwnedData, mList)
        }

        override fun newArray(size: Int): Array<ProfileDataSummary?> {
            return arrayOfNulls(size)
        }
    }

}
