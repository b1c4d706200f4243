/*
 * Binds one ranked story row from a RankingInfo and sets up how it looks, which counters it shows
 * and where a tap goes. bind first sets up the parts every layout shares: colors, the exclusive
 * badge, zebra striping, the title, the writer and the cover image. With layoutType 1 it hides the
 * counters and returns early. Otherwise NovelRankingType decides between two layouts. BEST_SELLER
 * and TOP_HIT show a numbered rank badge and the score. Other types show raw counts and a relative
 * update date. The tap handler opens item.linkUrl through ActivityNavigate with the analytics
 * bundle.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.VhRankItemBinding
import com.melnevex.tunwalai.android.flow.ranking.comic.RankingInfo
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingType
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils

class CategoryItemViewHolder(val binding: VhRankItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
      item: RankingInfo,
      type: NovelRankingType,
      layoutType: Int,
      isGrid: Boolean,
      isHighlighted: Boolean,
      bundle: AmplitudeBundle?,
    ) {
        val context = itemView.context

        val txtColor = ContextCompat.getColor(context, R.color.colorTextBrown)

        binding.imageViewViewCount.setColorFilter(txtColor)
        binding.textViewNewRankViewCount.setTextColor(txtColor)
        binding.imageViewCoinCount.setColorFilter(txtColor)
        binding.textViewNewRankCoinCount.setTextColor(txtColor)

        // A null exclusiveType also counts as not NoneExclusive, so the badge becomes visible with
        // resource 0, which sets no image.
        binding.badgeExclusive.apply {visibility = if (item.exclusiveType != ExclusiveType.NoneExclusive) VISIBLE else GONE }
        binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)

        // Zebra striping from the adapter position. In grid mode positions 0 and 1 are gray and 2
        // and 3 are white, and the pattern repeats every four. In list mode even positions are
        // gray. A position of -1 also comes out gray in both modes.
        val bgColor =
          if ((isGrid && (this@CategoryItemViewHolder.adapterPosition % 4 <= 1)) || (!isGrid && (this@CategoryItemViewHolder.adapterPosition % 2 != 1))) {
              R.color.colorGray100
          } else {
              com.melnevex.tunwalai.android.dev.ezy.R.color.colorBackgroundWhiteDayNight
          }

        itemView.setBackgroundColor(ContextCompat.getColor(context, bgColor))

        binding.llTuntapCount.visibility = if (item.isChat) VISIBLE else GONE
        if (binding.llTuntapCount.visibility == VISIBLE) {
            binding.textViewNewRankTuntapCount.text =
              NumberUtils.getNumberFormat(item.totalTap)
        }
        binding.textViewNewRankTitle.setSpanString(item.storyTitle ?: "")
        binding.textViewNewRankDesc.text = item.writerNickname

        Glide.with(context)
          .load(item.storyImageUrl)
          .placeholder(
            com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_place_holder
          )
          .into(binding.imageViewNewRankBook)

        // Layout type 1 returns here, so the coin icon, the rank badge, the discount, the date,
        // the click listener and the content-type icon are never set for it.
        if (layoutType == 1) {
            binding.textViewNewRankViewCount.visibility = GONE
            binding.textViewNewRankCommentCount.visibility = GONE
            binding.llCommentCount.visibility = GONE
            binding.llViewCount.visibility = GONE
            return
        }

        binding.imageViewBookCoinIcon.visibility = VISIBLE
        // Checked in order: a key countdown hides the coin icon first, and any coin item hides it
        // too. A key-only item falls through to else and gets the free icon.
        when {
            item.isKeyCountDown -> binding.imageViewBookCoinIcon.visibility = GONE
            item.isKey && item.isCoin -> {
                binding.imageViewBookCoinIcon.visibility = GONE
            }
            item.isCoin -> {
                binding.imageViewBookCoinIcon.visibility = GONE
            }
            else -> {
                binding.imageViewBookCoinIcon.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_free_rd)
            }
        }

        binding.imageViewEndStat.visibility = if (item.isStoryEnd == true) VISIBLE else GONE
        // The two ranking types show a one-based rank badge, so adapter position 0 shows 1. They
        // hide the comment count and the date.
        val isOtherThanTopHitOrBestSeller = type != NovelRankingType.BEST_SELLER && type != NovelRankingType.TOP_HIT
        binding.llBadgeRank.visibility = if (isOtherThanTopHitOrBestSeller) GONE else VISIBLE
        if (binding.llBadgeRank.visibility == VISIBLE) {
            binding.textViewBadgeNewRankPos.text = (adapterPosition + 1).toString()
        }
        binding.textViewDiscountPercent.visibility =
          if (item.discountAmount > 0) VISIBLE else GONE
        if (binding.textViewDiscountPercent.visibility == VISIBLE) {
            // toInt truncates the value, so 15.7 shows as "15 %".
            binding.textViewDiscountPercent.text = "${item.discountAmount.toInt()} %"
        }

        binding.llCoinCount.visibility = if (type == NovelRankingType.BEST_SELLER) VISIBLE else GONE
        binding.llKeyCount.visibility = GONE
        binding.llViewCount.visibility = if (type == NovelRankingType.BEST_SELLER) GONE else VISIBLE
        binding.llCommentCount.visibility = if (isOtherThanTopHitOrBestSeller) VISIBLE else GONE
        binding.textViewDate.visibility = if (isOtherThanTopHitOrBestSeller) VISIBLE else GONE

        binding.textViewNewRankCoinCount.text = Util.getCoolFormat(item.coinCount)
        binding.textViewNewRankCommentCount.text = Util.getCoolFormat(item.commentCount)
        binding.textViewNewRankViewCount.text = Util.getCoolFormat(item.viewCount)

        // For BEST_SELLER and TOP_HIT the coin and view fields show item.score, which replaces the
        // raw counts set just above. Other types keep coinCount and viewCount.
        binding.textViewNewRankCoinCount.text =
          if (isOtherThanTopHitOrBestSeller) Util.getCoolFormat(item.coinCount)
          else Util.getCoolFormat(item.score)
        binding.textViewNewRankCommentCount.text = Util.getCoolFormat(item.commentCount)
        binding.textViewNewRankViewCount.text =
          if (isOtherThanTopHitOrBestSeller) Util.getCoolFormat(item.viewCount)
          else Util.getCoolFormat(item.score)

        // If date formatting throws, the text becomes null and the date shows blank instead of
        // crashing the bind.
        binding.textViewDate?.text = runCatching {
            DateUtils.formatDurationDisplay(context, item.updatedAt)
        }.getOrNull()

        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
              context,
              item.linkUrl,
              item.storyTitle,
              null,
              bundle?.source,
              bundle
            )
        }

        binding.imageViewContentType.visible()
        binding.imageViewContentType.setImageResource(item.tDisplayContentType.drawableRes)
    }
}
