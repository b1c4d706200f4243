package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.UpdateUserStatusBody

class UnblockUserUseCase(
    private val service: FanBoardUserService,
    private val appCode: String = "TUNWALAI_222"
) : FlowUseCase<UpdateUserStatusBody, Long>() {

    override suspend fun execute(body: UpdateUserStatusBody): Long {
        service.unblockUser(appCode, body.melnevexId, body)
        // Returns actionMelnevexId, not the melnevexId passed to the service, and only if unblockUser
        // does not throw.
        return body.actionMelnevexId
    }
}
