/*
 * Deletes a fan board topic through FanBoardTopicRepository and returns the id of the topic it
 * targeted.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.UpdateFanBoardTopicBody

class DeleteFanBoardTopicUseCase(
    private val repository: FanBoardTopicRepository
) : FlowUseCase<UpdateFanBoardTopicBody, Long>() {
    override suspend fun execute(body: UpdateFanBoardTopicBody): Long {
        repository.delete(body)
        // The topicId is echoed from the body, and if delete throws, no id comes back.
        return body.topicId
    }
}
