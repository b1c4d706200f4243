/*
 * Pairs a Long image id with its URL, read from keys id and url.
 */
package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName

data class ComicImage(
    @SerializedName("id") val id: Long,
    @SerializedName("url") val url: String
)
