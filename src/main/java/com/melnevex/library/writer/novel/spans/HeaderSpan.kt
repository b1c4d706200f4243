/*
 * Draws header text at a fixed 72-pixel size in bold, changing the paint the same way for both
 * drawing and measuring.
 */
package com.melnevex.library.writer.novel.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan

class HeaderSpan() : AbsoluteSizeSpan(72) {

    companion object {}

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
    }

    override fun updateMeasureState(ds: TextPaint) {
        super.updateMeasureState(ds)
        // Bold is also applied while measuring, so layout reserves width for the heavier glyphs
        // that are later drawn.
        ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
    }
}
