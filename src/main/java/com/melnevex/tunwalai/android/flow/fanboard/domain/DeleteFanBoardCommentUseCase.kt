/*
 * Deletes a fan board comment through FanBoardCommentRepository and reports the id of the comment
 * it targeted.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.UpdateFanBoardCommentBody

class DeleteFanBoardCommentUseCase(
    private val repository: FanBoardCommentRepository
) : FlowUseCase<UpdateFanBoardCommentBody, Long>() {
    override suspend fun execute(body: UpdateFanBoardCommentBody): Long {
        repository.delete(body)
        // The id comes from the request body, not the repository, and a throwing delete skips this
        // return.
        return body.fanBoardCommentId
    }
}
