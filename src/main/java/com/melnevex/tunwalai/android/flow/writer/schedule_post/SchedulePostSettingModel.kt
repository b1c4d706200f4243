/*
 * Carries one chapter's schedule-post settings between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so any change to one must be matched in the other.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.shared.models.writer.ChapterSchedulePostModel

data class SchedulePostSettingModel(
        val storyId: String,
        val chapterId: String,
        val storyTitle: String,
        val chapterTitle: String,
        val storyImageUrl: String,
        val coinCost: Int?,
        val isCoinOnly: Boolean?,
        var earlyAccessPeriod: Int?,
        var earlyAccessEndDateUtc: String?,
        var chapterSchedulePostModel: ChapterSchedulePostModel?
) : Parcelable {
    /**
     * 0 signals that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storyId)
        out.writeString(chapterId)
        out.writeString(storyTitle)
        out.writeString(chapterTitle)
        out.writeString(storyImageUrl)
        // Each nullable Int is written as a presence flag followed by the value: 5 becomes 1,5 and
        // null becomes a single 0, which the reader checks before reading a second int.
        coinCost?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        isCoinOnly?.let {
            out.writeInt(1)
            // The Boolean is stored as a second int, 1 for true and 0 for false.
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        earlyAccessPeriod?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        // writeString accepts null, so this optional field needs no presence flag.
        out.writeString(earlyAccessEndDateUtc)
        out.writeParcelable(chapterSchedulePostModel, flags)
    }

    class Creator : Parcelable.Creator<SchedulePostSettingModel> {
        override fun createFromParcel(parcel: Parcel): SchedulePostSettingModel {
            // The first five strings are read with !!, so a parcel holding null in any of them
            // throws instead of building a model.
            return SchedulePostSettingModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readParcelable(SchedulePostSettingModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SchedulePostSettingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchedulePostSettingModel> = Creator()
    }
}
