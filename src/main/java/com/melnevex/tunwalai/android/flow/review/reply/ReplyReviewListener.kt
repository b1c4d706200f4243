/*
 * Routes clicks on reply rows to ReplyReviewDialog. A tap on the user opens that replier, and the
 * more icon opens either the owner menu or the general menu.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.tunwalai.android.utils.UserStorage

/**
 * Listener attached to [ReplyReviewAdapter]
 * */
class ReplyReviewListener(private val dialog: ReplyReviewDialog) :
    ReplyReviewAdapter.OnReplyReviewListener {

    override fun onUserClick(data: ReplyReviewInfoModel) {
        dialog.onUserClicked(data.replierId.toString())
    }

    override fun onIconMoreClick(data: ReplyReviewInfoModel) {
        val currentUserId = UserStorage.memberIdOrNull
        // With no signed-in member the stored id is null and never matches, so the general menu is
        // shown.
        if (data.replierId.toString() == currentUserId) {
            dialog.showOwnedMoreMenuReply(data)
        } else {
            dialog.showReplyMoreMenu(data)
        }
    }
}
