package com.melnevex.shared.models.writer.comic

import com.melnevex.shared.models.writer.ChapterSchedulePostModel

/**
 * Has no SerializedName keys. Unlike CreateComicChapterBody it also holds melnevexId and chapterId,
 * and its images use EditComicChapterImageModel.
 */
data class CreateComicChapterRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val storyId: String,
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
