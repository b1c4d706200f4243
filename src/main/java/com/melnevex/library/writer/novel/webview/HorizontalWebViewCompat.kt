/*
 * A paged horizontal WebView for a reader, in which swipes move one screen width at a time and
 * swipes past either end hand off to the listener as a chapter change. onTouchEvent measures each
 * swipe and calls turnPageLeft or turnPageRight. Those methods set currentPage, which also moves
 * currentIndex and targetX, and then run a 200 ms ObjectAnimator on scrollX. computeScroll snaps
 * any overshoot past _minOffset or _maxOffset back to targetX. mLockPage and blockingChangeChapter
 * are shared flags that pause page tracking and scroll handling during a touch, and for 250 ms
 * after a chapter hand-off.
 */
package com.melnevex.library.writer.novel.webview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log.d
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import misatra.performJavascript
import interfaceclass.OnScrollChangeListenerCompat
import utils.ListenScrollChangesHelper
import utils.ReaderUtils
import kotlin.math.abs

class HorizontalWebViewCompat(context: Context, attrs: AttributeSet) : BaseReaderWebview(context, attrs) {

    var _width = 0
    var isChangePage = false
    var mLockPage = false
    var isDetected = false
    var delta = 30
    var allowNextCp = false
    var allowPreviousCp = false
    var blockingChangeChapter = false
    var gotoIndexing = false
    var x1 = -1f
    var _minOffset = 0f
    var _maxOffset = 0f
    var _scrollForwarding = true

    val DISPLAY_MODE_2_COLUME = 2
    val SCROLL_X = "scrollX"
    var currentIndex = 0
    var _flingSpeed = 3000
    var mIsSingleTap = false
    var targetX = 0
    /**
     * The setter clamps negative values to 0 and moves currentIndex and targetX with the page.
     * With _width 1080, setting page 2 gives targetX 2160.
     */
    override var currentPage = 0
        set(value) {
            var value = value
            if (value < 0) value = 0
            field = value
            currentIndex = currentPage
            targetX = currentIndex * _width
        }


