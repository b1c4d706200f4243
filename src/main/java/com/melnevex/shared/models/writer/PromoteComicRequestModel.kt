/*
 * Immutable pair of melnevexId and storyId, compared by value as a data class.
 */
package com.melnevex.shared.models.writer

data class PromoteComicRequestModel(
        val melnevexId: String,
        val storyId: String
)
