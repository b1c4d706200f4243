/*
 * App-side fanboard topic built by FanBoardTopicMapper; only profileAssets and the owner and
 * sender deleted flags are var, so they can change after mapping.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.shared.models.ProfileAssetsModel
import java.time.LocalDateTime

data class FanBoardTopicModel(
    val topicId: Long,
    val ownerId: Long,
    val senderId: Long,
    val displayName: String,
    val content: String,
    val imageUrl: String,
    val updatedAt: LocalDateTime,
    val totalComment: Int,
    val isHidden: Boolean,
    val isDeleted: Boolean,
    var profileAssets: ProfileAssetsModel?,
    var isOwnerDeleted: Boolean,
    var isSenderDeleted: Boolean,
)
