/*
 * Converts network comments into FanBoardCommentModel through two overloads that differ only in
 * roomOwnerId and isCreate. Null content, display name and image URL become empty strings,
 * senderId is turned into a string, and date comes from updatedAt.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.melnevex.tunwalai.android.api.data.fanboard.FanBoardCommentNetwork
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.mapper.Mapper

class FanBoardCommentMapper : Mapper<FanBoardCommentNetwork, FanBoardCommentModel> {
    /**
     * The repository uses this overload for both create and edit results, so both return with
     * isCreate true and an empty roomOwnerId.
     */
    override fun map(data: FanBoardCommentNetwork): FanBoardCommentModel {
        return FanBoardCommentModel(
            id = data.id,
            roomId = data.roomId,
            roomOwnerId = "",

            message = data.content ?: "",

            senderId = data.senderId.toString(),
            senderName = data.displayName ?: "",
            imageUrl = data.imageUrl ?: "",

            date = data.updatedAt,

            isDeleted = data.isDeleted,

            profileAssets = data.profileAssets,
            isCreate = true,

            isOwnerDeleted = data.isOwnerDeleted,
            isSenderDeleted = data.isSenderDeleted
        )
    }

    /**
     * Used when loading a room's comment list, where the caller supplies the owner id; every
     * mapped item gets isCreate false.
     */
    fun map(data: FanBoardCommentNetwork, roomOwnerId: String): FanBoardCommentModel {
        return FanBoardCommentModel(
            id = data.id,
            roomId = data.roomId,
            roomOwnerId = roomOwnerId,

            message = data.content ?: "",

            senderId = data.senderId.toString(),
            senderName = data.displayName ?: "",
            imageUrl = data.imageUrl ?: "",

            date = data.updatedAt,

            isDeleted = data.isDeleted,

            profileAssets = data.profileAssets,
            isCreate = false,

            isOwnerDeleted = data.isOwnerDeleted,
            isSenderDeleted = data.isSenderDeleted
        )
    }
}
