/*
 * Abstract WebView base for a paged reader. It holds the current page, the page count, a touch
 * lock and a behavior listener, and forwards confirmed single taps to the listener. Subclasses
 * supply the scroll geometry and, once the HTML is ready, the page count.
 */
package com.melnevex.library.writer.novel.webview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import misatra.performJavascript
import interfaceclass.OnBehaviorListener
import interfaceclass.OnSwipeTouchListener

abstract class BaseReaderWebview(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    open var currentPage = 0
    open var swipe: OnSwipeTouchListener? = null
    open var listener: OnBehaviorListener? = null
    /**
     * When true, onTouchEvent returns false before any gesture detection runs, so the view ignores
     * touches.
     */
    open var lockTouch = false
    open var pageCount = 0
    lateinit var singleTapGesture: GestureDetector

    init {
        // Confirmed taps fire only after the double-tap timeout passes without a second tap, so a
        // double tap never reaches singleTap.
        singleTapGesture = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                singleTap()
                return super.onSingleTapConfirmed(e)
            }
        })
    }

    fun setOnBehaviorListener(listener: OnBehaviorListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockTouch) return false
        // The detector only observes the event; its result is ignored and WebView still handles
        // the event.
        singleTapGesture.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
    abstract fun getPercentScroll(): Double
    abstract fun getScrollExtent(): Int
    abstract fun getScrollRange(): Int
    abstract fun getScrollOffset(): Int

    open fun scrollToPercent(percent: Float, isBoto: Boolean) {
        performJavascript("scrollToPercent($percent)")
    }

    open fun onReadyHtml(){

    }

    open fun singleTap(){
        listener?.onSingleTap()
    }

    companion object {}

}
