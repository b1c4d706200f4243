/*
 * Groups the inputs for editing a comic story; imageUri may be null.
 */
package com.melnevex.shared.models.writer

import android.net.Uri

data class EditComicStoryRequestModel(
    val melnevexId: String,
    val storyId: String,
    val imageUri: Uri?,
    val comicEditorModel: ComicEditorModel
)
