/*
 * Fills one history row with the title, a display-formatted creation time, and a status label
 * whose text and colour both come from resource ids on item.status.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.inventory.InventoryHistoryItemModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.VhInventoryHistoryItemBinding

class InventoryHistoryViewHolder(private val binding: VhInventoryHistoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: InventoryHistoryItemModel) {
        binding.textViewItem.text = item.title
        binding.textViewTime.text = DateTimeUtils.getDisplayedDateTime(item.createdAt)
        // The status holds resource ids rather than values, so both the string and the colour are
        // looked up through the row view's context each time a row is bound.
        binding.textViewStatus.text = itemView.context.getString(item.status.textRes)

        ContextCompat.getColor(itemView.context, item.status.colorRes).let {
            binding.textViewStatus.setTextColor(
                it
            )
        }
    }
}
