/*
 * One fan board comment whose identity, sender, text and timestamp are fixed, while profileAssets
 * and the create and deletion flags stay mutable after construction.
 */
package com.melnevex.tunwalai.android.model.fanboard

import com.melnevex.shared.models.ProfileAssetsModel
import java.time.LocalDateTime

data class FanBoardCommentModel(
    val id: Long,
    val roomId: Long?,
    val roomOwnerId: String,
    val message: String,
    val senderId: String,
    val senderName: String,
    val imageUrl: String,
    val date: LocalDateTime,
    val isDeleted: Boolean,
    var profileAssets: ProfileAssetsModel?,
    var isCreate: Boolean,
    var isOwnerDeleted: Boolean,
    var isSenderDeleted: Boolean
)
