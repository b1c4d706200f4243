/*
 * Shows a price as either a free icon or a coin amount, plus an optional key alternative. Each of
 * the three properties re-renders through invalidateView when it is assigned. XML attributes set
 * those properties during init.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.WidgetWriterPricingBinding
import utils.NumberFormatUtils
import kotlin.math.max

class WriterPricingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetWriterPricingBinding

    var coinCost: Int = 0
        set(value) {
            field = value
            invalidateView()
        }

    var isCoinOnly: Boolean = false
        set(value) {
            field = value
            invalidateView()
        }

    var minKey: Int = 0
        set(value) {
            field = value
            invalidateView()
        }

    init {
        // Must come before the attribute reads, because each property setter calls invalidateView,
        // which uses binding.
        binding = WidgetWriterPricingBinding.inflate(LayoutInflater.from(context), this, true)

        // Attribute indices follow the WriterPricingView styleable: coin cost, coin only, min keys
        context.theme.obtainStyledAttributes(attrs, R.styleable.WriterPricingView, defStyleAttr, 0).run {
            try {
                // Each of these three assignments goes through a setter, so invalidateView runs
                // once per attribute during construction.
                coinCost = getInt(0, 0)
                isCoinOnly = getBoolean(1, false)
                minKey = getInt(2, 0)
            } finally {
                // In finally, so the TypedArray is returned even if a read throws.
                recycle()
            }
        }
    }

    fun invalidateView() {
        // Only an exact 0 counts as free. A negative cost shows neither the free icon nor the
        // coin.
        binding.imageViewFree.visibility = if (coinCost == 0) View.VISIBLE else View.GONE
        binding.imageViewCoin.visibility = if (coinCost > 0) View.VISIBLE else View.GONE
        binding.textViewCoin.apply {
            visibility = if (coinCost > 0) View.VISIBLE else View.GONE
            text = NumberFormatUtils.numberFormatted(coinCost.toLong())
        }
        // The key option and its "or" label appear only for paid items that are not coin-only.
        binding.groupKey.visibility = if (coinCost > 0 && !isCoinOnly) View.VISIBLE else View.GONE
        // One key per 100 coins, but never fewer than minKey
        binding.textViewKey.text = NumberFormatUtils.numberFormatted(max(minKey, coinCost / 100).toLong())
        binding.textViewOr.visibility = if (coinCost > 0 && !isCoinOnly) View.VISIBLE else View.GONE
    }
}
