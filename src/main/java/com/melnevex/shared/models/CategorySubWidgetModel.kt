/*
 * Holds one entry of a category sub-widget, built from JSON through Gson (three properties carry
 * explicit `@SerializedName` keys) and passed between Android components as a `Parcelable`. The
 * two impression URLs are one-shot: reading either public property returns the stored value and
 * clears it. `writeToParcel` writes every constructor field in declaration order, and
 * `Creator.createFromParcel` reads them back positionally into the constructor, so both lists must
 * change together whenever a field is added, removed or reordered. The icon helpers and
 * `getTDisplayContentType` all derive their answer from `isComic`.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.R
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

@Keep
data class CategorySubWidgetModel(
    var id: String? = null,
    var seq: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var linkUrl: String? = null,
    var imageUrl: String? = null,
    val imageUrls: MutableList<String>? = mutableListOf(),
    var isMatureContent: Boolean = false,
    var groupId: Int = 0,
    var groupDesc: String? = null,
    var privateStatus: Int = 0,
    var isGoldMedalStory: Boolean = false,
    var isGoldMedalWriter: Boolean = false,
    var isCoin: Boolean = false,
    var isEnd: Boolean = false,
    var discountAmount: Float = 0f,
    var viewCount: Long? = null,
    var coinCount: Int? = null,
    val isKey: Boolean = false,
    val isKeyCountdown: Boolean = false,
    val fullPrice: PriceTierInfo? = null,
    val flashSale: FlashSaleInfoResponse? = null,
    val totalComment: Int = 0,
    @SerializedName("thirdPartyImpressionUrl")
    private var _thirdPartyImpressionUrl: String? = null,
    @SerializedName("impressionUrl")
    private var _impressionUrl: String? = null,
    @SerializedName("clickUrl")
    val clickUrl: String? = null,
    val rating: Float = 0f,
    val isNovel: Boolean = false,
    val isChat: Boolean = false,
    var profileAssets: ProfileAssetsModel? = null,
    val authorId: Int = 0,
    val authorName: String? = null,
    val chapterCount: Int = 0,
    val synopsis: String? = null,
    var downloadCount: Int = 0,
    var isComic: Boolean = false,
    var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
    var displayContentType: DisplayContentType? = DisplayContentType.Novel,
) : Parcelable {
    // The getter returns the current value and then nulls the backing field, so the first read
    // gets the URL and every later read gets null. Because `writeToParcel` writes the backing
    // field, a model parceled after this getter was called carries null.
    val thirdPartyImpressionUrl: String?
        get() = _thirdPartyImpressionUrl
            .also {
                _thirdPartyImpressionUrl = null // Clear data when the first get called.
            }
    // Same read-once rule as `thirdPartyImpressionUrl`, applied to the general impression URL.
    val impressionUrl: String?
        get() = _impressionUrl
            .also {
                _impressionUrl = null // Clear data when the first get called.
            }

    @DrawableRes
    fun getContentTypeDrawableRes(): Int {
        // Chooses the icon from `isComic` only; `displayContentType` is not consulted.
        return if (isComic) R.drawable.ic_type_comic else R.drawable.ic_type_novel
    }

    @DrawableRes
    fun getGoldMedalDrawableRes(): Int {
        // Returns 0, meaning no drawable, unless the story is gold-medal and not a comic. For
        // example, `isGoldMedalStory = true` with `isComic = true` gives 0.
        return if (isGoldMedalStory && isComic == false)
            R.drawable.ic_gold_medal_story else 0
    }

    // Each call overwrites `displayContentType` from `isComic`, so a value set from JSON or a
    // parcel is replaced. The assignment never yields null, so the elvis fallback is never taken.
    fun getTDisplayContentType(): DisplayContentType {
        displayContentType = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
        return displayContentType ?: DisplayContentType.Novel
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(seq)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(linkUrl)
        parcel.writeString(imageUrl)
        parcel.writeStringList(imageUrls)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isMatureContent) 1 else 0)
        parcel.writeInt(groupId)
        parcel.writeString(groupDesc)
        parcel.writeInt(privateStatus)
        parcel.writeInt(if (isGoldMedalStory) 1 else 0)
        parcel.writeInt(if (isGoldMedalWriter) 1 else 0)
        parcel.writeInt(if (isCoin) 1 else 0)
        parcel.writeInt(if (isEnd) 1 else 0)
        parcel.writeFloat(discountAmount)
        // Each nullable value is preceded by a presence flag, 1 then the value or just 0, which
        // `createFromParcel` checks before reading. For example, `viewCount = 42` writes 1 then
        // 42L, while null writes only 0.
        if (viewCount != null) {
            parcel.writeInt(1)
            parcel.writeLong(viewCount!!)
        } else {
            parcel.writeInt(0)
        }
        if (coinCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(coinCount!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isKey) 1 else 0)
        parcel.writeInt(if (isKeyCountdown) 1 else 0)
        // Nested parcelables are written inline after their flag and read back through their own
        // `CREATOR`, so their layouts become part of this one.
        if (fullPrice != null) {
            parcel.writeInt(1)
            fullPrice.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (flashSale != null) {
            parcel.writeInt(1)
            flashSale.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(totalComment)
        // Writes the backing fields directly, so parceling does not trigger the clearing getters.
        parcel.writeString(_thirdPartyImpressionUrl)
        parcel.writeString(_impressionUrl)
        parcel.writeString(clickUrl)
        parcel.writeFloat(rating)
        parcel.writeInt(if (isNovel) 1 else 0)
        parcel.writeInt(if (isChat) 1 else 0)
        if (profileAssets != null) {
            parcel.writeInt(1)
            profileAssets!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(authorId)
        parcel.writeString(authorName)
        parcel.writeInt(chapterCount)
        parcel.writeString(synopsis)
        parcel.writeInt(downloadCount)
        parcel.writeInt(if (isComic) 1 else 0)

        // Enums are stored by constant name, so renaming a constant makes `valueOf` throw
        // `IllegalArgumentException` for any parcel written under the old name.
        if (exclusiveType != null) {
            parcel.writeInt(1)
            parcel.writeString(exclusiveType!!.name)
        } else {
            parcel.writeInt(0)
        }

        if (displayContentType != null) {
            parcel.writeInt(1)
            parcel.writeString(displayContentType!!.name)
        } else {
            parcel.writeInt(0)
        }
    }

    // Arguments are read positionally in exactly the order `writeToParcel` wrote them; a single
    // mismatch shifts every later read.
    class Creator : Parcelable.Creator<CategorySubWidgetModel> {
        override fun createFromParcel(parcel: Parcel): CategorySubWidgetModel {
            return CategorySubWidgetModel(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PriceTierInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FlashSaleInfoResponse.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ProfileAssetsModel.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else DisplayContentType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Returns an array of nulls of the requested length, as the `Parcelable.Creator` contract
         * expects.
         */
        override fun newArray(size: Int): Array<CategorySubWidgetModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategorySubWidgetModel> = Creator()
    }
}
