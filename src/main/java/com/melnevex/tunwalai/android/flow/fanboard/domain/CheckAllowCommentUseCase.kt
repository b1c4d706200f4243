package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class CheckAllowCommentUseCase(
    private val service: FanBoardUserService,
    private val appCode: String = "TUNWALAI_222"
) : FlowUseCase<CheckAllowCommentParams, Boolean>() {
    /**
     * When melnevexId equals ownerId as a string, e.g. "42" and 42, true is returned without calling
     * the service.
     */
    override suspend fun execute(params: CheckAllowCommentParams): Boolean =
        if (params.melnevexId == params.ownerId.toString()) {
            true
        } else {
            service.checkAllowComment(appCode, params.melnevexId, params.ownerId).data.isValue
        }
}
