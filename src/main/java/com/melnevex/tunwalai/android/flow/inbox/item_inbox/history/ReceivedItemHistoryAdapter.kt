/*
 * Shows paged claimed-item history rows: each row inflates its own binding, and each loaded item
 * is bound to a ClaimedItemHistoryViewHolder together with the current copy callback. The callback
 * is read at bind time, so setOnCopyCallback reaches only rows bound after it is called.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import com.melnevex.tunwalai.android.databinding.VhClaimedItemInboxHistoryBinding

class ReceivedItemHistoryAdapter :
    PagingDataAdapter<ClaimedItemHistoryModel, RecyclerView.ViewHolder>(
        RECEIVED_ITEM_HISTORY_DIFF_CALLBACK
    ) {

    companion object {}

    /**
     * Null until setOnCopyCallback runs, so rows bound before then get a null callback.
     */
    private var mCopyCallback: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhClaimedItemInboxHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClaimedItemHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholder positions that are not loaded yet, and those rows
        // are left unbound.
        item?.let {
            if (holder is ClaimedItemHistoryViewHolder) {
                holder.bind(item = item, onCopyClicked = mCopyCallback)
            }
        }
    }

    fun setOnCopyCallback(callback: (String) -> Unit) {
        mCopyCallback = callback
    }

    /**
     * Every position reports the same constant, so all rows share the single holder kind built in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 3712
    }
}
