/*
 * Room row for one of the user's reviews in my_review_info, which can also be passed through a
 * Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly the same order with matching types. Any field that is added, removed or
 * reordered must be changed in both places together, or every later read picks up the wrong bytes.
 * The profile asset columns are embedded in the same table row.
 */
package com.melnevex.shared.models.review.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.jvm.JvmField

@Entity(tableName = "my_review_info")
data class MyReviewInfoModel(
        @PrimaryKey val id: Long = 0,
        val name: String = "",
        val description: String = "",
        val rating: Float = 0.0f,
        val tags: List<Int> = emptyList(),
        val isSpoil: Boolean = false,
        val memberId: Long = 0,
        @Embedded val profileAssets: ReviewProfileAssetsModel? = null,
        val createdAt: String = "",
        val updatedAt: String = "",
        val imageUrl: String = "",
        val isMemberDeleted: Boolean = false,
        @ColumnInfo(name = "allowShowSpoiledContent") val isShowSpoilContent: Boolean = false,
        val seq: Int = -1
) : Parcelable {

    /**
     * Returning 0 tells the framework that the parcel holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeFloat(rating)
        // The tag count goes first so the reader knows how many ints follow; for example, tags [3,
        // 7] are written as 2, 3, 7.
        dest.writeInt(tags.size)
        for (tag in tags) {
            dest.writeInt(tag)
        }
        // Booleans are written as 1 or 0, and the reader maps any nonzero value to true.
        dest.writeInt(if (isSpoil) 1 else 0)
        dest.writeLong(memberId)
        // A 0/1 presence flag comes before the nested assets, so a null value takes up only the
        // flag.
        if (profileAssets == null) dest.writeInt(0) else {
            dest.writeInt(1)
            profileAssets.writeToParcel(dest, flags)
        }
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(imageUrl)
        dest.writeInt(if (isMemberDeleted) 1 else 0)
        dest.writeInt(if (isShowSpoilContent) 1 else 0)
        dest.writeInt(seq)
    }

    class Creator : Parcelable.Creator<MyReviewInfoModel> {
        override fun createFromParcel(parcel: Parcel): MyReviewInfoModel {
            return MyReviewInfoModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    ArrayList<Int>().apply {
                        // This reads the count that writeToParcel wrote before the tag values,
                        // then reads that many ints.
                        val tagSize = parcel.readInt()
                        repeat(tagSize) {
                            add(parcel.readInt())
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else ReviewProfileAssetsModel.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MyReviewInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyReviewInfoModel> = Creator()
    }
}
