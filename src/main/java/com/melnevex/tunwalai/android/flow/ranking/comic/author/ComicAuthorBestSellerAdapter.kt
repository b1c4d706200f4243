/*
 * Shows a paged list of comic author best-seller entries as ranked rows. The diff callback matches
 * rows by id and compares whole models for content, so paging updates rebind only changed rows.
 * Each view holder derives its rank and its background shading from its adapter position, fills in
 * the profile image, frame, badge, name and total, and opens the entry's link on tap.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.comic.ComicAuthorBestSellerModel
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util

/**
 * Identity is the id alone. Content uses the model's equals, so a row with the same id but a
 * changed field is rebound in place rather than replaced.
 */
private val diffCallback =
    object : DiffUtil.ItemCallback<ComicAuthorBestSellerModel>() {
        override fun areItemsTheSame(
            oldItem: ComicAuthorBestSellerModel,
            newItem: ComicAuthorBestSellerModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ComicAuthorBestSellerModel,
            newItem: ComicAuthorBestSellerModel
        ): Boolean {
            return oldItem == newItem
        }
    }

class ComicAuthorBestSellerAdapter :
    PagingDataAdapter<ComicAuthorBestSellerModel, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhAuthorNewRankBinding.inflate(parent.context.inflater, parent, false)
        return ComicAuthorBestSellerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ComicAuthorBestSellerViewHolder)
            // getItem returns a nullable model, so bind is written to accept null and falls back
            // to an empty name and a total of 0.
            holder.bind(getItem(position))
    }

    /**
     * Every position reports the same layout id, so the list has a single view type.
     */
    override fun getItemViewType(position: Int): Int =
        com.melnevex.tunwalai.android.dev.ezy.R.layout.vh_author_new_rank

    inner class ComicAuthorBestSellerViewHolder(val binding: VhAuthorNewRankBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            model: ComicAuthorBestSellerModel?
        ) {
            // Even positions (0, 2, 4…) get the row colour and odd ones are transparent. Both
            // branches set the background, so a recycled holder never keeps the shading from its
            // previous position.
            if (absoluteAdapterPosition.rem(2) == 0) {
                binding.root.background = ContextCompat.getDrawable(
                    itemView.context,
                    com.melnevex.tunwalai.android.dev.ezy.R.color.colorRecommendRow
                )
            } else {
                binding.root.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.color.colorTransparent
                )
            }
            // The rank shown is one-based: position 0 displays "1" and position 9 displays "10".
            binding.textViewBadgeNewRankPos.text = (absoluteAdapterPosition + 1).toString()
            binding.profileView.apply {
                setImageUrl(model?.imageUrl)
                setFrameUrl(model?.profileAssets?.profileFrameUrl)
                setBadgeUrl(model?.profileAssets?.profileBadgeUrl)
            }
            binding.textViewNewRankTitle.text = model?.name.orEmpty()
            // Visibility is set on every bind, so a recycled row always shows the coin block.
            binding.llNewRankCoin.visibility = View.VISIBLE
            binding.textViewNewRankPoint.text = Util.getCoolFormat(model?.total ?: 0L)
            // The listener captures this bind's model and is replaced on each rebind. A null model
            // passes a null link and a null name to the navigator.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model?.linkUrl,
                    model?.name
                )
            }
        }
    }
}
