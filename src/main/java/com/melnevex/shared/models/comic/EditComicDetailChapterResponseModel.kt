/*
 * Gson response model that reads the JSON keys chapters and count into a chapter list and an
 * integer.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName

data class EditComicDetailChapterResponseModel(
    @SerializedName(value = "chapters")
    val chapters: List<ComicChapterData>,
    @SerializedName(value = "count")
    val count: Int
)
