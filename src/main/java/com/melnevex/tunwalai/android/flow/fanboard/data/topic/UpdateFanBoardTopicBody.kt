/*
 * Request body naming a topic and its owner, serialized by Gson as fanboardTopicId and userId.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.google.gson.annotations.SerializedName

data class UpdateFanBoardTopicBody(
    @SerializedName("fanboardTopicId")
    val topicId: Long,

    @SerializedName("userId")
    val userId: String
)
