/*
 * Places a drawable inline in text and offsets it vertically from the bottom-aligned position
 * ImageSpan would use. The drawable is held through a weak reference and fetched again from
 * ImageSpan's drawable when that reference is cleared. getSize reports the drawable's right bound
 * as the width and copies the paint's font metrics unchanged. draw then translates the canvas to
 * the computed offset before drawing.
 */
package com.melnevex.tunwalai.android.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * A [ImageSpan] aligned vertically center instead of bottom.
 *
 */
class CenterVerticalImageSpan(d: Drawable) : ImageSpan(d, ALIGN_BOTTOM) {
    private var mDrawableRef: WeakReference<Drawable>

    /**
     * If the weak reference has been cleared, the drawable is read again and wrapped in a new
     * reference.
     */
    private val cacheDrawable: Drawable
        get() {
            var d = mDrawableRef.get()
            if (d == null) {
                mDrawableRef = WeakReference(drawable)
                d = drawable
            }
            return d
        }

    init {
        mDrawableRef = WeakReference(d)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?,
        start: Int, end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        val d = cacheDrawable
        val rect = d.bounds

        if (fontMetricsInt != null) {
            val fmPaint = paint.fontMetricsInt

            // copy the paint's font metrics.
            fontMetricsInt.ascent = fmPaint.ascent
            fontMetricsInt.descent = fmPaint.descent
            fontMetricsInt.top = fmPaint.top
            fontMetricsInt.bottom = fmPaint.bottom
        }

        // The width comes from bounds.right, so the drawable needs bounds set before layout;
        // default bounds give zero width.
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int,
        x: Float,
        top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        val b = cacheDrawable

        canvas.save()

        val transy: Float

        val ascent = paint.fontMetricsInt.ascent
        val descent = paint.fontMetricsInt.descent
        // Example: bottom 100, bounds.bottom 40, intrinsic height 40, ascent -20, descent 6 gives
        // 60 + (40 - 6 - 20) / 2 = 67.
        transy = bottom - b.bounds.bottom + (b.intrinsicHeight - descent + ascent) / 2.0f

        canvas.translate(x, transy)
        b.draw(canvas)
        canvas.restore()
    }
}
