/*
 * Horizontal paged reader view that turns touch drags into page turns, and asks the listener for
 * the next or previous chapter when a swipe runs past the last or first page. onTouchEvent hands
 * each event to the swipe listener, then on release chooses between snapping back and turning a
 * page from the drag deltas. turnPageLeft and turnPageRight move currentPage and scroll by
 * JavaScript on Android M and later, or by scrollBy below M. pageCount must be set by onReadyHtml
 * before the edge checks give useful answers. allowPreviousCp, allowNextCp and
 * blockingChangeChapter are shared between the swipe callbacks and the page-turn methods.
 */
package com.melnevex.library.writer.novel.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import misatra.performJavascript
import interfaceclass.OnScrollChangeListenerCompat
import interfaceclass.OnSwipeTouchListener
import utils.ListenScrollChangesHelper

class HorizontalWebView(context: Context, attrs: AttributeSet) : BaseReaderWebview(context, attrs) {

    /**
     * Set by one swipe at the first or last page, so that a second swipe in the same direction
     * changes chapter.
     */
    var allowPreviousCp = false
    var allowNextCp = false
    var x1 = -1f
    var deltaX = 0f
    var deltaY = 0f
    var y1 = -1f
    /**
     * Minimum horizontal drag in pixels for a page turn; init replaces it through setDelta.
     */
    var delta = 30
    /**
     * Set for 250 ms after a chapter change is requested, so that overlapping swipe and touch
     * handlers request one chapter change, not two.
     */
    var blockingChangeChapter = false

    init {
        setDelta()
        swipe = object : OnSwipeTouchListener(context) {
            override fun onSwipeLeft() {
                super.onSwipeLeft()
                if (blockingChangeChapter) return
                if (allowNextCp) {
                    allowNextCp = false
                    blockingChangeChapter = true
                    postDelayed({
                        blockingChangeChapter = false
                        allowNextCp = false
                    }, 250)
                    listener?.nextPage(currentPage)
                } else {
                    // At the last page, for example page 3 with pageCount 4, the first left swipe
                    // only sets allowNextCp.
                    if (currentPage == pageCount - 1) {
                        allowNextCp = true
                    }
                }
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                if (blockingChangeChapter) return
                if (allowPreviousCp) {
                    allowPreviousCp = false
                    blockingChangeChapter = true
                    Log.d("yu.test.chapter", "blocking ${blockingChangeChapter}")
                    postDelayed({
                        blockingChangeChapter = false
                        allowPreviousCp = false
                        Log.d("yu.test.chapter", "blocking ${blockingChangeChapter}")
                    }, 250)
                    listener?.backPage(currentPage)
                } else {
                    if (currentPage == 0) {
                        allowPreviousCp = true
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and later this listener only reports; the page-turn methods keep currentPage,
            // and the listener receives the page as a 1-based number.
            this.setOnScrollChangeListener { _, _, _, _, _ ->
                listener?.onScrollChange(currentPage + 1, pageCount)
            }
        } else {
            ListenScrollChangesHelper().addViewToListen(this, object : OnScrollChangeListenerCompat {
                override fun onScrollChange(v: View, i: Int, i1: Int, i2: Int, i3: Int) {
                    // Below M the page is derived from scroll position: left edge 2000 over
                    // extent 1000 gives 2.
                    val extent = getScrollExtent()
                    if (extent > 0) currentPage = computeHorizontalScrollOffset() / extent
                    listener?.onScrollChange(currentPage + 1, pageCount)
                }
            })
        }
    }

    override fun getPercentScroll(): Double {
        return scrollX.toDouble() / getScrollRange()
    }

    override fun getScrollExtent(): Int {
        return computeHorizontalScrollExtent()
    }

    override fun getScrollRange(): Int {
        return computeHorizontalScrollRange()
    }

    /**
     * Returns the right edge of the visible area: an offset of 2000 plus an extent of 1000 gives
     * 3000.
     */
    override fun getScrollOffset(): Int {
        return computeHorizontalScrollOffset() + computeHorizontalScrollExtent()
    }

    /**
     * Snaps back after a drag that did not turn a page. On M and later it animates to currentPage;
     * below M it undoes the last horizontal drag.
     */
    fun adjustScroll() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            performJavascript("animateScrollToPage($currentPage)")
        else
            scrollBy(-deltaX.toInt(), 0)
    }

    fun setDelta() {
        val displayMetrics = DisplayMetrics()
        // The view's context must be an Activity; the cast throws otherwise.
        val wm = (context as Activity)!!.getWindowManager()
        wm.defaultDisplay.getMetrics(displayMetrics)
        // 4% of the screen width: a display 1080 px wide gives 43 px.
        delta = (displayMetrics.widthPixels * 0.04).toInt()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockTouch) return false
        // The swipe listener sees every event first, including events that this method then
        // handles or consumes.
        swipe?.onTouch(this, event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = event.x
                y1 = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves go straight to WebView, so the content follows the finger during the drag.
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                val x2 = event.x
                val y2 = event.y
                deltaX = x2 - x1
                deltaY = y2 - y1
                val SWIPE_THRESHOLD = ViewConfiguration.get(context).scaledTouchSlop
                //Movement direction determination
                if (Math.abs(deltaX) >= SWIPE_THRESHOLD || Math.abs(deltaY) >= SWIPE_THRESHOLD) {
                    // Deltas under the system touch slop count as a tap and fall through to
                    // WebView.
                    if (Math.abs(deltaY) >= Math.abs(deltaX)) {
                        //vertical movement
                        adjustScroll()
                        return false
                    } else {
                        // Example with delta 43: a drag of -60 px passes and turns to the next
                        // page, while a drag of -30 px only snaps back.
                        if (Math.abs(deltaX) > delta) {
                            if (x2 > x1) {
                                // Turn to previous page
                                turnPageLeft(deltaX)
                            } else {
                                // Turn to next page
                                turnPageRight(deltaX)
                            }
                            return true
                        } else {
                            adjustScroll()
                        }
                    }
                }
            }
            else -> {
                super.onTouchEvent(event)
            }
        }
        // Down events, releases under the slop and snap-back releases also reach WebView, whose
        // result is returned.
        return super.onTouchEvent(event)
    }

