/*
 * Drawable wrapper that draws one inner drawable rotated by mAngle degrees about the center of its
 * own bounds, passing its bounds on to the inner drawable.
 */
package com.melnevex.tunwalai.android.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class RotateDrawable : Drawable() {

    private var mDrawable: Drawable? = null
    private var mAngle = 0f

    fun setDrawable(drawable: Drawable?) {
        mDrawable = drawable
        // Bounds pass to the inner drawable here and again on every later bounds change.
        if (mDrawable != null) mDrawable!!.bounds = bounds
    }

    override fun onBoundsChange(bounds: Rect) {
        mDrawable?.bounds = bounds
    }

    private fun getDrawable(): Drawable {
        // Throws if no drawable was set, so draw requires a prior setDrawable call with a non-null
        // drawable.
        return mDrawable!!
    }

    fun setAngle(angle: Float) {
        // Only stores the angle; it takes effect on the next draw.
        mAngle = angle
    }

    override fun setAlpha(alpha: Int) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    override fun setColorFilter(cf: ColorFilter?) {}

    override fun getIntrinsicWidth(): Int {
        // Bounds count as set whenever they differ from an all-zero Rect, and then their size
        // wins; for example, 10,10,50,30 gives width 40. Otherwise the inner drawable's intrinsic
        // width is used, or -1 when there is none.
        val boundSize = bounds != ZERO_BOUNDS_RECT
        return if (boundSize)
            bounds.right - bounds.left
        else
            if (mDrawable != null) mDrawable!!.intrinsicWidth else -1
    }

    override fun getIntrinsicHeight(): Int {
        // Same rule as the width, on the vertical axis.
        val boundSize = bounds != ZERO_BOUNDS_RECT
        return if (boundSize)
            bounds.bottom - bounds.top
        else
            if (mDrawable != null) mDrawable!!.intrinsicHeight else -1
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val w = bounds.right - bounds.left
        val h = bounds.bottom - bounds.top
        val saveCount = canvas.save()
        // The pivot is the center of the bounds, e.g. (20, 20) for 40×40 bounds at 0,0.
        canvas.rotate(mAngle, bounds.left + w / 2.0f, bounds.top + h / 2.0f)
        getDrawable().draw(canvas)
        // Restoring to the saved count undoes the rotation for anything drawn afterwards.
        canvas.restoreToCount(saveCount)
    }

    companion object {
        private val ZERO_BOUNDS_RECT = Rect()
    }
}
