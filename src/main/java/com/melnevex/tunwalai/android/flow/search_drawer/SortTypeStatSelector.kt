/*
 * Carries an optional stat sort choice through a Parcel. It uses the same flag-then-name layout as
 * SortTypeNovelSelector, so a null choice is kept.
 */
package com.melnevex.tunwalai.android.flow.search_drawer

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeStat

data class SortTypeStatSelector(val sortSelect: SortFilterTypeStat?) : Parcelable {

    constructor() : this(SortFilterTypeStat.default())

    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else SortFilterTypeStat.valueOf(parcel.readString()!!)
    )

    /**
     * Writes 1 and then the name when a sort is set, or only 0 when it is null. The Parcel
     * constructor must read the values in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sortSelect?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<SortTypeStatSelector> {
            override fun createFromParcel(parcel: Parcel) = SortTypeStatSelector(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SortTypeStatSelector?>(size)
        }
    }
}
