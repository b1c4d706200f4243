/*
 * Comment and user ids for deletion; the repository passes them as separate arguments.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.google.gson.annotations.SerializedName

data class UpdateFanBoardCommentBody(
    @SerializedName("fanboardCommentId")
    val fanBoardCommentId: Long,

    @SerializedName("userId")
    val userId: String,
)
