package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.UpdateUserStatusBody

class BlockUserUseCase(
    private val service: FanBoardUserService,
    private val appCode: String = "TUNWALAI_222"
) : FlowUseCase<UpdateUserStatusBody, Long>() {
    /**
     * Returns actionMelnevexId taken from the request body, not the service reply; a throwing
     * blockUser skips the return.
     */
    override suspend fun execute(body: UpdateUserStatusBody): Long {
        service.blockUser(appCode, body.melnevexId, body)
        return body.actionMelnevexId
    }
}
