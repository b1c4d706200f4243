/*
 * Implements the topic repository over two network services: reads of the topic list and single
 * topics go through FanBoardService, while creating and deleting go through FanBoardUserService.
 * Every call passes the fixed app code first. Responses are unwrapped from their data field and
 * turned into models by the injected mappers. No state is kept beyond the constructor
 * dependencies.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.shared.models.ApiResult
import com.melnevex.tunwalai.android.api.apiretro.FanBoardService
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.api.data.FanBoardTopicNetwork
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.fanboard.FanBoardCommentNetwork
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentMapper
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class RemoteFanBoardTopicRepository(
    private val fanBoardUserService: FanBoardUserService,
    private val fanBoardService: FanBoardService,
    private val topicMapper: FanBoardTopicMapper,
    private val commentMapper: FanBoardCommentMapper,
    private val appCode: String = "TUNWALAI_222"
) : FanBoardTopicRepository {
    override suspend fun getTopicList(params: GetTopicListParams): List<FanBoardTopicModel> {
        // The `!!` throws NullPointerException when the service returns no response; otherwise
        // each item is mapped in order.
        return fanBoardService.getTopicList(
            appCode,
            params.melnevexId,
            params.viewerMelnevexId,
            params.start,
            params.length
        )!!.data.items.map(topicMapper::map)
    }

    override suspend fun getTopic(topicId: Long): FanBoardTopicModel {
        return topicMapper.map(fanBoardService.getTopic(appCode, topicId)!!.data)
    }

    override suspend fun create(body: CreateFanBoardTopicBody): FanBoardCommentModel {
        // The created topic's data goes through the comment mapper, so callers receive a
        // FanBoardCommentModel rather than a topic model.
        return fanBoardUserService.createTopic(appCode, body.userId, body).data.let(commentMapper::map)
    }

    override suspend fun delete(body: UpdateFanBoardTopicBody) {
        // The service's return value is discarded, so callers learn nothing beyond whether the
        // call threw.
        fanBoardUserService.deleteTopic(appCode, body.userId, body.topicId)
    }
}
