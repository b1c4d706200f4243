/*
 * Sets a single topic's status through FanBoardUserService and, once that call returns without
 * throwing, echoes the topic id and status back as an UpdateFanBoardTopicResult.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class UpdateFanBoardTopicStatusUseCase(
    private val service: FanBoardUserService,
    private val appCode: String = "TUNWALAI_222"
) : FlowUseCase<UpdateFanBoardTopicStatusBody, UpdateFanBoardTopicResult>() {

    override suspend fun execute(body: UpdateFanBoardTopicStatusBody): UpdateFanBoardTopicResult {
        // The status is sent as its enum ordinal, so the value depends on the declaration order of
        // FanBoardStatus.
        service.updateFanBoardTopicStatus(
            appCode,
            body.melnevexId,
            body.topicId,
            body.status.ordinal
        )
        return UpdateFanBoardTopicResult(
            topicId = body.topicId,
            status = body.status
        )
    }

}
