/*
 * Fills one TunList card with preview images and a title, and reports clicks on the card and its
 * more icon through OnClickListener.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileTunlistPagingItemBinding

class ProfileTunListViewHolder(
    private val binding: VhProfileTunlistPagingItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * onIconMoreClick fires for the more icon and onItemClick for the rest of the card.
     */
    interface OnClickListener {
        fun onIconMoreClick(item: TunListResponseModel)
        fun onItemClick(item: TunListResponseModel)
    }

    fun bind(item: TunListResponseModel?, listener: OnClickListener?) {
        // A null item leaves the views and listeners from the previous bind in place.
        item ?: return
        binding.tunlistPreviewView.setImageUrls(item.defaultImageUrl, item.images.orEmpty())
        binding.textViewTunlistName.text = item.title
        // The listener may be null, in which case both clicks do nothing.
        binding.iconMore.setOnClickListener {
            listener?.onIconMoreClick(item)
        }
        binding.root.setOnClickListener {
            listener?.onItemClick(item)
        }
    }
}
