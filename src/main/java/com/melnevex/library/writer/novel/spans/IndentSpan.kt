/*
 * Indents the first lines of a paragraph by a fixed margin and draws nothing inside that margin.
 */
package com.melnevex.library.writer.novel.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class IndentSpan(
    @JvmField val line: Int, @JvmField val margin: Int
) : LeadingMarginSpan.LeadingMarginSpan2 {

    companion object {
        fun firstLineIndent(): IndentSpan {
            // Only the paragraph's first line is pushed in, by 57 pixels.
            return IndentSpan(line = 1, margin = 57)
        }
    }

    /**
     * Left empty on purpose: the span only reserves space and paints nothing there.
     */
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {

    }

    override fun getLeadingMarginLineCount(): Int {
        return line
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return if (first) {
            margin
        } else {
            0
        }
    }
}
