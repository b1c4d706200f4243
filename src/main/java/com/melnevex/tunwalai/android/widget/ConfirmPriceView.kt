/*
 * Shows a price as a coin amount plus a key amount, or a free label when the cost is zero.
 * Assigning minKey, coinCost or isCoinOnly stores the value and then calls invalidateView.
 * invalidateView redraws every label and group from all three values, so they can be set in any
 * order. The key amount is the larger of minKey and coinCost / 100, using integer division.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.melnevex.tunwalai.android.databinding.WidgetConfirmPriceBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import utils.NumberFormatUtils
import kotlin.math.max

class ConfirmPriceView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with attachToParent set to true, so the layout's views become children of this
   * ConstraintLayout.
   */
  var binding = WidgetConfirmPriceBinding.inflate(context.inflater, this, true)
  var minKey = 0
    set(value) {
      field = value
      invalidateView()
    }
  var coinCost = 0
    set(value) {
      field = value
      invalidateView()
    }
  var isCoinOnly = false
    set(value) {
      field = value
      invalidateView()
    }

  fun invalidateView() = binding.run {
    imageViewCoin.isVisible = coinCost > 0
    textViewCoin.isVisible = coinCost > 0
    textViewCoin.text =
      context.getString(R.string.text_formatted_coin, NumberFormatUtils.numberFormatted(coinCost.toLong()))
    textViewKey.text =
      context.getString(R.string.text_formatted_key, NumberFormatUtils.numberFormatted(max(minKey, coinCost / 100).toLong()))
    groupCoin.isVisible = coinCost > 0
    // Keys appear only when there is a cost and the price is not coin-only.
    groupKey.isVisible = coinCost > 0 && !isCoinOnly
    // A negative coinCost hides the coin group, the key group and the free label all at once.
    textViewFree.isVisible = coinCost == 0
  }
}
