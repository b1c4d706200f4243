/*
 * Keeps every compound drawable of a TextView at the same square size of mDrawableSize pixels. The
 * size is read from dtvDrawableSize in init, and the drawables already set on the view are then
 * resized. The set overrides give drawables passed in later the same bounds, and the
 * intrinsic-bounds relative setter is routed into the sized one. In the layout editor
 * (isInEditMode) the overrides pass drawables through untouched.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melnevex.shared.utils.dp
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.noveltap.utils.toDp
import com.melnevex.tunwalai.android.R.styleable

open class DrawableTextView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
    AppCompatTextView(context, set) {

    var mDrawableSize = 20.dp().toInt()

    /**
     * Takes dp and stores pixels; drawables already shown keep their old bounds until
     * resizeCompoundDrawables runs or new drawables are set.
     */
    fun setDrawableSize(dp: Int) {
        mDrawableSize = dp.dpi()
    }

    init {
        context.obtainStyledAttributes(set, styleable.DrawableTextView).apply {
            try {
                mDrawableSize = getDimensionPixelSize(styleable.DrawableTextView_dtvDrawableSize, 20.toDp().toInt())
            } finally {
                recycle()
                // Anything the superclass constructor applied saw mDrawableSize still at 0, since
                // property initializers run only after it. This pass applies the final size.
                resizeCompoundDrawables()
            }
        }
    }


    fun resizeCompoundDrawables() {
        val compoundDrawables = compoundDrawables
        // A size of 0 or less leaves the bounds alone, but the drawables are still set again
        // below.
        if (mDrawableSize > 0) {
            for (drawable in compoundDrawables) {
                drawable?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
            }
        }
        // Calling super directly skips this class's override, so the bounds just assigned are
        // applied as they are.
        super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        if (isInEditMode) {
            super.setCompoundDrawables(left, top, right, bottom)
            return
        }
        // Every non-null drawable becomes the same square whatever its own aspect ratio; null
        // sides stay empty.
        left?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        top?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        right?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        bottom?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        super.setCompoundDrawables(left, top, right, bottom)
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        if (isInEditMode) {
            super.setCompoundDrawablesRelative(start, top, end, bottom)
            return
        }
        start?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        top?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        end?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        bottom?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }


    /**
     * Routing to the sized relative setter throws away the drawables' intrinsic bounds.
     */
    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        if (isInEditMode) {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
            return
        }
        setCompoundDrawablesRelative(start, top, end, bottom)
    }

    companion object {}
}
