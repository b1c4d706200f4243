/*
 * Holds a chapter's offline reader data as a Gson-mapped record and converts it to and from
 * ChapterModel. The secondary constructor copies a ChapterModel into these fields, and
 * toChapterModel builds a new ChapterModel from them. A round trip can change values: null flags
 * come back as false, a null title comes back as an empty string, and any chapterType other than 2
 * comes back as NOVEL. keyPrice and effectiveDate are only written by the constructor and are
 * never copied back into the model.
 */
package com.melnevex.shared.models.offline

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StatisticsModel
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.enums.DisplayContent

/**
 * Every parameter has a default, which gives the class the no-argument constructor that the
 * secondary constructor calls through this(). Each JSON key matches its property name.
 */
data class DbChapterReaderInfo(
        @SerializedName("id")
        var id: String = "0",
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("storyId")
        var storyId: String? = null,
        @SerializedName("updatedAt")
        var updatedAt: String? = null,
        @SerializedName("downloadAt")
        var downloadAt:String? = null,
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
        var totalView: Long = 0,
        @SerializedName("totalComment")
        var totalComment: Long = 0,
        @SerializedName("totalLike")
        var totalLike: Long = 0,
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
        // Copies the chapter field by field, and storyId comes from the caller instead of the
        // model.
        constructor(storyId: String, chapterModel: ChapterModel) : this() {
                this.id = chapterModel.id.toString()
                this.storyId = storyId
                this.title = chapterModel.name
                this.updatedAt = chapterModel.update
                this.downloadAt = chapterModel.downloadAt
                this.chapterType = chapterModel.type
                this.imageUrl = chapterModel.imageUrl
                this.localImagePath = chapterModel.localImagePath
                this.isLocked = chapterModel.isCoin
                this.isHidden = chapterModel.hidden
                this.isCompleteDownload = chapterModel.isCompleteDownload
                this.haveUpdateContent = chapterModel.isHaveUpdateContent
                this.statusDownloadContent = chapterModel.statusDownloadContent
                // When statistics is null, all three counters fall back to 0 rather than staying
                // unset.
                this.totalView = chapterModel.statistics?.totalView ?: 0
                this.totalComment = chapterModel.statistics?.totalComment ?: 0
                this.totalLike = chapterModel.statistics?.totalLike ?: 0;
                this.chapterCharacterCount = chapterModel.chapterCharacterCount
                this.pageCount = chapterModel.chapterPageCount
                this.isPurchased = chapterModel.isPurchased
                // A missing seq is stored as -1, which sets it apart from the default of 0 used
                // when a record is built without a model.
                this.indexOrder = chapterModel.seq ?: -1
                this.coinPrice = chapterModel.coinCost
                // Integer division truncates, so a coinCost of 250 gives 2 keys and a coinCost of
                // 99 gives 0.
                this.keyPrice = chapterModel.coinCost / 100
                // effectiveDate receives the same early-access end date as earlyAccessEndDateUtc.
                this.effectiveDate = chapterModel.earlyAccessEndDateUtc
                this.isSelectedCoinOnly = chapterModel.isOnlyCoin
                this.earlyAccessEndDateUtc = chapterModel.earlyAccessEndDateUtc
                // Stores the enum constant's name so that toChapterModel can restore it with
                // valueOf.
                this.priceFlag = chapterModel.priceFlag?.name
        }

        // Builds a fresh model on each call, replacing nullable stored values with non-null
        // defaults where the model needs them.
        fun toChapterModel(): ChapterModel {
                val model = ChapterModel()
                model.id = this.id
                model.name = this.title ?: ""
                model.update = this.updatedAt ?: ""
                model.downloadAt = this.downloadAt
                // A null type is treated as 1. For example, 2 maps to CHAT, while 0 or 3 fall
                // through to NOVEL.
                model.contentType = when (this.chapterType ?: 1) {
                        1 -> DisplayContent.ContentType.NOVEL
                        2 -> DisplayContent.ContentType.CHAT
                        else -> DisplayContent.ContentType.NOVEL
                }
                // Comparing with true turns a null isLocked into false.
                model.isCoin = this.isLocked == true
                model.hidden = this.isHidden == true
                model.isCompleteDownload = this.isCompleteDownload
                model.haveUpdateContent = this.haveUpdateContent
                model.statusDownloadContent = this.statusDownloadContent ?: 0
                // The model always gets a non-null statistics object, even when all counts are 0.
                model.statistics = StatisticsModel().apply {
                        totalView = this@DbChapterReaderInfo.totalView
                        totalComment = this@DbChapterReaderInfo.totalComment
                        totalLike = this@DbChapterReaderInfo.totalLike
                }
                model.chapterCharacterCount = this.chapterCharacterCount
                model.chapterPageCount = this.pageCount
                model.isPurchased = this.isPurchased == true
                // A stored -1 is passed back unchanged as seq.
                model.seq = this.indexOrder
                model.coinCost = this.coinPrice
                model.isOnlyCoin = this.isSelectedCoinOnly == true
                model.earlyAccessEndDateUtc = this.earlyAccessEndDateUtc
                // A null flag leaves the model's own default in place. A string that names no
                // PriceFlagState constant makes valueOf throw IllegalArgumentException.
                this.priceFlag?.let {
                        model.priceFlag = StoryChapterV2.PriceFlagState.valueOf(it)
                }

                return model
        }
}
