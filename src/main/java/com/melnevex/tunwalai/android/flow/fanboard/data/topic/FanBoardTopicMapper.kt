/*
 * Converts a network fanboard topic into the app's FanBoardTopicModel field by field, keeping no
 * state between calls.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.tunwalai.android.api.data.FanBoardTopicNetwork
import com.melnevex.tunwalai.android.utils.mapper.Mapper

class FanBoardTopicMapper: Mapper<FanBoardTopicNetwork, FanBoardTopicModel> {
    /**
     * Display name, content and image URL go through orEmpty, so a null becomes an empty string;
     * for example, a null imageUrl maps to "". Every other field is copied as is.
     */
    override fun map(data: FanBoardTopicNetwork): FanBoardTopicModel {
        return FanBoardTopicModel(
            topicId = data.id,
            ownerId = data.ownerId,
            senderId = data.senderId,
            displayName = data.displayName.orEmpty(),
            content = data.content.orEmpty(),
            imageUrl = data.imageUrl.orEmpty(),
            updatedAt = data.updatedAt,
            totalComment = data.totalComment,
            isHidden = data.isHidden,
            isDeleted = data.isDeleted,
            profileAssets = data.profileAssets,
            isOwnerDeleted = data.isOwnerDeleted,
            isSenderDeleted = data.isSenderDeleted,
        )
    }
}
