/*
 * Fills one ranking row from a RankingInfo: title, writer, cover, badges, and counters whose
 * visibility and values depend on the ComicRankingType. Most views are set on every bind, so a
 * recycled row does not carry values over. With displayMode 1 the method returns before the
 * counters, the click listener and the content-type icon are set. Tapping the row opens
 * item.linkUrl through ActivityNavigate with the tracking bundle.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.VhComicRankItemBinding
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils

class ComicCategoryItemViewHolder(
    private val binding: VhComicRankItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: RankingInfo,
        type: ComicRankingType,
        displayMode: Int,
        isLargeScreen: Boolean,
        isShowCoin: Boolean,
        bundle: AmplitudeBundle?
    ) {
        val context = itemView.context
        val brownColor = ContextCompat.getColor(context, R.color.colorTextBrown)
        binding.imageViewViewCount.setColorFilter(brownColor)
        binding.textViewNewRankViewCount.setTextColor(brownColor)
        binding.imageViewCoinCount.setColorFilter(brownColor)
        binding.textViewNewRankCoinCount.setTextColor(brownColor)

        //show exclusive badge
        binding.badgeExclusive.visibility =
            if (item.exclusiveType != ExclusiveType.NoneExclusive)
                View.VISIBLE
            else
                View.GONE
        // When exclusiveType is null the drawable falls back to 0, which clears the image.
        binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)

        // alternating row background
        val isColorBg: Boolean = if (isLargeScreen) {
            // On large screens rows are coloured in pairs: position 6 gives 6 % 4 = 2, so it is
            // coloured, while position 5 gives 1, so it is not. Otherwise every odd position is
            // coloured.
            adapterPosition % 4 > 1
        } else {
            adapterPosition % 2 == 1
        }

        val bgRes: Int = when (isColorBg) {
            false -> R.color.colorGray100
            else -> com.melnevex.tunwalai.android.dev.ezy.R.color.colorBackgroundWhiteDayNight
        }

        itemView.setBackgroundColor(ContextCompat.getColor(context, bgRes))

        binding.llTuntapCount.visibility = if (item.isChat) View.VISIBLE else View.GONE

        binding.llTuntapCount.also {
            // The count is formatted only for chat stories, since the row is hidden otherwise.
            if (it.visibility == View.VISIBLE) {
                binding.textViewNewRankTuntapCount.text = NumberUtils.getNumberFormat(item.totalTap)
            }
        }

        binding.textViewNewRankTitle.text = item.storyTitle
        binding.textViewNewRankDesc.text = item.writerNickname

        Glide.with(context)
            .load(item.storyImageUrl)
            .placeholder(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_place_holder)
            .into(binding.imageViewNewRankBook)

        // In displayMode 1 the view and comment counts are hidden and nothing below is set.
        if (displayMode == 1) {
            binding.textViewNewRankViewCount.visibility = View.GONE
            binding.textViewNewRankCommentCount.visibility = View.GONE
            binding.llCommentCount.visibility = View.GONE
            binding.llViewCount.visibility = View.GONE
            return
        }

        // coin icon

        binding.imageViewBookCoinIcon.visibility = View.VISIBLE
        // The icon is made visible first so a recycled row starts from that state. It is then
        // hidden for key-countdown stories and for any coin story, so only free stories show
        // ic_free_rd.
        if (item.isKeyCountDown) {
            binding.imageViewBookCoinIcon.visibility = View.GONE
        } else if (item.isKey && item.isCoin) {
            binding.imageViewBookCoinIcon.visibility = View.GONE

        } else if (item.isCoin) {
            binding.imageViewBookCoinIcon.visibility = View.GONE
        } else
            binding.imageViewBookCoinIcon.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_free_rd)

        //medal
        binding.imageViewBookMedalIcon.visibility =
            if (item.isGoldMedalWriter) View.VISIBLE else View.GONE

        //Rank
        binding.llBadgeRank.visibility =
            when (type) {
                ComicRankingType.BEST_SELLER, ComicRankingType.TOP_HIT -> View.VISIBLE
                else -> View.GONE
            }

        binding.llBadgeRank.also {
            if (it.visibility == View.VISIBLE) {
                // The rank is the 1-based list position, so absoluteAdapterPosition 0 shows "1".
                binding.textViewBadgeNewRankPos.text = (absoluteAdapterPosition + 1).toString()
            }
        }


        //Discount %
        binding.textViewDiscountPercent.visibility =
            if (item.discountAmount > 0) View.VISIBLE else View.GONE

        binding.textViewDiscountPercent.also {
            if (it.visibility == View.VISIBLE) {
                // If discountAmount has a fraction, toInt drops it, so 12.7 would show as "12 %".
                binding.textViewDiscountPercent.text = "${(item.discountAmount).toInt()} %"
            }
        }
        // BEST_SELLER shows only the coin row. TOP_HIT shows only the view row. Other types show
        // the view and comment rows and the date. The key row is always hidden.
        binding.llCoinCount.visibility =
            if (type == ComicRankingType.BEST_SELLER) View.VISIBLE else View.GONE

        binding.llKeyCount.visibility = View.GONE

        binding.llViewCount.visibility =
            if (type == ComicRankingType.BEST_SELLER) View.GONE else View.VISIBLE

        binding.llCommentCount.visibility =
            when (type) {
                ComicRankingType.BEST_SELLER, ComicRankingType.TOP_HIT -> View.GONE
                else -> View.VISIBLE
            }

        // Date time here
        binding.textViewDate.visibility =
            when (type) {
                ComicRankingType.BEST_SELLER, ComicRankingType.TOP_HIT -> View.GONE
                else -> View.VISIBLE
            }

        // For TOP_HIT and BEST_SELLER both the coin and the view text hold item.score, so
        // whichever row is visible shows the score.
        binding.textViewNewRankCoinCount.text = when (type) {
            ComicRankingType.TOP_HIT, ComicRankingType.BEST_SELLER -> Util.getCoolFormat(item.score)
            else -> Util.getCoolFormat(item.coinCount)
        }

        binding.textViewNewRankCommentCount.text =
            Util.getCoolFormat(item.commentCount)

        binding.textViewNewRankViewCount.text = when (type) {
            ComicRankingType.TOP_HIT, ComicRankingType.BEST_SELLER -> Util.getCoolFormat(item.score)
            else -> Util.getCoolFormat(item.viewCount)
        }

        // Any error while formatting updatedAt leaves the date text empty instead of failing the
        // bind.
        binding.textViewDate?.text = try {
            DateUtils.formatDurationDisplay(context, item.updatedAt)
        } catch (e: Throwable) {
            null
        }

        // Each full bind replaces the listener, so a recycled row opens the current item's link.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance()
                .onOpenActivityByScheme(
                    context,
                    item.linkUrl,
                    item.storyTitle,
                    null,
                    source = bundle?.source,
                    amplitudeBundle = bundle
                )
        }
        binding.imageViewContentType.setImageResource(item.tDisplayContentType.drawableRes)
    }

}
