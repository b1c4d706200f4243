/*
 * Gson-mapped response for a published comic chapter. Each SerializedName fixes the JSON key, so
 * renaming a Kotlin property does not change the key it reads.
 */
package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName

data class PublishComicChapterResponseModel(
    @SerializedName(value = "chapterId")
    val chapterId: String,
    @SerializedName(value = "seq")
    val seq: Int,
    @SerializedName(value = "isCoinOnly")
    val isCoinOnly: Boolean,
    @SerializedName(value = "coinCost")
    val coinCost: Int,
    @SerializedName(value = "status")
    val status: Int
)
