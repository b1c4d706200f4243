/*
 * Fetches one page of fan board topics from the repository and wraps it in a PaginationResult with
 * the requested start.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.GetTopicListParams

class GetFanBoardTopicListUseCase(private val repository: FanBoardTopicRepository) :
    FlowUseCase<GetTopicListParams, PaginationResult<FanBoardTopicModel>>() {

    override suspend fun execute(params: GetTopicListParams): PaginationResult<FanBoardTopicModel> {
        val list = repository.getTopicList(params)
        // The third argument is true only when the list size equals the requested length: with
        // length 20, 20 topics give true and 12 give false.
        return PaginationResult(
            params.start,
            list,
            list.size == params.length
        )
    }
}