    fun turnPageLeft(pulledByX: Float) {
        if (blockingChangeChapter) return
        // Page 0 has no previous page, so a chapter change is requested instead, with currentPage
        // still 0.
        if (currentPage - 1 >= 0) {
            currentPage = currentPage - 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                performJavascript("animateScrollToPage($currentPage)")
            else
                scrollBy(pulledByX.toInt(), 0)
        } else {
            blockingChangeChapter = true
            Log.d("yu.test.chapter", "blocking ${true}")
            postDelayed({
                blockingChangeChapter = false
                allowPreviousCp = false
                Log.d("yu.test.chapter", "blocking ${false}")
            }, 250)
            /*
                Capítulo anterior.
            */
            listener?.backPage(currentPage)
        }
    }

    fun turnPageRight(pulledByX: Float) {
        if (blockingChangeChapter) return
        // The last index is pageCount - 1. With pageCount 0 no page move is possible, and every
        // right turn requests the next chapter.
        if (currentPage + 1 <= pageCount - 1) {
            currentPage = currentPage + 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                performJavascript("animateScrollToPage($currentPage)")
            else
                scrollBy(pulledByX.toInt(), 0)
        } else {
            blockingChangeChapter = true
            Log.d("yu.test.chapter", "blocking ${true}")
            postDelayed({
                blockingChangeChapter = false
                allowNextCp = false
                Log.d("yu.test.chapter", "blocking ${false}")
            }, 250)
            /*
                Próximo capítulo.
            */
            listener?.nextPage(currentPage)
        }
    }

    override fun scrollToPercent(percent: Float, isBoto: Boolean) {
        performJavascript("scrollToPercent($percent)")
    }

    override fun onReadyHtml() {
        val size = getScrollRange()
        // The page count is the content width over the visible width, rounded up: a range of 3500
        // over an extent of 1000 gives 4.
        pageCount = Math.ceil(size.toDouble() / getScrollExtent()).toInt()

    }

    companion object {}
}
