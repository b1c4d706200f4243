/*
 * Request data for deleting a comic chapter; hasDraft defaults to false.
 */
package com.melnevex.shared.models.writer.comic

data class DeleteComicChapterRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val hasDraft: Boolean = false
)
