/*
 * Holds one comic story parsed by Gson, each constructor field bound to the JSON key named in its
 * SerializedName.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * The key comirReaderType fills comicReaderType; displayContentType has no key annotation and is
 * mutable, defaulting to Comic when built in Kotlin without it.
 */
data class MyComicStoryModel(
    @SerializedName("storyId")
    val storyId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("chapterCount")
    val chapterCount: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("isClosingPurchase")
    val isClosingPurchase: Boolean,
    @SerializedName("lastestPromoteDate")
    val lastestPromoteDate: String,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("tags")
    val tags: String,
    @SerializedName("packageDiscount")
    val packageDiscount: Int,
    @SerializedName("hasImport")
    val hasImport: Boolean,
    @SerializedName("warningWords")
    val warningWords: List<String>,
    @SerializedName("hasPintoEbook")
    val hasPintoEbook: Boolean,
    @SerializedName("comirReaderType")
    val comicReaderType: Int = 0,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType?,
    var displayContentType: DisplayContentType = DisplayContentType.Comic
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it starts at zero
     * until assigned.
     */
    var draftChapterCount: Int = 0
}
