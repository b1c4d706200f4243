/*
 * Badge that shows an item's price: a free icon when coinCost is 0, or a coin image with the cost
 * printed on it when coinCost is above 0. Paid items that are not coin-only also get a free-wait
 * key icon, dimmed to 0.4 alpha for early access. Every property setter stores its value and then
 * reruns invalidateBadge, which recomputes all icon visibility from the current fields. Each
 * refresh with a visible coin decodes a fresh bitmap and draws the number onto it.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.WidgetPricingBadgeBinding
import com.melnevex.tunwalai.android.utils.Util

class PricingBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    private val binding: WidgetPricingBadgeBinding =
        WidgetPricingBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    var isCoinOnly = false
        set(value) {
            field = value
            invalidateBadge()
        }

    var coinCost = 0
        set(value) {
            field = value
            invalidateBadge()
        }

    var isEarlyAccess = false
        set(value) {
            field = value
            invalidateBadge()
        }

    var hasUnlocker = false
        set(value) {
            field = value
            invalidateBadge()
        }

    var minKey = 0
        set(value) {
            field = value
            invalidateBadge()
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            com.melnevex.tunwalai.android.R.styleable.PricingBadgeView, defStyle, 0
        ).run {
            try {
                // Indexes 0 to 2 map to cost, coin-only and early access; each assignment goes
                // through its setter and so refreshes the badge.
                coinCost = getInt(0, 0)
                isCoinOnly = getBoolean(1, false)
                isEarlyAccess = getBoolean(2, false)
            } finally {
                recycle()
            }
        }

        // Runs one more refresh in the layout editor; at runtime the setters above have already
        // refreshed it.
        if (isInEditMode) {
            invalidateBadge()
        }
    }

    private fun invalidateBadge() {
        // A negative coinCost matches neither check, hiding both the free and the coin icon.
        binding.imageViewFree.isVisible = coinCost == 0
        binding.imageViewCoin.isVisible = coinCost > 0

        if (binding.imageViewCoin.isVisible) {
            binding.imageViewCoin.setImageBitmap(generateCoinBitmapBadge(R.drawable.ic_coinonly, coinCost))
        }
        // Example: coinCost 30 with isCoinOnly false shows the key group; the same cost with
        // isCoinOnly true hides it.
        binding.groupFreeWait.isVisible = coinCost > 0 && !isCoinOnly
        if (binding.groupFreeWait.isVisible) {
            binding.imageViewFreeWait.setImageResource(R.drawable.ic_free_key)
            if (isEarlyAccess) {
                binding.imageViewFreeWait.alpha = 0.4f
            } else {
                binding.imageViewFreeWait.alpha = 1.0f
            }
        }
    }

    private fun generateCoinBitmapBadge(drawableId: Int, value: Int): Bitmap {
        val textSpaceH = Util.convertDpToPixel(5f, context)
        val bounds = Rect()
        val text = value.toString()

        val options = BitmapFactory.Options()
        // Canvas can only draw into a mutable bitmap, so the resource is decoded mutable; each
        // call decodes a new copy and draws onto that.
        options.inMutable = true
        val bm = BitmapFactory.decodeResource(resources, drawableId, options)
        val mCanvas = Canvas(bm)
        val mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = Util.convertDpToPixel(12f, context)

            // The custom font is skipped in the layout editor, which falls back to the default
            // typeface.
            if (!isInEditMode) {
                val font = ResourcesCompat.getFont(context, com.melnevex.shared.models.R.font.mn_pae_thai_3_2_1)!!
                typeface = Typeface.create(font, Typeface.BOLD)
            }

            setShadowLayer(5f, 0f, -2f, Color.BLACK)
        }

        // Measures the digits so they can be centered horizontally.
        mTextPaint.getTextBounds(text, 0, text.length, bounds)

        // x is half the bitmap width minus half the text width; for example, 60 and 20 give 20.
        // The baseline sits 5 dp above the bitmap's bottom edge.
        mCanvas.drawText(
            text,
            bm.width / 2f - bounds.width() / 2f,
            (bm.height - textSpaceH),
            mTextPaint
        )
        return bm
    }

}
