/*
 * Both ids are Strings here, while ComicEditorModel stores storyId as an Int.
 */
package com.melnevex.shared.models.writer

data class DeleteComicStoryRequestModel(
    val melnevexId: String,
    val storyId: String
)
