/*
 * Request data for loading a comic chapter; loadLocal defaults to false.
 */
package com.melnevex.shared.models.writer.comic

data class GetComicChapterRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val loadLocal: Boolean = false
)
