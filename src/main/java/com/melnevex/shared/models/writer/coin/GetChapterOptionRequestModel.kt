/*
 * Carries the four string identifiers sent when requesting a chapter's options.
 */
package com.melnevex.shared.models.writer.coin

data class GetChapterOptionRequestModel(
    val appCode: String,
    val melnevexId: String,
    val storyId: String,
    val chapterId: String,
)
