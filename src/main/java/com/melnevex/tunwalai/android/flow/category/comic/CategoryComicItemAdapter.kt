/*
 * Shows a paged list of comic stories in a RecyclerView, one rank-item row per
 * ComicCategoryItemModel. PagingDataAdapter takes items from PagingData and compares them with
 * CATEGORY_COMIC_ITEM_DIFF_CALLBACK. onBindViewHolder passes each loaded item to the view holder's
 * bind, which sets up every view of the row. A row click opens the story detail screen and passes
 * along the amplitudeBundle given to the adapter.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.comic.ComicCategoryItemModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.VhRankItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ktx.IconSpan
import com.melnevex.tunwalai.android.ktx.icon
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util

/**
 * amplitudeBundle may be null, in which case the detail screen gets a null source and a null
 * bundle.
 */
class CategoryComicItemAdapter(private val amplitudeBundle: AmplitudeBundle?) :
    PagingDataAdapter<ComicCategoryItemModel, RecyclerView.ViewHolder>(CATEGORY_COMIC_ITEM_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryComicItemViewHolder(VhRankItemBinding.inflate(parent.context.inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a position whose data is not loaded yet, and such a row is left
        // unbound.
        when (holder) {
            is CategoryComicItemViewHolder -> getItem(position)?.let { item -> holder.bind(item) }
        }
    }

    /**
     * Every position reports the same view type, the layout id, so all rows use the one holder
     * kind made in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_rank_item
    }

    inner class CategoryComicItemViewHolder(val binding: VhRankItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ComicCategoryItemModel) = with(binding) {
            // Stripes alternate: even adapter positions (0, 2, 4) get the row color and odd ones
            // are transparent. The background is set on every bind because holders are recycled.
            itemView.background = if (absoluteAdapterPosition % 2 == 0) {
                ContextCompat.getDrawable(context, R.color.colorRecommendRow)
            } else {
                ContextCompat.getDrawable(context, com.melnevex.shared.models.R.color.colorTransparent)
            }

            // The rank badge is hidden for every row of this list.
            llBadgeRank.gone()

            imageViewEndStat.visibility = if (item.isStoryEnd) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The title is kept to one line, cut with an ellipsis, and has the comic-type icon in
            // front of the story title.
            textViewNewRankTitle.apply {
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                text = SpannableStringBuilder().apply {
                    this.icon(this@CategoryComicItemViewHolder.context, R.drawable.ic_comic_type, 16, 16, IconSpan.ALIGN_CENTER)
                    this.append(item.storyTitle)
                }
            }

            textViewNewRankDesc.text = item.writerNickname

            textViewDate.text = DateUtils.formatDurationDisplay(context, item.updatedAt)

            // The coin icon shows when isCoin is false and is hidden when it is true.
            imageViewBookCoinIcon.visibility = if (!item.isCoin) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The discount label shows only for a positive amount; for example, 20 is shown as "20
            // %".
            if (item.discountAmount > 0) {
                textViewDiscountPercent.visible()
                textViewDiscountPercent.text = "${item.discountAmount} %"
            } else {
                textViewDiscountPercent.gone()
            }

            val readNumToday = item.viewCount
            val commentCount = item.commentCount

            // Both counts are hidden only when both are zero. If either one is non-zero, both
            // show, so a 0 can appear next to a non-zero count.
            if (readNumToday == 0 && commentCount == 0) {
                textViewNewRankViewCount.gone()
                textViewNewRankCommentCount.gone()
                llCommentCount.gone()
                llViewCount.gone()
            } else {
                textViewNewRankViewCount.visible()
                textViewNewRankCommentCount.visible()
                llCommentCount.visible()
                llViewCount.visible()
                textViewNewRankViewCount.text = Util.getCoolFormat(readNumToday.toDouble())
                textViewNewRankCommentCount.text = Util.getCoolFormat(commentCount.toDouble())
            }

            // Glide ties the cover load to itemView and shows the placeholder drawable until the
            // image arrives.
            Glide.with(itemView).load(item.storyImageUrl)
                .apply {
                    val requestOptions = RequestOptions()
                    requestOptions.placeholder(R.drawable.ic_place_holder)
                    this.apply(requestOptions)
                }
                .into(imageViewNewRankBook)

            // The listener is replaced on each bind, so a recycled row opens the story it
            // currently shows. storyId is passed as a string.
            itemView.setOnClickListener {
                ActivityNavigate.instance.onOpenComicStoryDetailActivity(
                    context,
                    item.storyId.toString(),
                    item.storyTitle,
                    source = amplitudeBundle?.source,
                    amplitudeBundle = amplitudeBundle
                )
            }

            // The badge is visible for every exclusiveType other than NoneExclusive. Its image is
            // that type's drawableRes, or 0 when the type is null.
            badgeExclusive.apply {
                val showBadge = item.exclusiveType != ExclusiveType.NoneExclusive
                this.isVisible = showBadge
                this.setImageResource(item.exclusiveType?.drawableRes ?: 0)
            }

        }
    }

}
