/*
 * Gives a ViewPager2 a carousel look: the centred page is full size and drawn on top, while its
 * neighbours shrink and slide inward.
 */
package com.melnevex.tunwalai.android.viewpager

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.melnevex.shared.utils.dp
import com.melnevex.tunwalai.android.dev.ezy.R

class ScalePageTransformer(private val itemCount: Int): ViewPager2.PageTransformer{
    companion object {}

    private var minScale: Float = 0.7f
    private var padding = dp(24)

    override fun transformPage(page: View, position: Float) {

        // With three or more items, pages more than 1.2 steps from the centre are hidden and skip
        // the rest of the transform.
        if (itemCount >= 3) {
            if (position > 1.2f || position < -1.2f) {
                page.visibility = View.GONE
                return
            } else {
                page.visibility = View.VISIBLE
            }
        }

        val pageWidth = page.measuredWidth.toFloat()
        // Despite its name, this holds the preview view's width, and it throws if that view is
        // missing.
        val pageHeight = page.findViewById<View>(R.id.tunlist_preview_view)!!.measuredWidth.toFloat()

        // Falls linearly from 1 at position 0 to minScale at ±1, so a page at 0.5 gets a scale of
        // 0.85.
        val scaleFactor =
            Math.max(minScale, Math.min(1f, minScale + (1f - minScale) * (1f - Math.abs(position))))

        val vertical = (pageHeight - pageHeight * minScale) / 2 + padding
        // Both branches reduce to position × (pageHeight − vertical).
        val horizon = if (position > 0) {
            //page on the right
            pageHeight - pageHeight * (1f - position) - vertical + vertical * (1f - position)
        } else if (position < 0) {
            //page on the left
            -pageHeight + pageHeight * (1f + position) + vertical - vertical * (1f + position)
        } else {
            0f
        }
        // Subtracting pageWidth × position cancels the pager's own offset, so only horizon is
        // left.
        val translationX = horizon - pageWidth * position

        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
        page.translationX = translationX
        page.translationZ = if (position in -0.5f..0.5f) 1f else 0f
    }
}
