/*
 * Lets claimed item history adapters tell which rows moved and which need rebinding.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel

/**
 * Claimed items are the same row when their ids match.
 */
val RECEIVED_ITEM_HISTORY_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClaimedItemHistoryModel>() {
    override fun areItemsTheSame(
        oldItem: ClaimedItemHistoryModel,
        newItem: ClaimedItemHistoryModel
    ): Boolean = oldItem.id == newItem.id

    // Uses the model's equals, so what counts as changed depends on how that class defines
    // equality.
    override fun areContentsTheSame(
        oldItem: ClaimedItemHistoryModel,
        newItem: ClaimedItemHistoryModel
    ): Boolean = oldItem == newItem
}
