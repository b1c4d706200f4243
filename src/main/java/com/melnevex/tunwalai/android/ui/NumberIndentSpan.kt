/*
 * Draws a label such as "3." in the leading margin of a paragraph's first line, reserving
 * leadWidth plus gapWidth pixels (45 by default).
 */
package com.melnevex.tunwalai.android.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class NumberIndentSpan(private val number: Int, private val leadWidth: Int = 15, private val gapWidth: Int = 30) : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        return leadWidth + gapWidth
    }

    override fun drawLeadingMargin(
            c: Canvas?,
            p: Paint,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence?,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout?) {
        if (!first) return
        val msg = "$number."
        val msgWidth = p.measureText(msg)
        // Centres the label on a point leadWidth from the margin edge, and dir is -1 for
        // right-to-left text. With x 0, dir 1 and a 10 px label, msgX is 15 - 5 = 10.
        val msgX: Float = x + dir * leadWidth - (msgWidth / 2)
        c?.drawText(msg, msgX, baseline.toFloat(), p)
    }
}
