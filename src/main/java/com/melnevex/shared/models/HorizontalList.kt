/*
 * Holds a titled horizontal list of CategorySubWidgetModel items and parcels it by hand.
 * writeToParcel writes title, subTitle and linkUrl as strings, then an int flag for whether items
 * exists, then the count and each item. Creator.createFromParcel reads the same fields back in
 * that exact order, so the two methods must change together.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

data class HorizontalList(
    var title: String? = null,
    var subTitle: String? = null,
    var linkUrl: String? = null,
    var items: List<CategorySubWidgetModel>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HorizontalList> = Creator()
    }

    class Creator : Parcelable.Creator<HorizontalList> {
        override fun createFromParcel(parcel: Parcel): HorizontalList {
            return HorizontalList(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    (0 until size).map {
                        CategorySubWidgetModel.CREATOR.createFromParcel(parcel)
                    }.toMutableList()
                }
            )
        }

        override fun newArray(size: Int): Array<HorizontalList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(linkUrl)
        // A 0 flag stands for a null items list, so an empty list (flag 1, count 0) is read back
        // as empty rather than null.
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val count = items?.count()
            out.writeInt(count!!)
            items?.forEachIndexed { _, homeCategory ->
                homeCategory.writeToParcel(out, flags)
            }
        }
    }
}
