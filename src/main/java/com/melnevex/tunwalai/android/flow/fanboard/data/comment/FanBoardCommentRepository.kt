/*
 * Declares suspend operations for fan board comments: listing a room's comments, then creating,
 * editing and deleting a comment.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatParams
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

interface FanBoardCommentRepository {
    suspend fun getCommentList(params: GetFanBoardChatParams): List<FanBoardCommentModel>

    /**
     * Creation takes CreateFanBoardTopicBody, the topic body type, and still returns a comment
     * model.
     */
    suspend fun create(body: CreateFanBoardTopicBody): FanBoardCommentModel

    suspend fun edit(body: EditFanBoardCommentBody): FanBoardCommentModel

    suspend fun delete(body: UpdateFanBoardCommentBody)
}
