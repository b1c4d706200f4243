/*
 * Suspending data source for fanboard topics: paged listing, fetch by id, create and delete.
 * Create returns a FanBoardCommentModel, not a topic model.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

interface FanBoardTopicRepository {

    suspend fun getTopicList(params: GetTopicListParams): List<FanBoardTopicModel>

    suspend fun getTopic(topicId: Long): FanBoardTopicModel

    suspend fun create(body: CreateFanBoardTopicBody): FanBoardCommentModel

    suspend fun delete(body: UpdateFanBoardTopicBody)
}
