package com.melnevex.tunwalai.android.flow.inbox

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.inbox.InboxItem

/**
 * Inbox rows are the same row when their ids match; a change in read state or text rebinds it.
 */
val DIFF_CALLBACK_INBOX_LIST = object : DiffUtil.ItemCallback<InboxItem>() {
    override fun areItemsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean =
        oldItem == newItem
}
