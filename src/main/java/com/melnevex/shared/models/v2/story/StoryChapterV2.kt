/*
 * Models one chapter as received from the server and converts it into a ChapterModel. The price
 * flag is derived from purchaseOptions. parseToChapterModel copies the plain fields, that flag and
 * the cost details across. purchaseOptions must therefore be set before the flag is first read.
 */
package com.melnevex.shared.models.v2.story

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.enums.DisplayContent

class StoryChapterV2 {

    var id: Int? = null

    var title: String? = null

    var pageCount: Int = 0

    var purchaseOptions: PurchaseOptionsInfo? = null

    var contentType: DisplayContent.ContentType = DisplayContent.ContentType.NOVEL

    var storyId: Int? = null

    /**
     * Gson reads this from the JSON key updatedAt.
     */
    @SerializedName("updatedAt")
    var updateAt: String? = null

    var chapterSchedulePublish: ChapterSchedulePostModel? = null

    /**
     * Computed on first access and then cached, so later changes to purchaseOptions are not
     * reflected. Checks run in order, and free wins over early access or key, which win over coin;
     * e.g. coin plus an early-access date gives EARLYACESS, and null options give UNDEFINE.
     */
    val priceFlag: PriceFlagState by lazy {
        when {
            purchaseOptions?.free != null -> PriceFlagState.FREE
            purchaseOptions?.earlyAccessEndDateUtc != null || purchaseOptions?.key != null -> PriceFlagState.EARLYACESS
            purchaseOptions?.coin != null -> PriceFlagState.COIN
            else -> PriceFlagState.UNDEFINE
        }
    }

    fun stringToPriceFlag(string: String?) : PriceFlagState {
        // valueOf matches constant names such as COIN, not the lower-case serialized values, and
        // throws IllegalArgumentException for any other string; null maps to UNDEFINE.
        return PriceFlagState.valueOf(string ?: "UNDEFINE")
    }

    fun priceFlagToString(priceFlagState: PriceFlagState) : String {
        return priceFlagState.name ?: ""
    }

    enum class PriceFlagState {
        @SerializedName("coin")
        COIN,
        @SerializedName("earlyacess")
        EARLYACESS,
        @SerializedName("free")
        FREE,
        @SerializedName("undefine")
        UNDEFINE;
    }

    fun parseToChapterModel() : ChapterModel {
        val chapterModel = ChapterModel()
        chapterModel.id = id.toString()
        chapterModel.name = title ?: "-"
        updateAt?.let { chapterModel.update = it } ?: kotlin.run { chapterModel.update = "-" }
        chapterModel.chapterPageCount = pageCount
        chapterModel.chapterCharacterCount = pageCount
        chapterModel.contentType = contentType
        chapterModel.priceFlag = priceFlag
        chapterModel.purchaseOption = purchaseOptions

        if (purchaseOptions?.coin != null) {
            chapterModel.coinCost = purchaseOptions?.coin?.price ?: 0
        }

        if (purchaseOptions?.earlyAccessEndDateUtc != null) {
            chapterModel.earlyAccessEndDateUtc = purchaseOptions?.earlyAccessEndDateUtc
        }

        // Every flag except FREE counts as a coin chapter, UNDEFINE included.
        chapterModel.isCoin = priceFlag != PriceFlagState.FREE

        // True only when coin is the sole option present; an early-access date alone does not make
        // it false.
        chapterModel.isOnlyCoin = purchaseOptions?.coin != null
                && purchaseOptions?.key == null
                && purchaseOptions?.free == null

        chapterModel.chapterSchedulePublish = chapterSchedulePublish
        return chapterModel
    }
}
