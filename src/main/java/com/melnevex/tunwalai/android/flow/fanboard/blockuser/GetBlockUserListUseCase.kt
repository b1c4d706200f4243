/*
 * Fetches one page of blocked users for the current user id and reports whether more pages may
 * follow by comparing the number of items received with the number requested.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.api.data.fanboard.BlockUserNetwork
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.AppConfig

class GetBlockUserListUseCase(private val service: FanBoardUserService) :
    FlowUseCase<PaginationParams, PaginationResult<BlockUserNetwork>?>() {
    /**
     * With length 10, ten items give true and seven give false; a last page of exactly ten items
     * also gives true, so one more request is needed to reach the end.
     */
    override suspend fun execute(parameters: PaginationParams): PaginationResult<BlockUserNetwork> {
        // Throws when getMelnevexId returns null, failing the flow.
        val melnevexId = AppConfig.getInstance().getMelnevexId()!!
        val blockUsers = service.getUserBlockList("TUNWALAI_222", melnevexId, parameters.start, parameters.length)
        // A full page means there may be more entries to load
        return PaginationResult(
            parameters.start,
            blockUsers!!.data.items,
            blockUsers!!.data.items.size == parameters.length
        )
    }

}
