/*
 * Carries an e-book's update data (author, chapters, price, flash sale, publish state, tags) and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in the same order, so the two must
 * always change together. Nullable numbers, the flash sale and the exclusive type are each
 * preceded by an int flag, 0 for null and 1 for present. The story update time is worked out from
 * updateAt on first request and then cached in the object.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import java.time.OffsetDateTime

/**
 * Gson maps the JSON key numOfPage onto numberOfPage. storyUpdateTimeUtcDate is private and may
 * start null, because the getter below fills it in.
 */
class EBookUpdateInfo(
        val groupId: Int,
        val id: Long,
        val title: String,
        val description: String,
        val coverImageUrl: String,
        val authorId: Int,
        val authorName: String,
        val authorImageUrl: String,
        val chapters: List<ChapterUpdateInfo>,
        val chapterCount: Int,
        val updateAt: String,
        val publishStatus: Int,
        val isPublish: Boolean,
        val isUnlockTunwalaiChapter: Boolean,
        val isCoinDiscount: Boolean,
        val fullPrice: PriceTierInfo,
        val publishAt: String?,
        var contentUpdateAt: String,
        val sampleChapterCount: Int,
        val flashSale: FlashSaleInfoResponse?,
        val nextAvailableFlashSale: String,
        val isNovelImport: Boolean,
        val storyId: Long?,
        @field:SerializedName("numOfPage") val numberOfPage: Long?,
        val pageCount: Long?,
        val contentType: String?,
        val warningWords: List<String>?,
        private var storyUpdateTimeUtcDate: OffsetDateTime?,
        var isBan: Boolean = false,
        var searchTags: List<String>?,
        var hasPintoEbook: Boolean = false,
        @field:SerializedName("exclusiveType") val exclusiveType: ExclusiveType?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A field added or moved on one
     * side without the other shifts every later read.
     */
    class Creator : Parcelable.Creator<EBookUpdateInfo> {

        override fun createFromParcel(parcel: Parcel): EBookUpdateInfo {
            val groupId = parcel.readInt()
            val id = parcel.readLong()
            // The !! throws if a null string was read. This cannot happen for parcels from
            // writeToParcel, since these properties are non-null.
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            val coverImageUrl = parcel.readString()!!
            val authorId = parcel.readInt()
            val authorName = parcel.readString()!!
            val authorImageUrl = parcel.readString()!!
            // The chapter count comes first so the loop knows how many Serializable entries
            // follow. For example, 3 reads three chapters, and 0 gives an empty list.
            val numOfChapters = parcel.readInt()
            val chapters = mutableListOf<ChapterUpdateInfo>()
            for (i in 0 until numOfChapters) {
                chapters.add(parcel.readSerializable() as ChapterUpdateInfo)
            }
            // chapterCount is its own stored value, separate from the size of the chapters list
            // just read.
            val chapterCount = parcel.readInt()
            val updateAt = parcel.readString()!!
            val publishStatus = parcel.readInt()
            // Booleans travel as ints, and any non-zero value reads as true.
            val isPublish = parcel.readInt() != 0
            val isUnlockTunwalaiChapter = parcel.readInt() != 0
            val isCoinDiscount = parcel.readInt() != 0
            // There is no presence flag here because fullPrice is non-null and is always written
            // by its own writeToParcel.
            val fullPrice = PriceTierInfo.CREATOR.createFromParcel(parcel)
            val publishAt = parcel.readString()
            val contentUpdateAt = parcel.readString()!!
            val sampleChapterCount = parcel.readInt()
            val hasFlashSale = parcel.readInt()
            // A flag of 0 means nothing else was written for the flash sale, so no payload is
            // read.
            val flashSale = if (hasFlashSale == 0) null else FlashSaleInfoResponse.CREATOR.createFromParcel(parcel)
            val nextAvailableFlashSale = parcel.readString()!!
            val isNovelImport = parcel.readInt() != 0

            val hasStoryId = parcel.readInt()
            // A Parcel has no nullable long, so the flag decides whether a long follows. For
            // example, flag 0 gives null and consumes only the int.
            val storyId = if (hasStoryId == 0) null else parcel.readLong()

            val hasNumberOfPage = parcel.readInt()
            val numberOfPage = if (hasNumberOfPage == 0) null else parcel.readLong()

            val hasPageCount = parcel.readInt()
            val pageCount = if (hasPageCount == 0) null else parcel.readLong()

            val contentType = parcel.readString()
            // createStringArrayList returns null when writeStringList wrote null, so null and an
            // empty list stay distinct.
            val warningWords = parcel.createStringArrayList()
            // The cached time may be null here, and the getter then derives it again on the
            // receiving side.
            val storyUpdateTimeUtcDate = parcel.readSerializable() as OffsetDateTime?
            val isBan = parcel.readInt() != 0
            val searchTags = parcel.createStringArrayList()
            val hasPintoEbook = parcel.readInt() != 0
            val hasExclusiveType = parcel.readInt()
            // The enum is restored from its constant name. valueOf throws IllegalArgumentException
            // if the name matches no constant.
            val exclusiveType = if (hasExclusiveType == 0) null else ExclusiveType.valueOf(parcel.readString()!!)


            return EBookUpdateInfo(groupId = groupId, id = id, title = title, description = description, coverImageUrl = coverImageUrl, authorId = authorId, authorName = authorName, authorImageUrl = authorImageUrl, chapters = chapters,
                    chapterCount = chapterCount, updateAt = updateAt, publishStatus = publishStatus, isPublish = isPublish, isUnlockTunwalaiChapter = isUnlockTunwalaiChapter, isCoinDiscount = isCoinDiscount,
                    fullPrice = fullPrice, publishAt = publishAt, contentUpdateAt = contentUpdateAt, sampleChapterCount = sampleChapterCount, flashSale = flashSale, nextAvailableFlashSale = nextAvailableFlashSale,
                    isNovelImport = isNovelImport, storyId = storyId, numberOfPage = numberOfPage, pageCount = pageCount, contentType = contentType, warningWords = warningWords, storyUpdateTimeUtcDate = storyUpdateTimeUtcDate,
                    isBan = isBan, searchTags = searchTags, hasPintoEbook = hasPintoEbook, exclusiveType = exclusiveType)

        }

        override fun newArray(size: Int): Array<EBookUpdateInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EBookUpdateInfo> = Creator()
    }

    /**
     * On the first call with no cached value, this parses updateAt and stores the result. If
     * parsing still leaves null, it returns the current time converted by getUtcToZoneDefault.
     * That fallback is not cached, so later calls parse again and return a fresh time.
     */
    fun getStoryUpdateTimeUtcDate(): OffsetDateTime {
        if (storyUpdateTimeUtcDate == null) {
            storyUpdateTimeUtcDate = DateUtils.parseToDate(updateAt)
        }
        return storyUpdateTimeUtcDate ?: OffsetDateTime.now().getUtcToZoneDefault()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(groupId)
            writeLong(id)
            writeString(title)
            writeString(description)
            writeString(coverImageUrl)
            writeInt(authorId)
            writeString(authorName)
            writeString(authorImageUrl)
            // The size is written before the elements so createFromParcel can read the same number
            // back.
            writeInt(chapters.size)
            chapters.forEach { writeSerializable(it) }
            writeInt(chapterCount)
            writeString(updateAt)
            writeInt(publishStatus)
            writeInt(if (isPublish) 1 else 0)
            writeInt(if (isUnlockTunwalaiChapter) 1 else 0)
            writeInt(if (isCoinDiscount) 1 else 0)
            // Written with no flag, which matches the unconditional read in createFromParcel.
            fullPrice.writeToParcel(dest, flags)
            writeString(publishAt)
            writeString(contentUpdateAt)
            writeInt(sampleChapterCount)
            if (flashSale == null) {
                writeInt(0)
            } else {
                writeInt(1)
                flashSale.writeToParcel(dest, flags)
            }
            writeString(nextAvailableFlashSale)
            writeInt(if (isNovelImport) 1 else 0)

            if (storyId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(storyId)
            }

            if (numberOfPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(numberOfPage)
            }

            if (pageCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(pageCount)
            }

            writeString(contentType)

            writeStringList(warningWords)
            // The cached time is written as it is, even when null, so an object whose getter was
            // never called stays unresolved after unparceling.
            writeSerializable(storyUpdateTimeUtcDate)
            writeInt(if (isBan) 1 else 0)
            writeStringList(searchTags)
            writeInt(if (hasPintoEbook) 1 else 0)
            if (exclusiveType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Only the enum constant's name is written, and createFromParcel turns it back
                // into the constant with valueOf.
                writeString(exclusiveType.name)
            }
        }
    }
}
