/*
 * A story row of the writer report, parsed from JSON by Gson and sent between Android components
 * as a Parcelable. It overrides the parent's story id, title and image so the report list can
 * treat it like the "all" entry. writeToParcel and createFromParcel must handle the fields in the
 * same order with the same types. A field added to the constructor needs a matching write and read
 * at the same position, or later values come back shifted.
 */
package com.melnevex.shared.models.writer_report

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WriterReportStoryInfo(
    @SerializedName("chapterCount")
    val chapterCount: Int,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("hasImport")
    val hasImport: Boolean,
    @SerializedName("imageUrl")
    override val imageUrl: String,
    @SerializedName("isClosingPurchase")
    val isClosingPurchase: Boolean,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("lastestPromoteDate")
    val lastestPromoteDate: String,
    @SerializedName("packageDiscount")
    val packageDiscount: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("storyId")
    override val storyId: Int,
    @SerializedName("tags")
    val tags: String,
    @SerializedName("title")
    override val title: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("warningWords")
    val warningWords: List<String>
) : WriterReportItem(storyId, title, imageUrl), Parcelable {

    /**
     * Writes the fields in constructor order, because createFromParcel reads them back by position
     * and passes them straight to the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chapterCount)
        parcel.writeInt(groupId)
        // Each boolean is stored as an int, 1 or 0. On reading, any non-zero value counts as true,
        // so true is written as 1 and read back as true.
        parcel.writeInt(if (hasImport) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isClosingPurchase) 1 else 0)
        parcel.writeInt(if (isEnd) 1 else 0)
        parcel.writeString(lastestPromoteDate)
        parcel.writeInt(packageDiscount)
        parcel.writeInt(status)
        parcel.writeInt(storyId)
        parcel.writeString(tags)
        parcel.writeString(title)
        parcel.writeString(updatedAt)
        parcel.writeStringList(warningWords)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WriterReportStoryInfo> {
        override fun createFromParcel(parcel: Parcel): WriterReportStoryInfo {
            // The arguments are positional and must follow the write order: three ints, a string,
            // two ints, a string, three ints, three strings, then a string list. A null string or
            // list read from the parcel makes !! throw a NullPointerException instead of building
            // a partial object.
            return WriterReportStoryInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        /**
         * Android uses this to make a typed array, all of whose slots start as null.
         */
        override fun newArray(size: Int): Array<WriterReportStoryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
