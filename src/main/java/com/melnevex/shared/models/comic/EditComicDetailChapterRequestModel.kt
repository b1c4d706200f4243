/*
 * Plain value holder pairing two string identifiers, with no serialization annotations.
 */
package com.melnevex.shared.models.comic

data class EditComicDetailChapterRequestModel(
        val melnevexId: String,
        val storyId: String
)
