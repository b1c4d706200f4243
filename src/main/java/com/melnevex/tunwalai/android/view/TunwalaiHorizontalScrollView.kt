package com.melnevex.tunwalai.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

/**
 * A HorizontalScrollView for the paged reader: scrolling can be switched off, scroll changes are
 * reported to an OnScrollListener, and scrollToPosition moves to a page (one view width each).
 */
class TunwalaiHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnScrollListener {
        fun onScroll(view: View, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int)
    }

    private var isScrollingEnabled = true
    private var onScrollListener: OnScrollListener? = null

    fun setEnableScrolling(enableScrolling: Boolean) {
        isScrollingEnabled = enableScrolling
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        onScrollListener = listener
    }

    /**
     * Scrolls to the start of the given page; page 0 is the first.
     */
    fun scrollToPosition(page: Int, smooth: Boolean) {
        val x = page.coerceAtLeast(0) * width
        if (smooth) smoothScrollTo(x, 0) else scrollTo(x, 0)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScroll(this, l, t, oldl, oldt)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isScrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isScrollingEnabled && super.onTouchEvent(ev)
    }
}
