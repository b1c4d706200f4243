/*
 * Fills one row of promotion rates with two styled lines. The first shows a coin amount in brown,
 * followed by a plain "more than" text. The second shows a price label followed by either a free
 * text or a formatted price, also in brown.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.PromotionRatePriceAdapter
import com.melnevex.tunwalai.android.databinding.PromotionPriceRateItemviewBinding

class PromotionRatePriceViewHolder(val binding: PromotionPriceRateItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A null info still binds: the coin and the price are passed to the formatters as empty
     * strings.
     */
    fun bindInfo(info: PromotionRatePriceAdapter.PromotionRatePriceInfo?) {

        val sp = SpannableStringBuilder()
        val color = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorTextBrown))
        var start = sp.length
        sp.append(itemView.context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_formatted_coin, info?.coin ?: ""))
        // Only the formatted coin is coloured. The span ends before the space and the "more than"
        // text appended after it.
        sp.setSpan(color, start, sp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sp.append(" ")
        sp.append(itemView.context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_more_than))
        binding.txtCoin.text = sp


        val sp2 = SpannableStringBuilder()
        sp2.append(itemView.context.getText(com.melnevex.tunwalai.android.dev.ezy.R.string.text_price)).append(" ")

        val color2 = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorTextBrown))
        // The span start is taken after the label and its space, so only the value is coloured.
        start = sp2.length

        // The match is against the exact string "0"; other zero forms such as "0.0" go through the
        // price format.
        if (info?.price == "0") {
            sp2.append(itemView.context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.free))
        } else {
            sp2.append(itemView.context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.format_bath, info?.price ?: ""))
        }

        sp2.setSpan(color2, start, sp2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.txtPrice.text = sp2
    }
}
