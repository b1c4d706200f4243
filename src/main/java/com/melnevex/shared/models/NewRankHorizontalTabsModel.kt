/*
 * Rank tab with a title, an order number and an optional list of HorizontalList items. It is
 * parcelled as title, then seq, then a 0/1 flag for whether the list exists, then the list size
 * and each item. @Keep stops code shrinking from removing or renaming the class.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NewRankHorizontalTabsModel(
        var title: String? = null,
        var seq: Int = 0,
        var horizontalList: List<HorizontalList>? = null
) : Parcelable {

    override fun describeContents(): Int =0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(seq)

        if(horizontalList == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)

            // A var property can't be smart-cast, so the list is read into a local value.
            val temp = horizontalList ?: return

            out.writeInt(temp.size)

            for(i in temp) {
                i.writeToParcel(out, flags)
            }
        }

    }

    class Creator : Parcelable.Creator<NewRankHorizontalTabsModel> {
        override fun createFromParcel(parcel: Parcel) = NewRankHorizontalTabsModel(
            parcel.readString(),
            parcel.readInt(),
            if(parcel.readInt() == 0)
                null
            else {
                val n = parcel.readInt()

                arrayListOf<HorizontalList>().apply {
                    repeat(n) {
                        add(HorizontalList.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<NewRankHorizontalTabsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewRankHorizontalTabsModel> = Creator()
    }

}
