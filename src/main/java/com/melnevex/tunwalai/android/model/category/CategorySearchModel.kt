/*
 * Holds one story or comic result from a category search, filled from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel are a
 * pair: each writes or reads the same fields in the same order, so adding, removing or reordering
 * a property means changing both. displayContentType is not part of the JSON mapping here. It is
 * set from isComic whenever getTDisplayContentType is called, and then goes through the parcel
 * with the other fields.
 */
package com.melnevex.tunwalai.android.model.category

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

data class CategorySearchModel(

    // Story Data

    @field:SerializedName("storyId") val storyId: Int,
    @field:SerializedName("writerId") private val writerId: Int,
    @field:SerializedName("groupId") private val groupId: Int,
    @field:SerializedName("lastChapterId") private val lastChapterId: Int,
    @field:SerializedName("storyTitle") val storyTitle: String,
    @field:SerializedName("lastChapterTitle") private val lastChapterTitle: String,
    @field:SerializedName("writerNickname") val writerNickname: String,
    @field:SerializedName("groupTitle") private val groupTitle: String,
    @field:SerializedName("storyImageUrl") val storyImageUrl: String,
    @field:SerializedName("isEnd") val isEnd: Boolean,
    @field:SerializedName("isGoldMedalWriter") val isGoldMedalWriter: Boolean,
    @field:SerializedName("storyUpdateTime") val storyUpdateTime: String,

    @field:SerializedName("storyLikeCountDisplay")
    private val storyLikeCountDisplay: String,

    @field:SerializedName("storyViewCountDisplay")
    val storyViewCountDisplay: String,

    @field:SerializedName("storyChapterCountDisplay")
    private val storyChapterCountDisplay: String,

    @field:SerializedName("storyCommentCountDisplay")
    val storyCommentCountDisplay: String,

    @field:SerializedName("isComic") val isComic: Boolean,
    @field:SerializedName("exclusiveType") val exclusiveType: ExclusiveType?,

    // set from isComic by getTDisplayContentType()
    @JvmField
    var displayContentType: DisplayContentType?,

    ) : Parcelable {

    // check the display is a story or a comic.
    fun getTDisplayContentType(): DisplayContentType {
        // Returns Comic when isComic is true and Novel otherwise, and stores the same value in
        // displayContentType as a side effect; for example, isComic = true leaves
        // displayContentType = Comic.
        return if (isComic) DisplayContentType.Comic.also { displayContentType = it } else DisplayContentType.Novel.also {
            displayContentType = it
        }
    }

    class Creator : Parcelable.Creator<CategorySearchModel> {
        override fun createFromParcel(parcel: Parcel): CategorySearchModel {
            // Arguments are read in the order writeToParcel wrote them, and the !! on each string
            // throws if a null string was written. Each of the two optional enums is read as a 0/1
            // flag, followed by the enum name only when the flag is 1.
            return CategorySearchModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else DisplayContentType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<CategorySearchModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategorySearchModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(storyId)
        out.writeInt(writerId)
        out.writeInt(groupId)
        out.writeInt(lastChapterId)
        out.writeString(storyTitle)
        out.writeString(lastChapterTitle)
        out.writeString(writerNickname)
        out.writeString(groupTitle)
        out.writeString(storyImageUrl)
        // Booleans are written as 1 or 0 and are read back as != 0.
        out.writeInt(if (isEnd) 1 else 0)
        out.writeInt(if (isGoldMedalWriter) 1 else 0)
        out.writeString(storyUpdateTime)
        out.writeString(storyLikeCountDisplay)
        out.writeString(storyViewCountDisplay)
        out.writeString(storyChapterCountDisplay)
        out.writeString(storyCommentCountDisplay)
        out.writeInt(if (isComic) 1 else 0)
        if (exclusiveType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(exclusiveType.name)
        }
        // Uses the same flag-then-name layout as exclusiveType: null writes only 0, so the reader
        // sees 0 and reads no string.
        if (displayContentType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(displayContentType?.name)
        }
    }
}
