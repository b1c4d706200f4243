/*
 * A ViewFlipper that, after inflation, shows the child chosen by the hvfInitialView attribute
 * instead of the first one.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper
import com.melnevex.tunwalai.android.R.styleable

class HotViewFlipper : ViewFlipper {

    private var initialView: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.theme.obtainStyledAttributes(attrs, styleable.HotViewFlipperAttrs, 0, 0)
        try {
            // Defaults to 0, as does the one-argument constructor, so the first child is shown.
            initialView = a.getInteger(styleable.HotViewFlipperAttrs_hvfInitialView, 0)
        } finally {
            a.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // An empty flipper has no child to select
        if (childCount > 0) {
            // Wraps past the child count, e.g. initialView 5 with 3 children shows child 2.
            displayedChild = initialView%childCount
        }
    }
}
