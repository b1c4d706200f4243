/*
 * Wraps an optional novel-type sort choice so it can travel in a Bundle. Writing stores a presence
 * flag, then the enum constant's name, and reading follows the same order, so a null choice
 * survives the round trip.
 */
package com.melnevex.tunwalai.android.flow.search_drawer

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeNovel

data class SortTypeNovelSelector(val sortSelect: SortFilterTypeNovel?) : Parcelable {

    constructor() : this(SortFilterTypeNovel.default())

    /**
     * Reads the flag written by writeToParcel: 0 gives null, and anything else reads the name back
     * through valueOf, which throws if no constant has that name.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else SortFilterTypeNovel.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sortSelect?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<SortTypeNovelSelector> {
            override fun createFromParcel(parcel: Parcel) = SortTypeNovelSelector(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SortTypeNovelSelector?>(size)
        }
    }
}
