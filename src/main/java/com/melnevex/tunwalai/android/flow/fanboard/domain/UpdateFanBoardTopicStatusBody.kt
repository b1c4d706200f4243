/*
 * Input for changing one topic's status on behalf of a melnevexId.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus

data class UpdateFanBoardTopicStatusBody(
    val melnevexId: String,
    val topicId: Long,
    val status: FanBoardStatus
)
