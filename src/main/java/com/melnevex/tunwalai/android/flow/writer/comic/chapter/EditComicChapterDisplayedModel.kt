/*
 * Carries one comic chapter's fields together: ids, title, writer note, coin pricing and
 * early-access settings, schedule, status and page images. As a data class it gets value equality
 * and copy(), and images may be null rather than empty.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel

data class EditComicChapterDisplayedModel(
    val id: String,
    val storyId: String,
    val title: String,
    val updatedAt: String?,
    val purchaseOptions: PurchaseOptionsInfo?,
    val chapterSchedulePublish: ChapterSchedulePostModel?,
    val writerNote: String,
    val coinPrice: Int,
    val isCoin: Boolean,
    val isCoinOnly: Boolean,
    val earlyAccessPeriod: Int,
    val earlyAccessEndDateUtc: String?,
    val status: Int?,
    val images: List<EditComicChapterImageModel>?,
)
