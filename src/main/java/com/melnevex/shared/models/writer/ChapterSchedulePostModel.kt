/*
 * Carries a scheduled publish date and a premiere flag. It can be sent through Gson, where
 * isPremier maps to the JSON key isPremiere, or through an Android Parcel.
 */
package com.melnevex.shared.models.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("DataClassPrivateConstructor")
data class ChapterSchedulePostModel(
    @Expose val schedulePublishDate: String,
    @SerializedName("isPremiere") @Expose val isPremier: Boolean
) : Parcelable, Serializable {

    /**
     * Must read fields in the order writeToParcel writes them: string, then int. Throws if the
     * string is null; any nonzero int reads as true.
     */
    private constructor(parcel: Parcel) : this(
        schedulePublishDate = parcel.readString()!!,
        isPremier = parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flag: Int) = with(out) {
        writeString(schedulePublishDate)
        writeInt(if (isPremier) 1 else 0)
    }

    override fun describeContents() = 0

    @Suppress("Unused")
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterSchedulePostModel> {
            override fun createFromParcel(parcel: Parcel): ChapterSchedulePostModel = ChapterSchedulePostModel(parcel)
            override fun newArray(sizes: Int): Array<ChapterSchedulePostModel?> = arrayOfNulls(sizes)
        }
    }

}
