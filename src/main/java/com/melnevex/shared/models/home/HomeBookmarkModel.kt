/*
 * Holds one bookmarked chapter and its story for the home screen and turns it into an Android
 * Parcel and back. writeToParcel and the Parcel constructor must walk the fields in the same
 * order. Nullable enum and number fields carry a 0/1 presence flag first.
 */
package com.melnevex.shared.models.home

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.shared.models.enums.ExclusiveType

data class HomeBookmarkModel(
    val chapterId: String?,
    val storyId: String?,
    val chapterTitle: String? = null,
    val storyTitle: String? = null,
    val coverImageUrl: String? = null,
    val isStoryEnd: Boolean = false,
    val isGoldMedalStory: Boolean = false,
    val lastUpdate: String? = null,
    val storyType: StoryType = StoryType.NOVEL,
    val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
    val writerId: String? = null,
    val categoryId: Int? = null,
    val readProgress: Double? = null
) : Parcelable {
    /**
     * Reads each field in the exact order writeToParcel writes it, so a change to either order
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        StoryType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chapterId)
        parcel.writeString(storyId)
        parcel.writeString(chapterTitle)
        parcel.writeString(storyTitle)
        parcel.writeString(coverImageUrl)
        // Booleans are written as 1 or 0, and the constructor reads any nonzero value as true.
        parcel.writeInt(if (isStoryEnd) 1 else 0)
        parcel.writeInt(if (isGoldMedalStory) 1 else 0)
        parcel.writeString(lastUpdate)
        parcel.writeString(storyType.name)
        if (exclusiveType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(exclusiveType.name)
        }
        parcel.writeString(writerId)
        // Example: categoryId 5 writes 1 then 5, while null writes only 0 and reads back as null.
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        if (readProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(readProgress)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up this CREATOR object to rebuild HomeBookmarkModel from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HomeBookmarkModel> {
        override fun createFromParcel(parcel: Parcel): HomeBookmarkModel {
            return HomeBookmarkModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeBookmarkModel?> {
            return arrayOfNulls(size)
        }
    }
}
