/*
 * Draws an optional filled circle and then an optional bitmap icon, both centred, on top of the
 * normal image content. setForegroundColor sets the paint colour and switches the circle on,
 * setForegroundIcon rasterises a drawable, and each call invalidates so that onDraw repaints with
 * the new layers.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

class ForegroundIconImageView : AppCompatImageView {

    private var foregroundBitmap: Bitmap? = null
    private var foregroundColor: Int? = null
    private var radius: Float = 0.toFloat()

    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The circle's radius is half the measured width, so the circle spans the view's full
        // width.
        radius = measuredWidth / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        val x: Float = measuredWidth / 2f
        val y: Float = measuredHeight / 2f
        // A set colour only switches the circle on; the colour itself is already held in paint.
        foregroundColor?.apply {
            canvas.drawCircle(x, y, radius, paint)
        }

        /**
         * Draw foreground image
         */
        foregroundBitmap?.apply {
            // The bitmap is drawn at its own pixel size around the centre, e.g. a 24-px icon in a
            // 100-px-wide view starts at 50 - 12 = 38.
            val px = x - (this.width / 2)
            val py = y - (this.height / 2)
            canvas.drawBitmap(this, px, py, null)
        }
        canvas.restore()
    }

    /**
     * The drawable is rasterised once here. The view is invalidated so it appears on the next
     * draw.
     */
    fun setForegroundIcon(drawable: Drawable){
        foregroundBitmap = drawable.toBitmap()
        invalidate()
    }

    fun setForegroundColor(color: Int) {
        foregroundColor = color
        paint.color = color
        invalidate()
    }

}
