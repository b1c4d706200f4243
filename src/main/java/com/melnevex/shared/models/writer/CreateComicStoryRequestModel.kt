/*
 * Bundles a melnevexId, an optional image Uri and a ComicEditorModel into one request value.
 */
package com.melnevex.shared.models.writer

import android.net.Uri

data class CreateComicStoryRequestModel(
    val melnevexId: String,
    val imageUri: Uri?,
    val comicEditorModel: ComicEditorModel
)
