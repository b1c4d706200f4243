/*
 * A Runnable on a main-thread Handler moves one page and then reposts itself every intervalMillis.
 * startAutoScroll and stopAutoScroll turn it on and off. Touches and detaching pause it, and
 * lifting the finger or reattaching restarts it, while isAutoScroll keeps its value. Every path
 * removes pending callbacks before posting, so at most one run is queued.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import java.util.concurrent.TimeUnit

/**
 * A wrap-content ViewPager for banners that moves to the next page on its own every interval,
 * back to the first after the last. Touching it pauses the timer until the finger is lifted.
 */
class WrapContentAutoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WrapContentChildViewPager(context, attrs) {

    var isAutoScroll = false
        private set

    private var intervalMillis = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val scrollRunnable = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            // With zero or one page nothing moves, but the runnable keeps rescheduling, so pages
            // added later start moving.
            if (count > 1) {
                // For example, three pages go 0→1→2→0; the wrap back to 0 jumps without animation.
                val next = (currentItem + 1) % count
                setCurrentItem(next, next != 0)
            }
            handler.postDelayed(this, intervalMillis)
        }
    }

    fun startAutoScroll(interval: Long, unit: TimeUnit) {
        intervalMillis = unit.toMillis(interval)
        isAutoScroll = true
        handler.removeCallbacks(scrollRunnable)
        handler.postDelayed(scrollRunnable, intervalMillis)
    }

    fun stopAutoScroll() {
        isAutoScroll = false
        handler.removeCallbacks(scrollRunnable)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isAutoScroll) {
            when (ev.actionMasked) {
                // Touching down cancels the pending step. Lifting or cancelling restarts a full
                // interval, so the page does not move right after a swipe.
                MotionEvent.ACTION_DOWN -> handler.removeCallbacks(scrollRunnable)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(scrollRunnable)
                    handler.postDelayed(scrollRunnable, intervalMillis)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        // Detaching stops the timer but keeps isAutoScroll, so onAttachedToWindow can resume it.
        handler.removeCallbacks(scrollRunnable)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isAutoScroll) {
            handler.removeCallbacks(scrollRunnable)
            handler.postDelayed(scrollRunnable, intervalMillis)
        }
    }
}
