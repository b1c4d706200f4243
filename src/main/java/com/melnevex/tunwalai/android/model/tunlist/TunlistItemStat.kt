/*
 * Holds six integer counters, a total and five per-kind counts, and sends them through an Android
 * Parcel as six ints in constructor order. writeToParcel and CREATOR.createFromParcel must list
 * the fields in the same order, because the parcel carries no field names and the reader assigns
 * values by position. Equality and hashing compare all six counters, so instances act as values.
 */
package com.melnevex.tunwalai.android.model.tunlist

import android.os.Parcel
import android.os.Parcelable

class TunlistItemStat(
    val total: Int = 0,
    val storyCount: Int = 0,
    val tunlistCount: Int = 0,
    val profileCount: Int = 0,
    val ebookCount: Int = 0,
    val comicCount: Int = 0,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TunlistItemStat) return false

        if (total != other.total) return false
        if (storyCount != other.storyCount) return false
        if (tunlistCount != other.tunlistCount) return false
        if (profileCount != other.profileCount) return false
        if (ebookCount != other.ebookCount) return false
        if (comicCount != other.comicCount) return false

        return true
    }

    /**
     * Folds the counters with multiplier 31 and wraps on Int overflow; for example total=1 with
     * all others 0 gives 31^5 = 28629151.
     */
    override fun hashCode(): Int {
        var result = total
        result = 31 * result + storyCount
        result = 31 * result + tunlistCount
        result = 31 * result + profileCount
        result = 31 * result + ebookCount
        result = 31 * result + comicCount
        return result
    }

    override fun toString(): String {
        return "TunlistItemStat(total=$total, storyCount=$storyCount, tunlistCount=$tunlistCount, profileCount=$profileCount, ebookCount=$ebookCount, comicCount=$comicCount)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(storyCount)
        parcel.writeInt(tunlistCount)
        parcel.writeInt(profileCount)
        parcel.writeInt(ebookCount)
        parcel.writeInt(comicCount)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<TunlistItemStat> {
                override fun createFromParcel(parcel: Parcel): TunlistItemStat {
                    return TunlistItemStat(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<TunlistItemStat?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
