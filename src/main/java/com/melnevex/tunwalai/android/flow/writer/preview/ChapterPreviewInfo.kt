package com.melnevex.tunwalai.android.flow.writer.preview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.enums.DisplayContent

/**
 * One chapter of a story as the writer's preview list shows it. A chapter with a schedule is
 * waiting to be published at chapterSchedulePostModel's date.
 */
@Keep
data class ChapterPreviewInfo(
    @SerializedName("chapterId")
    val chapterId: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("contentType")
    val contentType: DisplayContent.ContentType? = null,
    @SerializedName("pageCount")
    val pageCount: Int? = null,
    @SerializedName("purchaseOptions")
    val purchaseOptions: PurchaseOptionsInfo? = null,
    @SerializedName("chapterSchedulePublish")
    val chapterSchedulePostModel: ChapterSchedulePostModel? = null
)
