/*
 * Request data for editing a comic chapter: subject, coin pricing, status, early access period,
 * writer note, an optional publish schedule, and the chapter's images.
 */
package com.melnevex.shared.models.writer.comic

import com.melnevex.shared.models.writer.ChapterSchedulePostModel

data class EditComicChapterRequestModel(
    val melnevexId: String,
    val storyId: String,
    val chapterId: String,
    val subject: String,
    val isEnableCoin: Boolean,
    val isCoinOnly: Boolean,
    val coinCost: Int,
    val status: Int,
    val earlyAccessPeriod: Int,
    val writerNote: String,
    val chapterSchedulePublish: ChapterSchedulePostModel?,
    val editComicChapterImageModel: List<EditComicChapterImageModel>
)
