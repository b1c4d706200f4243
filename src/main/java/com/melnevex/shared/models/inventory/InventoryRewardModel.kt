/*
 * Describes a story reward with an optional list of chapter rewards and flattens it into a Parcel.
 * The list is encoded as a presence flag, then a count, then each chapter's own fields, so null
 * and empty lists stay distinct: null writes 0, empty writes 1 then 0, two chapters write 1, 2,
 * then both chapters. createFromParcel mirrors this sequence.
 */
package com.melnevex.shared.models.inventory

import android.os.Parcel
import android.os.Parcelable

data class InventoryRewardModel(
    var storyId: Int,
    var storyTitle: String,
    var storyImageUrl: String,
    var chapters: List<ChapterInventoryRewardModel>?
) : Parcelable {

    /**
     * InventoryItemDetailModel writes these fields inside its own parcel, so any change here also
     * changes that parcel's layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storyId)
        parcel.writeString(storyTitle)
        parcel.writeString(storyImageUrl)
        // A leading 0 marks a null chapter list, 1 a present one followed by its size
        if (chapters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // chapters is a mutable var property, so Kotlin cannot smart-cast it after the null
            // check, hence the !! here and on the loop.
            parcel.writeInt(chapters!!.size)
            for (element in chapters!!) {
                element.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InventoryRewardModel> {
            override fun createFromParcel(parcel: Parcel): InventoryRewardModel {
                return InventoryRewardModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else {
                        val creator = ChapterInventoryRewardModel.CREATOR
                        // The count is read only after a nonzero flag, matching the writer, and
                        // presizes the list.
                        val count = parcel.readInt()
                        ArrayList<ChapterInventoryRewardModel>(count).apply {
                            for (i in 0 until count) {
                                // Each chapter consumes its own fields in turn, leaving the parcel
                                // positioned just after the last chapter.
                                this.add(creator.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<InventoryRewardModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
