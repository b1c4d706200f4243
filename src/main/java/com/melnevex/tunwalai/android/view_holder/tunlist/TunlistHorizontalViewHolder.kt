/*
 * Binds one horizontal list row from a TunListHorizontalModel and sends its clicks to an optional
 * adapter listener.
 */
package com.melnevex.tunwalai.android.view_holder.tunlist

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistHorizontalAdapter
import com.melnevex.tunwalai.android.databinding.VhTunlistHorizontalItemBinding

class TunlistHorizontalViewHolder(val binding: VhTunlistHorizontalItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: TunListHorizontalModel, listener: TunlistHorizontalAdapter.OnClickListener?) {
        // Null images are passed on as an empty list.
        binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images ?: listOf())
        binding.textViewTunlistName.text = data.title
        binding.textViewOwnersName.text = data.ownerName

        /* Listeners */
        binding.iconMore.setOnClickListener { listener?.onIconMoreClick(data) }
        // Both listeners are set again on every bind, so a recycled row reports its current data;
        // a null listener makes clicks do nothing.
        binding.root.setOnClickListener { listener?.onItemClick(data) }
    }

}
