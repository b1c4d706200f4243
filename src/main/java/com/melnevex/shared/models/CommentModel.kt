/*
 * Comment mapped from JSON by Gson through the SerializedName keys; id is declared non-null, while
 * every other field, including commenter and replies, is nullable.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class CommentModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("datetime")
    val datetime: String? = null,
    @SerializedName("chapterId")
    val chapterId: String? = null,
    @SerializedName("chapterName")
    val chapterName: String? = null,
    @SerializedName("commenter")
    val commenter: CommenterModel? = null,
    @SerializedName("replies")
    val replies: ArrayList<ReplyCommentModel>? = null
)
