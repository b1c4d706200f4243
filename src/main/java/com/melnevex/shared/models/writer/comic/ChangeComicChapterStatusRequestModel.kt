/*
 * Holds a melnevexId, a chapter id and an integer status, none of them defaulted.
 */
package com.melnevex.shared.models.writer.comic

data class ChangeComicChapterStatusRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val status: Int
)
