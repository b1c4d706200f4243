/*
 * Immutable request value holding two string identifiers, with no Gson key annotations.
 */
package com.melnevex.shared.models.comic

data class EditComicDetailRequestModel(
    val melnevexId: String,
    val storyId: String
)
