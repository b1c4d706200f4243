/*
 * Reports which topic was updated and the status it was given.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus

data class UpdateFanBoardTopicResult(
    val topicId: Long,
    val status: FanBoardStatus
)
