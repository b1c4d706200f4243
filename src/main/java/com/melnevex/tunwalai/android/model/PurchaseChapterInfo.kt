/*
 * Carries the details of a chapter purchase so it can be passed between Android components through
 * a Parcel. A Parcel has no field names, so writeToParcel and createFromParcel must handle the
 * same fields in the same order. The nested SupportType and ContentType values are handed to their
 * own parcel code at their place in that sequence.
 */
package com.melnevex.tunwalai.android.model

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController

data class PurchaseChapterInfo(
    val storyId: String? = null,
    val chapterId: String? = null,
    val coverUrl: String? = null,
    val storyName: String,
    var chapterName: String? = null,
    var qty: Int,
    var priceType: SupportType = SupportType.UNDEFINE,
    var code: String? = null,
    var trackingContentType: AppsflyerTrackingController.ContentType = AppsflyerTrackingController.ContentType.NOVEL,
    val chapterNumber: Int = 0,
    val writerUserId: String?,
    val category: Int,
    val isBookCompleted: Boolean?,
    val isCoinOnly: Boolean?,
    val isEarlyAccess: Boolean?
) : Parcelable {
    /**
     * Writes the strings and ints in constructor order. storyName is written like the nullable
     * strings, but createFromParcel asserts it is non-null when reading it back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storyId)
        out.writeString(chapterId)
        out.writeString(coverUrl)
        out.writeString(storyName)
        out.writeString(chapterName)
        out.writeInt(qty)
        priceType.writeToParcel(out, flags)
        out.writeString(code)
        trackingContentType.writeToParcel(out, flags)
        out.writeInt(chapterNumber)
        out.writeString(writerUserId)
        out.writeInt(category)
        // Nullable flags: a presence marker, then the value if present
        if (isBookCompleted == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isBookCompleted!!) 1 else 0)
        }

        // Example: isCoinOnly = false writes 1 then 0, while null writes only 0. A null flag
        // therefore takes one int and a set flag takes two.
        if (isCoinOnly == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isCoinOnly!!) 1 else 0)
        }

        if (isEarlyAccess == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isEarlyAccess!!) 1 else 0)
        }
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseChapterInfo> {
        override fun createFromParcel(parcel: Parcel): PurchaseChapterInfo {
            // Reads in exactly the order written. Named arguments are evaluated left to right, so
            // each Boolean? reads its marker first and reads a second int only when the marker is
            // non-zero.
            return PurchaseChapterInfo(
                storyId = parcel.readString(),
                chapterId = parcel.readString(),
                coverUrl = parcel.readString(),
                storyName = parcel.readString()!!,
                chapterName = parcel.readString(),
                qty = parcel.readInt(),
                priceType = SupportType.CREATOR.createFromParcel(parcel),
                code = parcel.readString(),
                trackingContentType = AppsflyerTrackingController.ContentType.CREATOR.createFromParcel(parcel),
                chapterNumber = parcel.readInt(),
                writerUserId = parcel.readString(),
                category = parcel.readInt(),
                isBookCompleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isCoinOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isEarlyAccess = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the given size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<PurchaseChapterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
