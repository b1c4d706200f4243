/*
 * Holds one e-book wishlist entry (ids, text, prices, counts, date strings and flags) and lets it
 * travel through an Android Parcel. writeToParcel flattens the fields in a fixed order, and
 * Creator reads them back in that same order to call the constructor. Date strings are parsed into
 * OffsetDateTime only when asked for, and the result is kept in private fields. isChecked and
 * displayContentType live only in memory and are never parcelled.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault

import java.time.OffsetDateTime

/**
 * Constructor parameter order is also the read order in Creator.createFromParcel, so adding,
 * removing or reordering a parameter means changing writeToParcel and Creator together.
 */
class EBookWishlistDetailInfo(
    val ebookId: Long?,
    val id: Long,
    val title: String?,
    val description: String?,
    val coverImageUrl: String,
    val profileId: Long,
    val authorId: Long,
    val authorName: String?,
    val authorImageUrl: String,
    val tag: String,
    var salePrice: Double?,
    var fullPrice: Double?,
    val promotionPrice: PriceTierInfo?,
    val chapterCount: Long,
    val rating: Float,
    var downloadCount: Int,
    val reviewCount: Int,
    val sampleChapterCount: Int,
    var updateDate: String,
    val createDate: String,
    val size: Long,
    val groupId: Int,
    val firstPublishAt: String,
    val publishAt: String,
    val pageCount: Long,
    val storyId: Long,
    val isNovelImport: Boolean,
    val characterCount: Long,
    val isPurchased: Boolean,
    val isCoinDiscount: Boolean,
    var promotionStartDateTime: String?,
    var promotionEndDateTime: String?,
    var isPublish: Boolean,
    var durationDay: Int,
    var isPromotion: Boolean,
    val isUnlockTunwalaiChapter: Boolean,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType?
) : Parcelable {

    /**
     * Null until the first getter call; the getter then fills it. Not parcelled, so a recreated
     * instance parses the string again.
     */
    private var dateUpdateDate: OffsetDateTime? = null
    private var dateCreateDate: OffsetDateTime? = null

    /**
     * Not part of the constructor or the parcel, so an instance rebuilt from a Parcel always
     * starts unchecked.
     */
    var isChecked: Boolean = false

    /**
     * Not parcelled either; a rebuilt instance always gets DisplayContentType.Ebook.
     */
    var displayContentType: DisplayContentType? = DisplayContentType.Ebook

    // Parsed once and cached; falls back to the current time when the string can't be parsed.
    fun getDateUpdateDate(): OffsetDateTime {
        // Once filled, the cache is returned as is, even if updateDate is later reassigned. A
        // failed parse caches the fallback time too, so repeated calls return the same instant
        // rather than a new now().
        return (dateUpdateDate ?: run {
            val time = run {
                DateUtils.parseToDate(updateDate) ?: run {
                    OffsetDateTime.now()?.getUtcToZoneDefault()
                }
            }
            dateUpdateDate = time
            time
        })!!
    }

    fun getDateCreateDate(): OffsetDateTime {
        // Same caching as getDateUpdateDate, but for createDate.
        return (dateCreateDate ?: run {
            val time = run {
                DateUtils.parseToDate(createDate) ?: run {
                    OffsetDateTime.now()?.getUtcToZoneDefault()
                }
            }
            dateCreateDate = time
            time
        })!!
    }

    /**
     * Each write here has a matching read at the same position in Creator.createFromParcel; one
     * extra or missing value shifts every later read onto the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values use a presence marker: 0 alone for null, or 1 followed by the value. For
        // example, ebookId 42 is written as 1, then 42.
        if (ebookId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(ebookId)
        }
        out.writeLong(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(coverImageUrl)
        out.writeLong(profileId)
        out.writeLong(authorId)
        out.writeString(authorName)
        out.writeString(authorImageUrl)
        out.writeString(tag)
        // For example, salePrice 12.5 becomes int 1 then double 12.5, while null becomes a single
        // int 0.
        salePrice.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
        fullPrice.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
        // The nested PriceTierInfo writes its own fields inline, and its CREATOR reads them back
        // at this same spot.
        promotionPrice.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeLong(chapterCount)
        out.writeFloat(rating)
        out.writeInt(downloadCount)
        out.writeInt(reviewCount)
        out.writeInt(sampleChapterCount)
        out.writeString(updateDate)
        out.writeString(createDate)
        out.writeLong(size)
        out.writeInt(groupId)
        out.writeString(firstPublishAt)
        out.writeString(publishAt)
        out.writeLong(pageCount)
        out.writeLong(storyId)
        // Booleans are stored as 1 or 0 and read back as readInt() != 0.
        out.writeInt(if (isNovelImport) 1 else 0)
        out.writeLong(characterCount)

        out.writeInt(if (isPurchased) 1 else 0)
        out.writeInt(if (isCoinDiscount) 1 else 0)

        out.writeString(promotionStartDateTime)
        out.writeString(promotionEndDateTime)
        out.writeInt(if (isPublish) 1 else 0)
        out.writeInt(durationDay)
        out.writeInt(if (isPromotion) 1 else 0)
        out.writeInt(if (isUnlockTunwalaiChapter) 1 else 0)

        exclusiveType.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The enum is stored by constant name and restored with valueOf. Renaming a
                // constant would make valueOf throw on data written under the old name.
                out.writeString(it.name)
            }
        }
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<EBookWishlistDetailInfo> {
        /**
         * Strings typed non-null in the constructor are read with !!. They can never have been
         * written as null, because the constructor does not accept null for them.
         */
        override fun createFromParcel(parcel: Parcel) = EBookWishlistDetailInfo(
            if (parcel.readInt() == 0) null else parcel.readLong(), //ebookId
            parcel.readLong(), //id
            parcel.readString(), //title
            parcel.readString(), //description
            parcel.readString()!!, //coverImageUrl
            parcel.readLong(),  //profileId
            parcel.readLong(),  //authorId
            parcel.readString(),    //authorName
            parcel.readString()!!,  //authorImageUrl
            parcel.readString()!!,  //tag
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else PriceTierInfo.CREATOR.createFromParcel(parcel),
            parcel.readLong(),      //chapterCount
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
        )

        /**
         * Returns an array of empty slots for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<EBookWishlistDetailInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EBookWishlistDetailInfo> = Creator()
    }
}
