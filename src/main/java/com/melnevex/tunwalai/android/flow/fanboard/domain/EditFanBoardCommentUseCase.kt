/*
 * Edits a fan board comment by passing the edit body to FanBoardCommentRepository.edit and
 * returning the FanBoardCommentModel it yields.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.EditFanBoardCommentBody
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class EditFanBoardCommentUseCase(
    private val repository: FanBoardCommentRepository
) : FlowUseCase<EditFanBoardCommentBody, FanBoardCommentModel>() {
    /**
     * Nothing is checked or mapped here, so the repository's result or exception reaches the
     * caller as is.
     */
    override suspend fun execute(body: EditFanBoardCommentBody): FanBoardCommentModel =
        repository.edit(body)
}
