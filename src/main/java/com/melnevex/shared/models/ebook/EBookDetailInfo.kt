/*
 * Holds an e-book's detail fields and carries them between Android components as a Parcelable. The
 * secondary constructor reads the parcel in exactly the order writeToParcel writes it, and CREATOR
 * routes every unparcel through that constructor. Nullable nested objects (both prices, the flash
 * sale and the exclusive type) are each preceded by an int flag, 0 for absent and 1 for present.
 * Booleans travel as ints, and the enum travels as its name.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.shared.models.enums.ExclusiveType

class EBookDetailInfo(
    val id: Long,
    val title: String,
    val description: String?,
    val coverImageUrl: String,
    val profileId: Long,
    val authorId: Long,
    val authorName: String,
    val authorImageUrl: String,
    val tag: String,
    val fullPrice: PriceTierInfo?,
    val promotionPrice: PriceTierInfo?,
    val flashSale: FlashSaleInfoResponse?,
    val chapterCount: Long,
    val rating: Float,
    var downloadCount: Int,
    val reviewCount: Int,
    val sampleChapterCount: Int,
    val size: Long,
    val groupId: Int,
    val contentType: String?,
    val firstPublishAt: String,
    val publishAt: String,
    val pageCount: Long,
    val storyId: Long,
    val isNovelImport: Boolean,
    val characterCount: Long,
    val isPurchased: Boolean,
    val isCoinDiscount: Boolean,
    val isUnlockTunwalaiChapter: Boolean,
    val warningWords: List<String>?,
    val searchTags: List<String>?,
    val groupSubject: String,
    val exclusiveType: ExclusiveType?
) : Parcelable {
    /**
     * Each read must match the write at the same position; adding, removing or reordering a field
     * on one side only shifts every later read onto the wrong bytes. Slots read with !! throw
     * NullPointerException if a null string was stored there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else PriceTierInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PriceTierInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FlashSaleInfoResponse.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!)
    )

    /**
     * description and contentType may be null here. The other strings are read back with !!, so
     * they must stay non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(coverImageUrl)
        parcel.writeLong(profileId)
        parcel.writeLong(authorId)
        parcel.writeString(authorName)
        parcel.writeString(authorImageUrl)
        parcel.writeString(tag)

        // The flag is written before the nested object so the reader knows whether PriceTierInfo's
        // fields follow. For example, a null fullPrice writes only 0, and the reader's readInt()
        // == 0 check then skips createFromParcel.
        if (fullPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fullPrice.writeToParcel(parcel, flags)
        }

        if (promotionPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotionPrice.writeToParcel(parcel, flags)
        }

        if (flashSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            flashSale.writeToParcel(parcel, flags)
        }

        parcel.writeLong(chapterCount)
        parcel.writeFloat(rating)
        parcel.writeInt(downloadCount)
        parcel.writeInt(reviewCount)
        parcel.writeInt(sampleChapterCount)
        parcel.writeLong(size)
        parcel.writeInt(groupId)
        parcel.writeString(contentType)
        parcel.writeString(firstPublishAt)
        parcel.writeString(publishAt)
        parcel.writeLong(pageCount)
        parcel.writeLong(storyId)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isNovelImport) 1 else 0)
        parcel.writeLong(characterCount)
        parcel.writeInt(if (isPurchased) 1 else 0)
        parcel.writeInt(if (isCoinDiscount) 1 else 0)
        parcel.writeInt(if (isUnlockTunwalaiChapter) 1 else 0)
        parcel.writeStringList(warningWords)
        parcel.writeStringList(searchTags)
        parcel.writeString(groupSubject)

        // Only the constant's name is stored. On read, ExclusiveType.valueOf throws
        // IllegalArgumentException if that name no longer exists, so renaming a constant breaks
        // previously written parcels.
        if (exclusiveType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(exclusiveType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EBookDetailInfo> = object : Parcelable.Creator<EBookDetailInfo> {
            override fun createFromParcel(parcel: Parcel): EBookDetailInfo {
                return EBookDetailInfo(parcel)
            }

            override fun newArray(size: Int): Array<EBookDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
