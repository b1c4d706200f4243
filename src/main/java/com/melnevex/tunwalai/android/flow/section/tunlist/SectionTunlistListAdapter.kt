/*
 * Shows paged tunlist items in a RecyclerView, with every row drawn by one view holder type that
 * fills in preview images, texts and three short-formatted counts. The paging adapter supplies
 * items and uses diffCallback to find which rows changed between page updates. Clicks on a row or
 * on its more icon go to the optional listener given to the constructor.
 */
package com.melnevex.tunwalai.android.flow.section.tunlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.NumberUtils

/**
 * Rows are matched by id, so an item whose fields change keeps its row and is only rebound. They
 * count as unchanged only when the models are equal.
 */
private val diffCallback = object : DiffUtil.ItemCallback<SectionTunlistItemModel>() {
    override fun areItemsTheSame(
        oldItem: SectionTunlistItemModel,
        newItem: SectionTunlistItemModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: SectionTunlistItemModel,
        newItem: SectionTunlistItemModel
    ): Boolean {
        return oldItem == newItem
    }
}

class SectionTunlistListAdapter(
    private val onClickListener: OnClickListener?
) :
    PagingDataAdapter<SectionTunlistItemModel, RecyclerView.ViewHolder>(diffCallback) {

    interface OnClickListener {
        fun onItemClick(item: SectionTunlistItemModel)
        fun onIconMoreClick(item: SectionTunlistItemModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SectionTunlistListViewHolder(
            VhTunlistVerticalItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionTunlistListViewHolder -> {
                // getItem can return null for a position whose data is not loaded. That row is
                // then skipped and keeps its previous content.
                getItem(position)?.also { holder.bind(it, onClickListener) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id serves as the only view type, so onCreateViewHolder can ignore viewType.
        return R.layout.vh_tunlist_vertical_item
    }

    inner class SectionTunlistListViewHolder(val binding: VhTunlistVerticalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SectionTunlistItemModel, listener: OnClickListener?) {
            // A null imageUrls list is passed as an empty list, leaving only defaultImageUrl for
            // the preview.
            binding.tunlistPreviewView.setImageUrls(
                item.defaultImageUrl,
                item.imageUrls ?: emptyList()
            )
            binding.textViewTunlistName.text = item.title
            binding.textViewOwnersName.text = item.ownerName
            binding.textViewDescription.text = item.description
            binding.textViewReadCount.text = NumberUtils.getShortNumberFormatted(item.storyCount)
            binding.textViewBookmarkCount.text =
                NumberUtils.getShortNumberFormatted(item.libraryCount)
            binding.textViewLikeCount.text = NumberUtils.getShortNumberFormatted(item.likeCount)

            // Listeners are set again on every bind so a recycled holder reports its current item.
            // With a null listener, clicks do nothing.
            binding.iconMore.setOnClickListener {
                listener?.onIconMoreClick(item)
            }

            binding.root.setOnClickListener {
                listener?.onItemClick(item)
            }
        }
    }
}
