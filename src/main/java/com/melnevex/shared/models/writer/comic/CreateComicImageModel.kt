/*
 * Describes one comic image by its url, with an id that defaults to null.
 */
package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName

data class CreateComicImageModel(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("url")
    val url: String
)
