/*
 * Holds a width and height in pixels and changes them by 1% per recursive step until they fall
 * inside bounds. The bounds are given in dp and converted to pixels for the current screen. To use
 * it, construct it, optionally adjust the public bounds, call scale, then read getWidth and
 * getHeight.
 */
package com.melnevex.tunwalai.android.utils

import android.util.TypedValue

import com.melnevex.tunwalai.android.manager.Contextor

class Size(width: Number, height: Number) {

    private var mWidth: Double
    private var mHeight: Double
    /**
     * The bounds are converted when the object is built, so Contextor must already hold a context.
     * At density 2.0, 80 dp becomes 160 px and 220 dp becomes 440 px.
     */
    var minWidth = dp2px(MIN_WIDTH).toDouble()
    var minHeight = dp2px(MIN_HEIGHT).toDouble()
    var maxWidth = dp2px(MAX_WIDTH).toDouble()
    var maxHeight = dp2px(MAX_HEIGHT).toDouble()

    init {
        mWidth = width.toDouble()
        mHeight = height.toDouble() }

    companion object {
        const val MAX_WIDTH = 220
        const val MAX_HEIGHT = 220
        const val MIN_WIDTH = 80
        const val MIN_HEIGHT = 80
    }

    private fun dp2px(number: Number): Number {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number.toFloat(),
                Contextor.getInstance().context.resources.displayMetrics)
    }


    fun getWidth(): Number = mWidth
    fun getHeight(): Number = mHeight

    // Grows or shrinks the size in 1% steps until it fits within the min/max bounds.
    fun scale() {
        if (mWidth < minWidth || mHeight < minHeight) {
            scaleUp()
        } else if (mWidth > maxWidth || mHeight > maxHeight) {
            scaleDown()
        }
    }

    /**
     * Each step is one recursive call. The max check at entry stops growth once either side passes
     * the max, even if the other side is still below the min. With bounds of 160 to 440, a 100×300
     * size stops after 39 steps at about 147×442. A zero side never grows, so both sides must be
     * positive.
     */
    private fun scaleUp() {
        if (mWidth > maxWidth || mHeight > maxHeight) return
        var newWidth = mWidth.toDouble()
        newWidth *= 1.01
        mWidth = newWidth
        var newHeight = mHeight.toDouble()
        newHeight *= 1.01
        mHeight = newHeight

        if (newWidth < minWidth || newHeight < minHeight) scaleUp()
    }

    /**
     * Mirrors scaleUp: shrinks by 1% per recursive call while either side exceeds the max. It
     * stops at entry once either side is below the min.
     */
    private fun scaleDown() {
        if (mWidth < minWidth || mHeight < minHeight) return
        var newWidth = mWidth.toDouble()
        newWidth *= 0.99
        mWidth = newWidth
        var newHeight = mHeight.toDouble()
        newHeight *= 0.99
        mHeight = newHeight

        if (newWidth > maxWidth || newHeight > maxHeight) scaleDown()
    }
}
