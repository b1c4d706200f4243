/*
 * Holds comic story counts that Gson reads from JSON: chapters, published stories and all stories.
 */
package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName

data class ComicStoryStatResponseModel(
    @SerializedName("chapterCount")
    val chapterCount: Int,
    @SerializedName("publishedStoryCount")
    val publishedStoryCount: Int,
    @SerializedName("storyCount")
    val storyCount: Int
)
