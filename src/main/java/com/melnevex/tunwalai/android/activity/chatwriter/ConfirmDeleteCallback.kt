/*
 * Runs when the user confirms a delete in the bottom sheet. It closes the swipe row keyed by its
 * position as a string, asks the activity to delete the content at that position, and marks the
 * chat as changed.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.lib.chatnovel.customview.SwipeViewHelper
import com.melnevex.lib.chatnovel.customview.SwipeViewLayout
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

class ConfirmDeleteCallback(
    private val position: Int,
    private val contentEvent: ContentEvent?,
    private val activity: EditChatActivity
) : ConfirmOptionBottomSheet.OnCallbackListener {

    override fun callback() {
        SwipeViewHelper.setState(
            position.toString(),
            SwipeViewLayout.SwipeViewState.STATE_CLOSE
        )
        // A null event skips the delete, but the row is still closed and the chat is still flagged
        // as changed.
        contentEvent?.let { activity.deleteContent(it, position) }
        activity.isChatChanged = true
    }
}
