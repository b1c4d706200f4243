/*
 * Binds one claimed-item history row: the title, the reference code in a formatted string, the
 * formatted claim time, and a copy action that hands the reference code to a callback.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.VhClaimedItemInboxHistoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class ClaimedItemHistoryViewHolder(private val binding: VhClaimedItemInboxHistoryBinding) :
  RecyclerView.ViewHolder(binding.root) {

  fun bind(item: ClaimedItemHistoryModel, onCopyClicked: ((String) -> Unit)?) {
    binding.textViewItem.text = item.title
    binding.textViewReferenceCode.text = itemView.context.getString(
      R.string.text_claimed_item_inbox_history_ref_code,
      item.refCode
    )
    binding.textViewTime.text = DateTimeUtils.getDisplayedDateTime(item.claimedAt)
    // Each bind sets a new listener, so a recycled row copies its current item's code; with a null
    // callback a tap does nothing.
    binding.textViewCopy.setOnClickListener {
      onCopyClicked?.invoke(item.refCode)
    }
  }
}
