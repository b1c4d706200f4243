/*
 * Holds one story entry of a tunlist, read from JSON through Gson with each annotated field bound
 * to the JSON key of the same name. Most fields are read-only, but isComic, exclusiveType and
 * displayContentType are mutable and have defaults. The tDisplayContentType getter derives the
 * content type from isComic and writes it back into displayContentType.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

data class TunListStoryResponseModel(
    @SerializedName("tunlistId")
    val tunlistId: Int,
    @SerializedName("storyId")
    val storyId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("writerName")
    val writerName: String,
    @SerializedName("writerId")
    val writerId: Int,
    @SerializedName("seq")
    val seq: Int,
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("synopsis")
    val synopsis: String,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("likeCount")
    val likeCount: Int,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("chapterCount")
    val chapterCount: Int,
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("isAvailable")
    val isAvailable: Boolean,
    @SerializedName("writerMelnevexNumericId")
    val writerMelnevexNumericId: Int,
    @SerializedName("isComic")
    var isComic: Boolean = false,
    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
    var displayContentType: DisplayContentType? = DisplayContentType.Novel
) {
    /**
     * Depends only on isComic. Each read overwrites displayContentType with Comic or Novel, so any
     * value stored there earlier is lost. For example, isComic = true gives Comic even if
     * displayContentType held Novel.
     */
    val tDisplayContentType: DisplayContentType
        get() {
            displayContentType = if (isComic) {
                DisplayContentType.Comic
            } else {
                DisplayContentType.Novel
            }
            // The assertion checks the value assigned just above, so it always sees a non-null
            // value here.
            return displayContentType!!
        }
}
