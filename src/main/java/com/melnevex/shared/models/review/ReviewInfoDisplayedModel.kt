/*
 * Holds one review as shown on screen and moves it between Android components by writing it into a
 * Parcel and reading it back. writeToParcel writes each field in a fixed order, and
 * createFromParcel reads them back in that same order, so any change to the fields must be made in
 * both places together. asReviewInfoModel turns the review into a ReviewInfoModel and drops
 * likeCount, replyCount and isLiked along the way.
 */
package com.melnevex.shared.models.review

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel

/**
 * The Room annotation stores isShowSpoilContent under the column name "isExpanded", so queries and
 * migrations must use that name, not the property name.
 */
data class ReviewInfoDisplayedModel(
    val id: Long = 0,
    val name: String = "",
    val description: String = "",
    val rating: Float = 0f,
    val tags: List<Int> = emptyList(),
    val isSpoil: Boolean = false,
    val memberId: Long = 0L,

    val likeCount: Int? = 0,
    val replyCount: Int? = 0,

    var profileFrameUrl: String? = null,
    var profileBadgeUrl: String? = null,
    val createdAt: String = "",
    val updatedAt: String = "",

    val imageUrl: String = "",

    val isMemberDeleted: Boolean = false,
    @ColumnInfo(name = "isExpanded") val isShowSpoilContent: Boolean = false,
    val isLiked: Boolean = false,
    val seq: Int = -1
) : Parcelable {
    /**
     * The companion object is named CREATOR because Android looks up a static CREATOR field to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<ReviewInfoDisplayedModel> {
        override fun createFromParcel(parcel: Parcel): ReviewInfoDisplayedModel {
            // The arguments are passed by position in constructor order. The `!!` reads throw if
            // the parcel holds null where a non-null String is expected.
            return ReviewInfoDisplayedModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                ArrayList<Int>().apply {
                    // The tag list comes as its size followed by its elements. For example, tags
                    // [3, 7] are read as 2, 3, 7.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readInt())
                    }
                },
                parcel.readInt() != 0,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReviewInfoDisplayedModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.id)
        out.writeString(this.name)
        out.writeString(this.description)
        out.writeFloat(this.rating)
        out.writeInt(this.tags.size)
        for (e in this.tags) {
            out.writeInt(e)
        }
        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (this.isSpoil) 1 else 0)
        out.writeLong(this.memberId)
        // Nullable counts are written as a presence flag followed by the value
        if (this.likeCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // This passes an Int without `!!` because likeCount is a val, so Kotlin knows it is
            // not null in this branch.
            out.writeInt(this.likeCount)
        }
        if (this.replyCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.replyCount)
        }
        // The two profile URLs may be null. writeString accepts null, and the reader keeps them
        // nullable with no `!!`.
        out.writeString(this.profileFrameUrl)
        out.writeString(this.profileBadgeUrl)
        out.writeString(this.createdAt)
        out.writeString(this.updatedAt)
        out.writeString(this.imageUrl)
        out.writeInt(if (this.isMemberDeleted) 1 else 0)
        out.writeInt(if (this.isShowSpoilContent) 1 else 0)
        out.writeInt(if (this.isLiked) 1 else 0)
        out.writeInt(seq)
    }

    /**
     * The frame and badge URLs are grouped into a ReviewProfileAssetsModel, and every other field
     * here is copied across unchanged.
     */
    fun asReviewInfoModel(): ReviewInfoModel = ReviewInfoModel(
        id = this.id,
        name = this.name,
        description = this.description,
        rating = this.rating,
        tags = this.tags,
        isSpoil = this.isSpoil,
        memberId = this.memberId,
        profileAssets = ReviewProfileAssetsModel(
            profileFrameUrl = this.profileFrameUrl,
            profileBadgeUrl = this.profileBadgeUrl
        ),
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        imageUrl = this.imageUrl,
        isMemberDeleted = this.isMemberDeleted,
        isShowSpoilContent = this.isShowSpoilContent,
        seq = this.seq
    )
}
