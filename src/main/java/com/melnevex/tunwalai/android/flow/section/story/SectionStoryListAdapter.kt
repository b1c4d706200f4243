/*
 * Shows a paged list of story rows, each built from one SectionStoryItemModel. The DiffUtil
 * callback matches rows by storyId and rebinds them when the models differ by equality.
 * onCreateViewHolder inflates a single row layout, and onBindViewHolder fetches the item at that
 * position and hands it to bind along with the adapter-wide amplitudeBundle. bind fills the cover,
 * texts and badges, and sets a click that opens the item's linkUrl through ActivityNavigate.
 */
package com.melnevex.tunwalai.android.flow.section.story

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhSectionSeeallStoryItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.listener.ActivityNavigateListener
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SectionStoryListAdapter(
    val amplitudeBundle: AmplitudeBundle?,
) : PagingDataAdapter<SectionStoryItemModel, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<SectionStoryItemModel>() {
        /**
         * Identity is storyId alone, so a story whose fields changed counts as the same row,
         * updated in place, not removed and re-inserted.
         */
        override fun areItemsTheSame(
            oldItem: SectionStoryItemModel,
            newItem: SectionStoryItemModel
        ): Boolean {
            return oldItem.storyId == newItem.storyId
        }

        override fun areContentsTheSame(
            oldItem: SectionStoryItemModel,
            newItem: SectionStoryItemModel
        ): Boolean {
            // Any difference reported by the model's equals rebinds the row.
            return oldItem == newItem
        }
    }
) {

    inner class SectionStoryListViewHolder(val binding: VhSectionSeeallStoryItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bind(item: SectionStoryItemModel, bundle: AmplitudeBundle?) {
            // Even positions (0, 2, 4…) get colorRecommendRow and odd ones are transparent, giving
            // striped rows. Parity is read only at bind time, so a row keeps its colour until it
            // is rebound.
            when (absoluteAdapterPosition % 2) {
                0 -> binding.root.background =
                    ContextCompat.getDrawable(context, R.color.colorRecommendRow)
                else -> binding.root.background = ContextCompat.getDrawable(context, com.melnevex.shared.models.R.color.colorTransparent)
            }

            // The transforms run in order: fit, then crop to fill the view, then round the corners
            // with an 8 dp radius and no margin. The placeholder shows until the load finishes.
            Glide.with(itemView)
                .load(item.storyImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_place_holder)
                        .transform(
                            FitCenter(),
                            CenterCrop(),
                            RoundedCornersTransformation(8.dpi, 0)
                        )
                )
                .into(binding.imageViewCover)
            binding.textViewTitle.text = item.storyTitle
            binding.textViewTitle.setIcon(item.contentTypeDrawableRes)
            binding.textViewNewRankDesc.text = item.writerNickname
            binding.textViewNewRankDesc.drawableStart(item.goldMedalDrawableRes)
            binding.textViewDate.text = DateUtils.formatDurationDisplay(context, item.updatedAt)

            binding.badgeEnd.visibility = when (item.isStoryEnd) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            // Any exclusiveType except NoneExclusive shows the badge.
            binding.badgeExclusive.visibility = when (item.exclusiveType != ExclusiveType.NoneExclusive) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // The image is set even when the badge is hidden.
            binding.badgeExclusive.setImageResource(item.exclusiveType.drawableRes)

            // The free icon shows when any one of the three flags is true.
            binding.iconFree.visibility = when(item.isCoin || item.isKey || item.isKeyCountDown) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            // The listener is replaced on every bind, so it always uses the item currently in this
            // row.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(context,item.linkUrl,item.storyTitle, null, amplitudeBundle = bundle)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SectionStoryListViewHolder(VhSectionSeeallStoryItemBinding.inflate(parent.context.inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionStoryListViewHolder) {
            // A null item (a placeholder while paging loads) is skipped, so the recycled view
            // keeps its previous content.
            getItem(position)?.let {
                holder.bind(it,amplitudeBundle)
            }
        }
    }

    // Every position reports the same layout id as its type, so one holder class serves all rows.
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_section_seeall_story_item
    }

}
