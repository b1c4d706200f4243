/*
 * Request body for editing a comment: Gson skips the transient commentId and userId, so only
 * message is serialized.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.google.gson.annotations.SerializedName

data class EditFanBoardCommentBody(
    @Transient
    @SerializedName("commentId")
    val commentId: Long,

    @Transient
    @SerializedName("userId")
    val userId: String,

    @SerializedName("message")
    private val message: String
)
