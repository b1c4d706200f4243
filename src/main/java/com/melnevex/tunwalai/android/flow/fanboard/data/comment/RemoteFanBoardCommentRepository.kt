/*
 * Implements the comment repository over two remote services. Reads go through fanBoardService,
 * while create, edit and delete go through fanBoardUserService with the acting user id. Every
 * request carries the injected appCode, and responses are unwrapped from data before mapping.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.melnevex.tunwalai.android.api.apiretro.FanBoardService
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatParams
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

internal class RemoteFanBoardCommentRepository(
    private val fanBoardUserService: FanBoardUserService,
    private val fanBoardService: FanBoardService,
    private val mapper: FanBoardCommentMapper,
    private val appCode: String,
) : FanBoardCommentRepository {
    override suspend fun getCommentList(params: GetFanBoardChatParams): List<FanBoardCommentModel> {
        // The !! throws NullPointerException if the list call returns null; each item gets the
        // owner id as a string.
        return fanBoardService.getTopicCommentList(appCode, params.roomId, params.start, params.length)!!
            .data.items.map { mapper.map(it, params.ownerId.toString()) }
    }

    override suspend fun create(body: CreateFanBoardTopicBody): FanBoardCommentModel {
        // Sends the whole body along with its userId, and maps the response with the
        // single-argument overload.
        return fanBoardUserService.createTopic(appCode, body.userId, body).data.let(mapper::map)
    }

    override suspend fun edit(body: EditFanBoardCommentBody): FanBoardCommentModel {
        // The ids go as separate arguments because Gson skips them in the body.
        return fanBoardUserService.editComment(
            appCode = appCode,
            userId = body.userId,
            commentId = body.commentId,
            data = body,
        ).data.let(mapper::map)
    }

    /**
     * Sends only the ids and ignores the response.
     */
    override suspend fun delete(body: UpdateFanBoardCommentBody) {
        fanBoardUserService.deleteComment(
            appCode = appCode,
            userId = body.userId,
            commentId = body.fanBoardCommentId,
        )
    }
}
