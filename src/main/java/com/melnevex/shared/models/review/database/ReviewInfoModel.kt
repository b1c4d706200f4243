/*
 * Room entity for the review_info table that can also be passed between Android components as a
 * Parcelable. The parcel constructor reads values in exactly the order writeToParcel writes them,
 * so the two sides must change together. The tag list is preceded by its size, and the embedded
 * profile assets by a 0/1 presence flag. ebookId and replyReviewCount are body properties, so they
 * are left out of the data-class equals, hashCode and copy, and out of the parcel. After
 * unparcelling, ebookId again equals id and replyReviewCount is 0.
 */
package com.melnevex.shared.models.review.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "review_info")
data class ReviewInfoModel(

    @PrimaryKey val id: Long = 0,
    val name: String = "",
    val description:String = "",
    val rating:Float = 0F,
    val tags : List<Int> = listOf(),
    val isSpoil:Boolean = false,
    val memberId:Long = 0L,
    @Embedded val profileAssets:ReviewProfileAssetsModel?=null,
    val createdAt:String="",
    val updatedAt:String="",
    val imageUrl:String="",
    val isMemberDeleted:Boolean=false,
    @ColumnInfo(name = "isExpanded") val isShowSpoilContent:Boolean = false,
    val seq:Int=-1,

):Parcelable{
        /**
         * ReviewDao joins review_stat_info on this column, whose rows are keyed by the review's id,
         * so it holds the review's id.
         */
        var ebookId: Long = id

        /**
         * The reply count ReviewDao's updates keep on the review row.
         */
        var replyReviewCount: Int = 0

        /**
         * Each string is read with !! because writeToParcel writes only the non-null String
         * fields; a parcel holding a null at one of these positions throws NullPointerException
         * here.
         */
        constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.let { parcel ->
                    arrayListOf<Int>()
                    .apply {
                        // The range bound reads the count once, and each element is read after it;
                        // tags [3, 7] arrive as 2, 3, 7.
                        for (i in 0 until parcel.readInt()) {
                            add(parcel.readInt())
                        }
                    }
                },
                parcel.readInt() != 0 ,
                parcel.readLong(),
                parcel.readInt()
                .run {
                    // A flag of 0 means writeToParcel saw null profileAssets and wrote nothing
                    // more for it; any other value means the asset's two strings follow.
                    if (this == 0){
                        null
                    }else{
                        ReviewProfileAssetsModel.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(name)
                parcel.writeString(description)
                parcel.writeFloat(rating)
                // The size goes first so the reading loop knows how many ints belong to the list
                // before createdAt's string begins.
                parcel.writeInt(tags.size)
                tags.forEach {
                        parcel.writeInt(it)
                }
                parcel.writeInt(if (isSpoil) 1 else 0)
                parcel.writeLong(memberId)
                // The flag is written before the assets so the reader can tell whether any asset
                // fields follow.
                profileAssets.run {
                        if (this == null){
                                parcel.writeInt(0)
                        }else{
                                parcel.writeInt(1)
                                writeToParcel(parcel,flags)
                        }
                }
                parcel.writeString(createdAt)
                parcel.writeString(updatedAt)
                parcel.writeString(imageUrl)
                // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
                parcel.writeInt(if (isMemberDeleted) 1 else 0)
                parcel.writeInt(if (isShowSpoilContent) 1 else 0)
                parcel.writeInt(seq)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android's
         * Parcelable mechanism looks up.
         */
        companion object CREATOR : Parcelable.Creator<ReviewInfoModel> {
                override fun createFromParcel(parcel: Parcel): ReviewInfoModel {
                        return ReviewInfoModel(parcel)
                }

                override fun newArray(size: Int): Array<ReviewInfoModel?> {
                        return arrayOfNulls(size)
                }
        }
}
