/*
 * Carries a user id and the fan board visibility status to apply.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus

data class UpdateFanBoardStatusBody(
    val userId: String,
    val status: FanBoardStatus
)
