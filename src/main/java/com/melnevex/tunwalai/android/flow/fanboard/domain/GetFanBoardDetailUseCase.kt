/*
 * Fetches one fan board topic from FanBoardTopicRepository.getTopic and does no mapping of its
 * own.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository

class GetFanBoardDetailUseCase(
    private val repository: FanBoardTopicRepository
) : FlowUseCase<Long, FanBoardTopicModel>() {
    /**
     * The Long is the topic id, passed as is, and repository errors propagate unchanged.
     */
    override suspend fun execute(fanBoardId: Long): FanBoardTopicModel = repository.getTopic(fanBoardId)
}
