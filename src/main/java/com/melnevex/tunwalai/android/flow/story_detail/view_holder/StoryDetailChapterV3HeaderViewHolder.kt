/*
 * Binds the chapter list header: the filter button, the chapter total and an optional bundle
 * purchase panel driven by PaywallInfo. When info is null the panel is hidden. Otherwise it shows
 * the chapter count and the discounted coin price, and when a discount exists it also shows the
 * struck-through full price and the discount percent. Taps go to the listener for filtering and
 * buying.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.TypedValue
import android.view.View

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.databinding.LayoutStoryDetailChapterHeaderWithtunmaoBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

import java.text.DecimalFormat
import java.text.Format

class StoryDetailChapterV3HeaderViewHolder(val binding: LayoutStoryDetailChapterHeaderWithtunmaoBinding) :
    RecyclerView.ViewHolder(binding.root) {


    @SuppressLint("SetTextI18n")
    fun bind(
        totalCount: Int?, filter: String, listener: OnStoryDetailAdapterListener?,
        info: PaywallInfo?, model: StoryDetailModel?, showHeader: Boolean
    ) {

        binding.clHeader.visibility = if (showHeader) View.VISIBLE else View.GONE

        binding.buttonStoryFilter.setOnClickListener {

            listener?.onStoryFilterClick()
        }

        // A null totalCount leaves the parentheses empty.
        binding.textViewSortCount.text = "ตอนทั้งหมด (${totalCount ?: ""})"
        binding.buttonStoryFilter.text = filter


        info?.let {
            binding.clTunmao.visible()
            // The description text resizes between 12sp and 20sp in 1sp steps to fit its bounds.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.textViewDescription, 12, 20, 1, TypedValue.COMPLEX_UNIT_SP
            )
            binding.textViewChapterCount.text = it.chapterCount.toString() + " ตอน"
            // Groups digits in threes, so 1234567 becomes 1,234,567 where the locale uses commas.
            val format: Format = DecimalFormat("#,###,###")

            if (it.discountPercent > 0) {
                binding.textViewFullPrice.visibility = View.VISIBLE
                binding.textViewDiscount.visibility = View.VISIBLE
                binding.textViewDiscount.text = "-" + it.discountPercent + "%"
            } else {
                binding.textViewDiscount.visibility = View.GONE
                binding.textViewFullPrice.visibility = View.GONE
            }

            val tunMaoPrice: String = format.format(it.coinAfterDiscount)
            val tunMaoFullPrice: String = format.format(it.coinBeforeDiscount)

            binding.textViewPrice.text = tunMaoPrice
            // The strike-through flag is OR-ed into the existing flags, so rebinding keeps it set
            // and leaves the other paint flags alone.
            binding.textViewFullPrice.paintFlags = binding.textViewFullPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.textViewFullPrice.text = tunMaoFullPrice

            binding.buttonBuyCoin.setOnClickListener { _ -> listener?.onBuyAllClick(it.chapterCount) }

        } ?: kotlin.run {
            binding.clTunmao.gone()
        }


    }
}
