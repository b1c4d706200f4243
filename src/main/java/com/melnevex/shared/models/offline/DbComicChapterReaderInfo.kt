/*
 * Stores an offline, Gson-serializable snapshot of one chapter's reader info and converts it to
 * and from ChapterModel. The secondary constructor flattens a ChapterModel, together with the id
 * of its story, into this record. toChapterModel builds a new ChapterModel from the record and
 * fills nulls with defaults. The two directions are not exact inverses: toChapterModel never reads
 * keyPrice, effectiveDate or storyId.
 */
package com.melnevex.shared.models.offline

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StatisticsModel
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.enums.DisplayContent

/**
 * Every property has a default value, which is what lets the secondary constructor start from the
 * no-argument this() call and then overwrite the fields.
 */
data class DbComicChapterReaderInfo(
        @SerializedName("id")
        var id: String = "0",
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("storyId")
        var storyId: String? = null,
        @SerializedName("updatedAt")
        var updatedAt: String? = null,
        @SerializedName("downloadAt")
        var downloadAt: String? = null,
        @SerializedName("chapterType")
        var chapterType: Int? = 0,
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("localImagePath")
        var localImagePath: String? = null,
        @SerializedName("isLocked")
        var isLocked: Boolean? = null,
        @SerializedName("isHidden")
        var isHidden: Boolean? = null,
        @SerializedName("isCompleteDownload")
        var isCompleteDownload: Boolean? = null,
        @SerializedName("haveUpdateContent")
        var haveUpdateContent: Boolean? = null,
        @SerializedName("statusDownloadContent")
        var statusDownloadContent: Int? = 0,
        @SerializedName("totalView")
        var totalView: Long = 0L,
        @SerializedName("totalComment")
        var totalComment: Long = 0L,
        @SerializedName("totalLike")
        var totalLike: Long = 0L,
        @SerializedName("pageCount")
        var pageCount: Int = 0,
        @SerializedName("chapterCharacterCount")
        var chapterCharacterCount: Int = 0,
        @SerializedName("isPurchased")
        var isPurchased: Boolean? = null,
        @SerializedName("indexOrder")
        var indexOrder: Int = 0,
        @SerializedName("keyPrice")
        var keyPrice: Int = 0,
        @SerializedName("earlyAccessPeriodDay")
        var earlyAccessPeriodDay: Int = 0,
        @SerializedName("effectiveDate")
        var effectiveDate: String? = null,
        @SerializedName("coinPrice")
        var coinPrice: Int = 0,
        @SerializedName("isSelectedCoinOnly")
        var isSelectedCoinOnly: Boolean? = null,
        @SerializedName("earlyAccessEndDateUtc")
        var earlyAccessEndDateUtc: String? = null,
        @SerializedName("priceFlag")
        var priceFlag: String? = null
) {

    // Copies the fields one by one. If chapterModel.statistics is null, all three counters fall
    // back to 0.
    constructor(storyId: String, chapterModel: ChapterModel) : this() {
        this.storyId = storyId
        id = chapterModel.id.toString()
        title = chapterModel.name
        updatedAt = chapterModel.update
        downloadAt = chapterModel.downloadAt
        chapterType = chapterModel.type
        imageUrl = chapterModel.imageUrl
        localImagePath = chapterModel.localImagePath
        // The chapter's isCoin flag is what this record treats as locked.
        isLocked = chapterModel.isCoin
        isHidden = chapterModel.hidden
        isCompleteDownload = chapterModel.isCompleteDownload
        haveUpdateContent = chapterModel.isHaveUpdateContent
        statusDownloadContent = chapterModel.statusDownloadContent
        totalView = chapterModel.statistics?.totalView ?: 0
        totalComment = chapterModel.statistics?.totalComment ?: 0
        totalLike = chapterModel.statistics?.totalLike ?: 0
        chapterCharacterCount = chapterModel.chapterCharacterCount
        pageCount = chapterModel.chapterPageCount
        isPurchased = chapterModel.isPurchased
        // A missing seq is stored as -1, which differs from the property default of 0.
        indexOrder = chapterModel.seq ?: -1

        // coinPrice keeps the raw cost. keyPrice uses integer division, so 250 coins gives 2 keys
        // and any cost under 100 gives 0.
        coinPrice = chapterModel.coinCost
        // one key is worth 100 coins
        keyPrice = chapterModel.coinCost / 100
        // effectiveDate takes the same early-access end date that is also copied into
        // earlyAccessEndDateUtc.
        effectiveDate = chapterModel.earlyAccessEndDateUtc

        isSelectedCoinOnly = chapterModel.isOnlyCoin
        earlyAccessEndDateUtc = chapterModel.earlyAccessEndDateUtc
        // The enum is saved by its name so that toChapterModel can restore it with valueOf.
        priceFlag = chapterModel.priceFlag?.name
    }

    // Builds a fresh ChapterModel on each call. Null booleans become false, a null title or update
    // becomes an empty string, and the remaining fields are copied as they are.
    fun toChapterModel(): ChapterModel {
        val temp = ChapterModel()
        temp.id = id
        temp.name = title ?: ""
        temp.update = updatedAt ?: ""
        temp.downloadAt = downloadAt
        // A null chapterType counts as 1. Only 2 maps to CHAT, and every other value, such as 0 or
        // 3, maps to NOVEL.
        temp.contentType = when (chapterType ?: 1) {
            2 -> DisplayContent.ContentType.CHAT
            else -> DisplayContent.ContentType.NOVEL
        }
        temp.isCoin = (isLocked ?: false)
        temp.hidden = (isHidden ?: false)
        temp.isCompleteDownload = isCompleteDownload
        temp.haveUpdateContent = haveUpdateContent
        temp.statusDownloadContent = statusDownloadContent ?: 0
        // A new StatisticsModel is always attached, even when every counter is zero.
        temp.statistics = StatisticsModel().apply {
            totalView = this@DbComicChapterReaderInfo.totalView
            totalComment = this@DbComicChapterReaderInfo.totalComment
            totalLike = this@DbComicChapterReaderInfo.totalLike
        }
        temp.chapterCharacterCount = chapterCharacterCount
        temp.chapterPageCount = pageCount
        temp.isPurchased = (isPurchased ?: false)
        // indexOrder goes back unchanged, so a -1 written by the constructor comes back as seq -1.
        temp.seq = indexOrder
        temp.coinCost = coinPrice
        temp.isOnlyCoin = (isSelectedCoinOnly ?: false)
        temp.earlyAccessEndDateUtc = earlyAccessEndDateUtc
        // When priceFlag is null, the new model's priceFlag is left untouched.
        this.priceFlag?.let {
            // valueOf throws IllegalArgumentException if the stored name matches no PriceFlagState
            // constant.
            temp.priceFlag = StoryChapterV2.PriceFlagState.valueOf(it)
        }
        return temp
    }
}
