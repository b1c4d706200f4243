/*
 * Draws subheader text at a fixed 62-pixel size in bold, which is ten pixels smaller than
 * HeaderSpan.
 */
package com.melnevex.library.writer.novel.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan

class SubHeaderSpan() : AbsoluteSizeSpan(62) {

    companion object {}

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
    }

    override fun updateMeasureState(ds: TextPaint) {
        super.updateMeasureState(ds)
        // Bold is set in the measure pass as well as the draw pass, so measured widths match the
        // drawn text.
        ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
    }
}