    init {
        setDelta()

        ListenScrollChangesHelper().apply {
            addViewToListen(this@HorizontalWebViewCompat, object : OnScrollChangeListenerCompat {
                override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    if (!mLockPage) {
                        // Page tracking is paused while a finger is down, so touch dragging does
                        // not renumber the page.
                        currentPage = scrollX / width
                    }

                    listener?.apply {
                         // The page is passed 1-based.
                         onScrollChange(currentPage + 1, pageCount)
                    }
                }
            })
        }
    }
    override fun getPercentScroll(): Double = scrollX.toDouble() / getScrollRange()

    override fun getScrollExtent(): Int {
        return computeHorizontalScrollExtent()
    }

    override fun getScrollRange(): Int {
        return computeHorizontalScrollRange()
    }

    override fun getScrollOffset(): Int {
        // This is the right edge of the viewport, not its left edge. At scrollX 2160 with extent
        // 1080 it returns 3240.
        return computeHorizontalScrollOffset() + computeHorizontalScrollExtent()
    }

    /**
     * With all vertical metrics reported as zero, the view only has a horizontal scroll range.
     */
    override fun computeVerticalScrollExtent(): Int = 0
    override fun computeVerticalScrollOffset(): Int = 0
    override fun computeVerticalScrollRange(): Int = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While touch is locked the event is not consumed, and swipe does not see it either.
        if(lockTouch) return false
        swipe?.onTouch(this@HorizontalWebViewCompat, ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = ev.x
                // The lock stays on until UP or CANCEL, which keeps both the scroll listener and
                // handleScrollCore idle during the drag.
                mLockPage = true
                return super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> return super.onTouchEvent(ev)
            MotionEvent.ACTION_UP -> {
                val x2 = ev.x
                val deltaX = x2 - x1
                // delta is 4% of the screen width, so on a 1080 px screen a swipe must travel more
                // than 43 px. A finger moving right goes to the previous page, and one moving left
                // goes to the next.
                if (abs(deltaX) > delta) {
                    if (x2 > x1) {
                        mLockPage = false
                        turnPageLeft()
                    } else {
                        mLockPage = false
                        turnPageRight()
                    }
                    return true
                }
                mLockPage = false
                return super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_CANCEL -> {
                mLockPage = false
                return super.onTouchEvent(ev)
            }
            else -> return super.onTouchEvent(ev)
        }
        return super.onTouchEvent(ev)
    }

    @SuppressLint("NewApi")
    fun turnPageLeft() {
        if (blockingChangeChapter) return
        if (currentIndex > 0) {
            // An offset equal to the extent means scrollX is 0. Otherwise, at scrollX 2160 with
            // extent 1080, (3240 - 1) / 1080 - 1 gives page 1, the one before.
            if (getScrollOffset() == getScrollExtent()) {
                currentPage = 0
            } else {
                currentPage = (getScrollOffset() - 1) / getScrollExtent() - 1
            }
            gotoIndexing = true
            targetX = width * currentIndex
            // Raising the lower bound to the destination lets handleScrollCore snap to targetX if
            // the scroll drops below it.
            _minOffset = targetX.toFloat()
            flingPrevious()

        } else {
            // On the first page the bounds collapse to 0, scroll handling is blocked for 250 ms,
            // and the listener is asked for the previous chapter.
            _minOffset = 0f
            _maxOffset = 0f
            blockingChangeChapter = true
            postDelayed({ blockingChangeChapter = false; allowPreviousCp = false }, 250)
            listener?.backPage(currentPage)
        }
    }

    @SuppressLint("NewApi")
    fun turnPageRight() {
        if (blockingChangeChapter) return
        // This case fires once the index or page has gone past the last page. The bounds are
        // pinned to the last page and the listener is asked for the next chapter.
        if (currentIndex > pageCount - 1 || currentPage > pageCount - 1) {
            _minOffset = (width * (pageCount - 1)).toFloat()
            _maxOffset = (width * (pageCount - 1)).toFloat()
            blockingChangeChapter = true
            postDelayed({ blockingChangeChapter = false;allowNextCp = false }, 250)
            listener?.nextPage(currentPage)
        } else {
            // The right edge divided by the extent is the next page index. At scrollX 1080 with
            // extent 1080 that is 2160 / 1080 = 2.
            currentPage = getScrollOffset() / getScrollExtent()
            gotoIndexing = true
            targetX = width * currentIndex
            _maxOffset = targetX.toFloat()
            flingNext()
        }
    }

    fun setDelta() {
        val displaymetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)
        // For example, 1080 px × 0.04 gives 43. This needs the context to be an Activity, or the
        // cast throws.
        delta = (displaymetrics.widthPixels * 0.04).toInt()
    }

    fun initFlingSpeed(pixelWidth: Int) {
        val densityDpi = ReaderUtils.getScreenWidthDP(context)
        val widthDp = ReaderUtils.dpToPx(densityDpi, context)
        // The speed is six times the screen width, after ReaderUtils converts that width from dp
        // to px.
        _flingSpeed = widthDp * 6
    }

    fun setFlingSpeed(value: Float) {
        _flingSpeed = value.toInt()
    }

    fun setScrollForwarding(value: Boolean) {
        _scrollForwarding = value
    }

    override fun computeScroll() {
        handleScroll()
    }

    fun handleScrollCore() {

        d("reader.test.state", "lockPage $mLockPage changePage $isChangePage currentPage $currentPage")
        d("reader.test.fling", "minOffset $_minOffset maxOffset $_maxOffset")
        // Nothing runs during a touch or a chapter hand-off, so the WebView's own scroller does
        // not advance then.
        if (blockingChangeChapter || mLockPage) return
        if (scrollX != targetX) {

            // The WebView's own scroll step runs first, and the result is then checked against the
            // bounds.
            super.computeScroll()

            if (scrollX > _maxOffset) {
                // Overshoot past the allowed window jumps straight to targetX and locks the page
                // until the next touch clears the lock.
                scrollTo(targetX, 0)
                mLockPage = true
            } else if (scrollX < _minOffset) {
                scrollTo(targetX, 0)
                mLockPage = true
            }
        }
    }

    fun handleScroll() {
        handleScrollCore()
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun scrollTo(x: Int, y: Int) {
        // Any vertical component is dropped, so the view never scrolls vertically.
        super.scrollTo(x, 0)
    }

    @SuppressLint("NewApi")
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0) {
            return
        }

        // Only the first positive width is recorded. Later size changes leave _width and the fling
        // speed unchanged.
        if (!isDetected) {
            _width = w
            initFlingSpeed(w)
            isDetected = true
        }
    }

    fun isWillNextChapter(): Boolean {
        // This is true within 50 px of the furthest scroll position. Example: with range 5400 and
        // extent 1080, any offset of 4270 or more counts.
        if (computeHorizontalScrollOffset() >= computeHorizontalScrollRange() - computeHorizontalScrollExtent() - 50) {
            println("nextpage")
            isChangePage = true
            return true
        }
        return false
    }

    fun isWillPreviousChapter(): Boolean {
        if (computeHorizontalScrollOffset() <= 0) {
            isChangePage = true
            return true
        }
        return false
    }

    fun flingNext() {
        if (isWillNextChapter()) {
            // Near the end, the move goes through turnPageRight's chapter-boundary path instead of
            // animating.
            turnPageRight()
            return
        }

        flingNext(false)
    }

    fun flingNext(isInvertScroll: Boolean) {
        if (isInvertScroll) {
            flingPrevious()
        } else {
            // Animate forward to the next page boundary
            val currentScroll = scrollX
            // This is the distance to the next page boundary. From scrollX 1500 at a _width of
            // 1080 the view moves 660, to 2160. From an exact boundary it moves a full page.
            val maxScroll = _width - scrollX % _width
            var t = currentScroll + maxScroll
            // ObjectAnimator drives the view's scrollX property from the current value to t,
            // linearly, over 200 ms.
            var a = ObjectAnimator.ofInt(this, "scrollX", scrollX, t)
            var interpolator = LinearInterpolator(this.context, null)
            a.interpolator = interpolator
            a.duration = 200
            a.start()
        }
    }


    /**
     * At offset 0 the move goes through turnPageLeft, which at index 0 hands off to the listener.
     */
    fun flingPrevious() {
        if (isWillPreviousChapter()) {
            turnPageLeft()
            return
        }
        flingPrevious(false)
    }


    @SuppressLint("NewApi")
    fun flingPrevious(isInvertScroll: Boolean) {
        if (isInvertScroll) {
            flingNext()
        } else {
            // Animate back to the start of the current page
            val currentScroll = scrollX
            // This is scrollX % _width, so from scrollX 1500 at a _width of 1080 the view
            // moves back 420 to 1080. From an exact boundary it moves back a full page.
            val maxScroll = if (scrollX % _width == 0) _width else scrollX % _width
            var t = currentScroll - maxScroll
            var a = ObjectAnimator.ofInt(this, "scrollX", scrollX, t)
            var interpolator = LinearInterpolator(this.context, null)
            a.interpolator = interpolator
            a.duration = 200
            a.start()
            a.addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                    // After the animation lands, the page is set to the right edge divided by the
                    // extent. A landing at 1080 with extent 1080 gives 2.
                    currentPage =  getScrollOffset() / getScrollExtent()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

            })
        }
    }

    override fun onReadyHtml() {
        isChangePage = false
        _minOffset = 0f
        // forceLockMinMax then replaces both bounds, so after a load the snap window is only the
        // current page.
        _maxOffset = (width * (pageCount - 1)).toFloat()
        forceLockMinMax()

    }
    fun forceLockMinMax() {
        _minOffset = (width * currentIndex).toFloat()
        _maxOffset = _minOffset
    }

    fun setIsSingletap(mIsSingleTap: Boolean) {
        this.mIsSingleTap = mIsSingleTap
    }

    override fun scrollToPercent(percentage: Float, animationMload: Boolean) {
        // The positioning is left to a scrollToPercent function in the loaded page's script.
        performJavascript("scrollToPercent($percentage)")
    }



    companion object {


    }



}
