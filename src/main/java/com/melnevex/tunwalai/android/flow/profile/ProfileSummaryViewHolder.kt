/*
 * Fills one profile summary row with the key's title and icon and the formatted total, and wires
 * up the click.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.ItemProfileHeaderItemListBinding
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.utils.Util

class ProfileSummaryViewHolder(private val binding: ItemProfileHeaderItemListBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: ProfileSummary, listener: ProfileSummaryListAdapter.Listener?) {
        binding.textViewProfileItemSummary.setText(data.key.title)
        // A missing summary or total is shown as the formatted value of 0.
        binding.textViewProfileItemTitle.setText(data.summary?.total.asCoolFormat())
        binding.imageViewItem.setImageResource(data.key.icon)
        // Clearing the listener on non-clickable items stops a recycled view from firing a click
        // left over from an earlier item.
        if (data.isClickable) binding.root.setOnClickListener { listener?.onItemClick(data) }
        else binding.root.setOnClickListener(null)
    }

    private fun Number?.asCoolFormat(): String = Util.getCoolFormat(this ?: 0)
}
