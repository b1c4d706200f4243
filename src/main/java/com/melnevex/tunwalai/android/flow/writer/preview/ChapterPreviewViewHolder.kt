/*
 * Binds one chapter row: a red numbered title, the update time, a count label and icon chosen by
 * content type, and a pricing badge. The purchase type comes from purchaseOptions in priority
 * order: free, then key, then coin. A key option becomes early access only while its end date is
 * still in the future. The badge's cost, unlocker flag and minimum key are set on every bind. Its
 * early-access and coin-only flags are set only for the three paid types.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ItemChapterPreviewListBinding
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.time

class ChapterPreviewViewHolder(
    val binding: ItemChapterPreviewListBinding
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(data: ChapterPreviewInfo, position: Int) {

        binding.textViewChapterName.text = SpannableStringBuilder().apply {
            val dotSpan = ForegroundColorSpan(
                ContextCompat.getColor(itemView.context, R.color.colorTextRed)
            )
            append(SpannableString("#$position ").apply {
                setSpan(dotSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            })
            append(data.title ?: "-")
        }.let { SpannedString(it) }

        // The pattern gives day/month/year and 24-hour time, followed by a fixed suffix.
        binding.textViewDateTime.text =
            DateUtils.format(data.updatedAt, "dd/MM/yyyy HH:mm \u0e19.")
        // CHAT rows use the tuntap-count string; every other type, including null, uses the
        // page-count string, and a null pageCount shows as 0.
        binding.textViewPages.text = if (
            data.contentType == DisplayContent.ContentType.CHAT
        ) {
            itemView.context.getString(
                com.melnevex.tunwalai.android.dev.ezy.R.string.text_number_tuntap_count,
                data.pageCount ?: 0
            )
        } else {
            itemView.context.getString(
                com.melnevex.tunwalai.android.dev.ezy.R.string.text_number_page_count,
                data.pageCount ?: 0
            )
        }

        binding.imageViewContentType.let {
            // A null or unlisted content type falls back to the novel icon.
            when (data.contentType) {
                DisplayContent.ContentType.NOVEL -> it.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_novel)
                DisplayContent.ContentType.COMIC -> it.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_comic_type)
                DisplayContent.ContentType.CHAT -> it.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_chat)
                else -> it.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_novel)
            }
        }

        val type = when {
            // Order decides the type: a row with both a free and a coin option is FREE.
            data.purchaseOptions?.free != null -> Type.FREE
            data.purchaseOptions?.key != null -> {
                // A missing end date counts as 0, which makes dif negative and gives KEY_COIN. An
                // end date one hour ahead gives dif ≈ 3,600,000 ms, which is EARLY_ACCESS.
                val dif = (data.purchaseOptions.earlyAccessEndDate?.time
                    ?: 0) - System.currentTimeMillis()
                when {
                    dif > 0 -> {
                        Type.EARLY_ACCESS
                    }
                    else -> Type.KEY_COIN
                }
            }
            data.purchaseOptions?.coin != null -> {
                Type.COIN
            }
            else -> null
        }
        // With no coin option the cost shown is 0.
        binding.pricingBadge.coinCost = data.purchaseOptions?.coin?.price ?: 0
        binding.pricingBadge.hasUnlocker = false
        // The minimum key depends on content type, and a null type is treated as NOVEL.
        binding.pricingBadge.minKey = AppSetting.instant.getMinimumKey(
                itemView.context,
                data.contentType ?: DisplayContent.ContentType.NOVEL
            )

        // For FREE or no type, isEarlyAccess and isCoinOnly are not written, so a recycled holder
        // keeps the values from its last bind.
        when (type) {
            Type.EARLY_ACCESS -> {
                binding.pricingBadge.isEarlyAccess = true
                binding.pricingBadge.isCoinOnly = false
            }
            Type.KEY_COIN -> {
                binding.pricingBadge.isEarlyAccess = false
                binding.pricingBadge.isCoinOnly = false
            }
            Type.COIN -> {
                binding.pricingBadge.isEarlyAccess = false
                binding.pricingBadge.isCoinOnly = true
            }
            else -> Unit
        }
    }

    /**
     * Pricing categories derived in bind; only COIN, KEY_COIN and EARLY_ACCESS change the badge
     * flags.
     */
    enum class Type {
        FREE,
        COIN,
        KEY_COIN,
        EARLY_ACCESS,
    }
}
