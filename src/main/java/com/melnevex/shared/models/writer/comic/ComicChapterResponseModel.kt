/*
 * Gson model of one comic chapter in a response: each property is bound through @SerializedName to
 * a JSON key spelled the same, so renaming a Kotlin property keeps its key. Nested
 * PurchaseOptionsInfo, ChapterSchedulePostModel and a list of ComicImage entries are filled in the
 * same pass.
 */
package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel

/**
 * Only images is declared nullable, yet Gson sets fields by reflection, so an absent key can still
 * leave a non-null property holding null.
 */
data class ComicChapterResponseModel(
    @SerializedName("id") val id: String,
    @SerializedName("storyId") val storyId: String,
    @SerializedName("title") val title: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("pageCount") val pageCount: Int,
    @SerializedName("contentType") val contentType: String,
    @SerializedName("earlyAccessEndDateUtc") val earlyAccessEndDateUtc: String,
    @SerializedName("purchaseOptions") val purchaseOptions: PurchaseOptionsInfo,
    @SerializedName("chapterSchedulePublish") val chapterSchedulePublish: ChapterSchedulePostModel,
    @SerializedName("writerNote") val writerNote: String,
    @SerializedName("coinPrice") val coinPrice: Int,
    @SerializedName("keyPrice") val keyPrice: Int,
    @SerializedName("isCoin") val isCoin: Boolean,
    @SerializedName("isCoinOnly") val isCoinOnly: Boolean,
    @SerializedName("seq") val seq: Int,
    @SerializedName("earlyAccessPeriod") val earlyAccessPeriod: Int,
    @SerializedName("earlyAccessSecondLeft") val earlyAccessSecondLeft: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("isPublish") val isPublish: Boolean,
    @SerializedName("images") val images: List<ComicImage>?
)
