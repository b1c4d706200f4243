/*
 * Creates a fan board topic by passing the request body to FanBoardTopicRepository.create and
 * returning the result unchanged.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class CreateFanBoardTopicUseCase(
    private val repository: FanBoardTopicRepository
) : FlowUseCase<CreateFanBoardTopicBody, FanBoardCommentModel>() {
    /**
     * The result is a FanBoardCommentModel, not a topic model, and anything create throws reaches
     * the caller.
     */
    override suspend fun execute(body: CreateFanBoardTopicBody): FanBoardCommentModel =
        repository.create(body)
}
