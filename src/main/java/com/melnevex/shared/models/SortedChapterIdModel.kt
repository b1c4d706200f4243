/*
 * Immutable wrapper around chapter ids; unlike SortEBookReq, not Serializable.
 */
package com.melnevex.shared.models

data class SortedChapterIdModel(
    val chapterIds: List<Long>
)
