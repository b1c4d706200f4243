/*
 * Shifts spanned text vertically by an amount based on the measured height of a fixed string plus
 * a padding, the same way for drawing and measuring.
 */
package com.melnevex.tunwalai.android.ui

import android.graphics.Rect
import android.text.TextPaint
import android.text.style.SuperscriptSpan

class SuperscriptRelativeSpan(
    private val text: String,
    private val padding: Int
) : SuperscriptSpan() {

    private val bound = Rect()

    override fun updateDrawState(textPaint: TextPaint) {
        if (bound.isEmpty) {
            textPaint.getTextBounds(text, 0, text.length, bound)
        }
        // The new shift is twice the old one, minus the height, plus the padding. For example, 0,
        // 20 and 4 give -16, which raises the text.
        textPaint.baselineShift += textPaint.baselineShift - bound.height() + padding
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        if (bound.isEmpty) {
            textPaint.getTextBounds(text, 0, text.length, bound)
        }
        textPaint.baselineShift += textPaint.baselineShift - bound.height() + padding
    }
}
