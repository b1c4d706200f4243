/*
 * Shows a paged list of recommended items as vertical cards and passes taps back to the listener
 * given to the constructor. The diff callback treats two items as the same entry when their ids
 * match, and redraws an entry when the items are not equal. onCreateViewHolder inflates a card,
 * and onBindViewHolder fills it once an item has loaded at that position. Every card gets the same
 * listener, and each click reports the item the card shows at that moment.
 */
package com.melnevex.tunwalai.android.flow.tunlist.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NumberUtils

class TunListRecommendAdapter(private val listener: OnClickListener) : PagingDataAdapter<TunListRecommendResponseModel,
        RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<TunListRecommendResponseModel>() {
    /**
     * Identity is the id alone, so an item whose fields change but whose id stays the same is
     * updated in place rather than removed and inserted.
     */
    override fun areItemsTheSame(oldItem: TunListRecommendResponseModel, newItem: TunListRecommendResponseModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TunListRecommendResponseModel, newItem: TunListRecommendResponseModel): Boolean {
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            VhTunlistVerticalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TunListRecommendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TunListRecommendViewHolder -> {
                // getItem returns null for a position whose data has not loaded yet, and in that
                // case the holder is left as it is.
                getItem(position)?.let { holder.bind(it, listener) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same layout id, so there is only one view type and
        // onCreateViewHolder does not need to check viewType.
        return R.layout.vh_tunlist_vertical_item
    }

    inner class TunListRecommendViewHolder(private val binding: VhTunlistVerticalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TunListRecommendResponseModel, listener: OnClickListener?) {
            with(binding) {
                // A null imageUrls is passed on as an empty list, so the preview always gets a
                // non-null list next to the default image.
                tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.imageUrls ?: listOf())
                textViewTunlistName.text = data.title
                textViewOwnersName.text = data.ownerName
                textViewDescription.text = data.description
                // The three counts go through the same NumberUtils formatter, so all of them show
                // in the same short style.
                textViewReadCount.text = NumberUtils.getShortNumberFormatted(data.storyCount)
                textViewBookmarkCount.text = NumberUtils.getShortNumberFormatted(data.libraryCount)
                textViewLikeCount.text = NumberUtils.getShortNumberFormatted(data.likeCount)

                // Handlers are set again on every bind, so a recycled card reports the item it now
                // shows and not the one it showed before.
                iconMore.setOnClickListener {
                    listener?.onIconMoreClick(data)
                }

                root.setOnClickListener {
                    listener?.onItemClick(data)
                }
            }
        }
    }

    interface OnClickListener {
        fun onIconMoreClick(item: TunListRecommendResponseModel)
        fun onItemClick(item: TunListRecommendResponseModel)
    }
}
