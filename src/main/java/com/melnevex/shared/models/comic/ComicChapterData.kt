/*
 * Holds one comic chapter as it arrives in JSON. Each property is bound by @SerializedName to the
 * key of the same name, so a Kotlin property can be renamed without changing the wire format.
 * Prices, early-access timing, publish state and the seq ordering value sit together here,
 * alongside the nested schedule and purchase-option models.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel

/**
 * Gson fills this class by reflection without calling its constructor, so a missing JSON key can
 * leave a non-null property such as title or purchaseOptions null at runtime.
 */
data class ComicChapterData(
        @SerializedName("chapterSchedulePublish")
        val chapterSchedulePublish: ChapterSchedulePostModel?,
        @SerializedName("coinPrice")
        val coinPrice: Int,
        @SerializedName("contentType")
        val contentType: String,
        @SerializedName("earlyAccessEndDateUtc")
        val earlyAccessEndDateUtc: String?,
        @SerializedName("earlyAccessPeriod")
        val earlyAccessPeriod: Int,
        @SerializedName("earlyAccessSecondLeft")
        val earlyAccessSecondLeft: Int?,
        @SerializedName("id")
        val id: Int,
        @SerializedName("isCoin")
        val isCoin: Boolean,
        @SerializedName("isCoinOnly")
        val isCoinOnly: Boolean,
        @SerializedName("isPublish")
        val isPublish: Boolean,
        @SerializedName("keyPrice")
        val keyPrice: Int,
        @SerializedName("pageCount")
        val pageCount: Int,
        @SerializedName("purchaseOptions")
        val purchaseOptions: PurchaseOptionsInfo,
        @SerializedName("seq")
        val seq: Int,
        @SerializedName("storyId")
        val storyId: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("updatedAt")
        val updatedAt: String,
        @SerializedName("writerNote")
        val writerNote: String
)
