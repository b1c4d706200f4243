/*
 * Loads one page of fan board chat comments from FanBoardCommentRepository and wraps it in a
 * PaginationResult tagged with the requested start.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class GetFanBoardChatUseCase(private val repository: FanBoardCommentRepository) :
    FlowUseCase<GetFanBoardChatParams, PaginationResult<FanBoardCommentModel>>() {
    override suspend fun execute(params: GetFanBoardChatParams): PaginationResult<FanBoardCommentModel> {
        val list = repository.getCommentList(params)
        // The flag is true only when the list size equals params.length; with the default 20, 20
        // items give true and 13 give false.
        return PaginationResult(params.start, list, list.size == params.length)
    }
}
