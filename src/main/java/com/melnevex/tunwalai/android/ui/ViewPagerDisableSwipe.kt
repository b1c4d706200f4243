/*
 * A ViewPager that can ignore touch input entirely. setCurrentItem still changes pages.
 */
package com.melnevex.tunwalai.android.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off; pages can still be changed in code.
 */
class ViewPagerDisableSwipe @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Read on every touch event, so a change applies from the next event.
     */
    private var isSwipeEnabled = true

    fun setEnabledSwipe(enabled: Boolean) {
        isSwipeEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Short-circuits: while disabled, super is never called, so the pager does not even track
        // the drag.
        return isSwipeEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning false while disabled leaves the event unhandled by the pager.
        return isSwipeEnabled && super.onTouchEvent(ev)
    }
}
