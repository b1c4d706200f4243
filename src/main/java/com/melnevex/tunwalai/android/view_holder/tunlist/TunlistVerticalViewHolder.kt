/*
 * Binds one vertical list row from a TunListVerticalModel, with a description and three counts
 * shown in short form, and sends its clicks to an optional adapter listener.
 */
package com.melnevex.tunwalai.android.view_holder.tunlist

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistVerticalAdapter
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class TunlistVerticalViewHolder(val binding: VhTunlistVerticalItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: TunListVerticalModel, listener: TunlistVerticalAdapter.OnClickListener?) {
        // Images are passed on as given, with no empty-list fallback as in the horizontal row.
        binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images)
        binding.textViewTunlistName.text = data.title
        binding.textViewOwnersName.text = data.ownerName
        binding.textViewDescription.text = data.description

        /* Stats */
        binding.textViewReadCount.text = NumberUtils.getShortNumberFormatted(data.storiesCount)
        // The libraries count fills the bookmark view, and, like the stories and likes counts, it
        // is shortened by NumberUtils.getShortNumberFormatted.
        binding.textViewBookmarkCount.text = NumberUtils.getShortNumberFormatted(data.librariesCount)
        binding.textViewLikeCount.text = NumberUtils.getShortNumberFormatted(data.likesCount)

        /* Listeners */
        binding.iconMore.setOnClickListener { listener?.onIconMoreClick(data) }
        // A null listener leaves both clicks with no effect.
        binding.root.setOnClickListener { listener?.onItemClick(data) }
    }

}
