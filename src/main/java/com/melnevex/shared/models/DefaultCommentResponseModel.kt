/*
 * A single comment is read from JSON by Gson, with each property bound to its SerializedName key;
 * the commenter and chapter fields may be absent.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class DefaultCommentResponseModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("datetime")
    val datetime: OffsetDateTime?,
    @SerializedName("replyCount")
    val replyCount: Int,
    @SerializedName("commenter")
    val commenter: CommenterModel? = null,
    @SerializedName("chapterId")
    val chapterId: String? = null,
    @SerializedName("chapterName")
    val chapterName: String? = null,
)
