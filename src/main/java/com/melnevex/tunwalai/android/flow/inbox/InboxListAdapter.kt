/*
 * Shows inbox items in a RecyclerView and highlights the first mNew rows as new. New lists go
 * through ListAdapter's diffing. setNewCount moves the highlight boundary and rebinds the affected
 * rows. markInboxItemAsRead changes an item in place and rebinds that one row.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.tunwalai.android.api.NetworkStateViewHolder
import com.melnevex.tunwalai.android.api.data.CursorPagedResult
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.ItemInboxListBinding
import kotlin.math.max

class InboxListAdapter(private val delegate: Delegate, private val type: NotificationType) :
    ListAdapter<InboxItem, RecyclerView.ViewHolder>(DIFF_CALLBACK_INBOX_LIST) {

    interface Delegate {
        fun onInboxClicked(position: Int)
    }

    /**
     * Rows at positions below this value are bound as new.
     */
    private var mNew = 0
    /**
     * Holds the previous count, so a smaller new count still rebinds rows that lose the highlight.
     */
    private var lastNewCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (NotificationItem.Type.values()[viewType]) {
            NotificationItem.Type.CONTENT -> InboxViewHolder(
                ItemInboxListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                delegate,
                type,
            )

            NotificationItem.Type.LOADING -> NetworkStateViewHolder.create(parent)
        }

    override fun getItemViewType(position: Int): Int {
        return NotificationItem.Type.CONTENT.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InboxViewHolder) {
            val inboxItem = getItem(position)
            // With mNew = 3, positions 0, 1 and 2 are shown as new.
            holder.bind(inboxItem, position < mNew)
        }
    }

    fun submitList(data: CursorPagedResult<InboxItem>) {
        submitList(data.items.toList())
    }

    fun markInboxItemAsRead(position: Int) {
        // The item is changed in place, so the list diff does not see it and the row must be
        // refreshed by hand.
        getItem(position)?.apply {
            markAsRead = true
        }
        notifyItemChanged(position)
    }

    fun setNewCount(newCount: Int) {
        mNew = newCount
        // Refresh both the previously and the newly highlighted rows
        notifyItemRangeChanged(
            0,
            max(newCount, lastNewCount),
        )
        // Going from 5 to 2 refreshes rows 0 to 4, so rows 2 to 4 rebind without the highlight.
        lastNewCount = newCount
    }

    fun getNewCount(): Int = mNew

    fun clear() {
        // Submitting null empties the list.
        submitList(null)
    }
}
