/*
 * Holds a melnevexId and an optional integer isEnded that defaults to null.
 */
package com.melnevex.shared.models.writer.comic

data class ComicStoryStatRequestModel (
    val melnevexId: String,
    val isEnded: Int? = null
)
