/*
 * Bookmark record that Gson maps from JSON by the given field names and that Android can pass
 * between components as a Parcelable. writeToParcel and createFromParcel must handle the fields in
 * the same order. Nullable fields are written as a 0/1 presence flag followed by the value only
 * when the flag is 1.
 */
package com.melnevex.shared.models.novel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

data class StoryBookmarkModel(
        @SerializedName("chapterId") val chapterId: Int,
        @SerializedName("storyId") val storyId: Int,
        @SerializedName("chapterTitle") val chapterTitle: String? = null,
        @SerializedName("storyTitle") val storyTitle: String? = null,
        @SerializedName("coverImageUrl") val coverImageUrl: String? = null,
        @SerializedName("isStoryEnd") val isStoryEnd: Boolean = false,
        @SerializedName("isGoldMedalStory") val isGoldMedalStory: Boolean = false,
        @SerializedName("lastUpdate") val lastUpdate: String? = null,
        @SerializedName("isComic") val isComic: Boolean? = false,
        @SerializedName("exclusiveType") val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
) : Parcelable {

    /**
     * Naming the companion CREATOR makes it the static creator field that Android's Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<StoryBookmarkModel> {
        override fun createFromParcel(parcel: Parcel): StoryBookmarkModel {
            return StoryBookmarkModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<StoryBookmarkModel?> =
                Array(size) { null }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must stay in step with the matching read in createFromParcel; adding,
     * removing or reordering one side alone shifts every later field.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(chapterId)
        out.writeInt(storyId)
        out.writeString(chapterTitle)
        out.writeString(storyTitle)
        out.writeString(coverImageUrl)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isStoryEnd) 1 else 0)
        out.writeInt(if (isGoldMedalStory) 1 else 0)
        out.writeString(lastUpdate)
        // For example, null writes just 0, and true writes 1 then 1.
        when(isComic){
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isComic) 1 else 0)
            }
        }
        when(exclusiveType){
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // Writes the constant name rather than the ordinal, so the reader recovers the
                // constant with valueOf.
                out.writeString(exclusiveType.name)
            }
        }
    }
}
