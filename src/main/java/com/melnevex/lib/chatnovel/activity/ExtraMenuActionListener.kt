/*
 * Applies the action chosen in a quick dialog to one chat bubble, then marks the activity as
 * changed and closes the dialog. Text bubbles offer three positions: toggle typing, flip this
 * bubble's alignment, and swap all characters. Other bubbles offer only the last two, so the same
 * position index means a different action depending on the content type.
 */
package com.melnevex.lib.chatnovel.activity

import com.melnevex.lib.chatnovel.fragments.QuickDialogFragment
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble

internal class ExtraMenuActionListener(
    private val info: ShowExtraMenuEditBubble,
    private val activity: BaseEditChatActivity,
    private val dialog: QuickDialogFragment
) : QuickDialogFragment.OnActionSelectListener {
    override fun onSelected(position: Int) {
        if (info.contentEvent.content.type == "text") {
            when (position) {
                0 -> {
                    info.contentEvent.isTyping = !info.contentEvent.isTyping
                    activity.mAdapter?.notifyItemChanged(info.position)
                }
                1 -> {
                    info.contentEvent.swapAlignment()
                    activity.mAdapter?.notifyItemChanged(info.position)
                    activity.mAdapter?.getContentEvent(info.position)
                    activity.refreshLastAlignmentSenderId(info.contentEvent)
                }
                2 -> {
                    // Unlike the single-bubble actions, this one redraws the whole list rather
                    // than one item.
                    activity.swapAllCharacter(info.position)
                    activity.mAdapter?.notifyDataSetChanged()
                    activity.refreshLastAlignmentSenderId(info.contentEvent)
                }
            }
        } else {
            when (position) {
                0 -> {
                    info.contentEvent.swapAlignment()
                    activity.mAdapter?.notifyItemChanged(info.position)
                    activity.refreshLastAlignmentSenderId(info.contentEvent)
                }
                1 -> {
                    activity.swapAllCharacter(info.position)
                    activity.mAdapter?.notifyDataSetChanged()
                    activity.refreshLastAlignmentSenderId(info.contentEvent)
                }
            }
        }

        // This runs for any position, including one that none of the cases handle.
        activity.setChanged(true)
        dialog.dismiss()

    }

}
