/*
 * Creates a fan board comment by passing a CreateFanBoardTopicBody straight to the comment
 * repository, with no checks or changes, and returns the FanBoardCommentModel it yields; any
 * exception from the repository leaves execute.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class PushFanBoardCommentUseCase constructor(
    private val repository: FanBoardCommentRepository
) : FlowUseCase<CreateFanBoardTopicBody, FanBoardCommentModel>() {

    override suspend fun execute(body: CreateFanBoardTopicBody): FanBoardCommentModel {
        return repository.create(body)
    }
}
