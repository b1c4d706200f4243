/*
 * ALIGN_CENTER is not passed to ImageSpan. The superclass gets ALIGN_BOTTOM for sizing, and draw
 * centres the drawable itself; other alignments use ImageSpan's own drawing.
 */
package com.melnevex.tunwalai.android.ktx

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An ImageSpan that can also sit centred on the text line (ALIGN_CENTER), on every API level.
 */
class IconSpan(drawable: Drawable, private val alignment: Int = ALIGN_BOTTOM) :
    ImageSpan(drawable, if (alignment == ALIGN_CENTER) ALIGN_BOTTOM else alignment) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (alignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            return
        }
        val d = drawable
        val fm = paint.fontMetricsInt
        // The midpoint of ascent and descent, offset from baseline y, is the text's visual centre,
        // and half the drawable's height is then subtracted. For example, with y=100, ascent=-40,
        // descent=10 and height 20, the result is 100-15-10=75.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        // Save and restore keep this translate from shifting later drawing on the canvas.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    companion object {
        const val ALIGN_BOTTOM = ImageSpan.ALIGN_BOTTOM
        const val ALIGN_BASELINE = ImageSpan.ALIGN_BASELINE
        const val ALIGN_CENTER = 2
    }
}
