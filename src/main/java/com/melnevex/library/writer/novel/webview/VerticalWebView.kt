/*
 * A vertically scrolling reader WebView that turns swipes at the top or bottom of the content into
 * chapter changes, and reports when rendering settles. The scroll listener, the platform one on
 * API 23 and up and a helper otherwise, records the viewport's bottom edge and the range. It then
 * recomputes allowNextCp and allowPreviousCp. The swipe listener reads those flags and, when one
 * is set, calls the listener for the next or previous chapter, blocking repeats for 250 ms.
 * Separately, each invalidate with content restarts a 200 ms timer that sets isContentRendered and
 * calls onRenderWebViewListener. Every load or reload clears isContentRendered.
 */
package com.melnevex.library.writer.novel.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.Log.d
import android.view.MotionEvent
import android.view.View
import interfaceclass.OnScrollChangeListenerCompat
import interfaceclass.OnSwipeTouchListener
import utils.ListenScrollChangesHelper

class VerticalWebView(context: Context, attrs: AttributeSet? = null) : BaseReaderWebview(context, attrs) {

    var allowNextCp = false
    var allowPreviousCp = false
    var blockingChangeChapter = false
    val mHandler = Handler()
    /**
     * This is assigned at the end of init and is read by invalidate and onDetachedFromWindow.
     */
    lateinit var mRunnable: Runnable
    var y1 = -1f
    /**
     * This holds the bottom edge of the viewport, scrollY plus the extent, not the raw scrollY.
     */
    var webviewScrollY = 0
    var webviewMaxScrollY = 0

    var isContentRendered = false

    var onRenderWebViewListener: OnRenderWebViewListener? = null

    init {

        // At construction both tracked values are 0 and scrollY is 0, so both flags start out
        // true.
        checkCanPrevious()
        checkCanNext()

        swipe = (object : OnSwipeTouchListener(context) {
            override fun onSwipeTop() {
                super.onSwipeTop()
                refreshCheckState()
                // The 250 ms block keeps one gesture from triggering two chapter changes.
                if (blockingChangeChapter) {
                    return
                }
                refreshCheckState()
                // A swipe up at the bottom of the content moves to the next chapter. Otherwise the
                // flag is re-evaluated for the next swipe.
                if (allowNextCp) {
                    allowNextCp = false
                    blockingChangeChapter = true
                    postDelayed({
                        blockingChangeChapter = false
                        allowNextCp = false
                    }, 250)

                    nextChapter()

                    refreshCheckState()
                } else {
                    refreshCheckState()
                    checkCanNext()
                    refreshCheckState()
                }
            }

            override fun onSwipeBottom() {
                super.onSwipeBottom()
                refreshCheckState()
                if (blockingChangeChapter) {
                    return
                }
                refreshCheckState()
                // A swipe down at the top of the content moves to the previous chapter.
                if (allowPreviousCp) {
                    allowPreviousCp = false
                    blockingChangeChapter = true
                    postDelayed({
                        blockingChangeChapter = false
                        allowPreviousCp = false
                    }, 250)

                    previousChapter()

                    refreshCheckState()
                } else {
                    refreshCheckState()
                    checkCanPrevious()
                    refreshCheckState()
                }
            }
        })

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(
                    view: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    currentPage = getScrollOffset() / getScrollExtent()
                    val scrollPage = scrollY / measuredHeight
                    // Example: with scrollY 4000, extent 1000 and range 5000, the bottom edge is
                    // 5000. That equals the range, so checkCanNext allows the next chapter.
                    webviewScrollY = scrollY + getScrollExtent()
                    webviewMaxScrollY = getScrollRange()

                    checkCanNext()
                    checkCanPrevious()

                    listener?.apply {
                        onScrollChange(webviewScrollY, webviewMaxScrollY)
                    }
                }


            })
        }
        else {
            ListenScrollChangesHelper().apply {
                addViewToListen(this@VerticalWebView, object : OnScrollChangeListenerCompat {
                    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                        currentPage = getScrollOffset() / getScrollExtent()
                        val scrollPage = scrollY / measuredHeight
                        webviewScrollY = scrollY + getScrollExtent()
                        webviewMaxScrollY = getScrollRange()


                        checkCanNext()
                        checkCanPrevious()
                        listener?.apply {
                            onScrollChange(webviewScrollY, webviewMaxScrollY)
                        }
                    }

                })
            }
        }
        setupRenderWebViewListener()

    }

    override fun getPercentScroll(): Double {
            if(scrollY == 0) {
                return 0.toDouble()
            }
            // This is the fraction reached by the bottom edge, so it is 1.0 when the end is in
            // view. It is forced to 0 at the very top.
            return (scrollY.toDouble() + measuredHeight) / getScrollRange()
        }

    override fun getScrollExtent(): Int {
        return computeVerticalScrollExtent()
    }

    override fun getScrollRange(): Int {
        return computeVerticalScrollRange()
    }

    override fun getScrollOffset(): Int {
        return computeVerticalScrollOffset() + computeVerticalScrollExtent()
    }


    fun setupRenderWebViewListener() {
        mRunnable = Runnable {
            isContentRendered = true
            onRenderWebViewListener?.onRendered()
        }
    }

    fun checkCanNext() {
        // This is true only when the bottom edge equals the range exactly.
        allowNextCp = webviewScrollY == webviewMaxScrollY
    }

    fun checkCanPrevious() {

        allowPreviousCp = scrollY == 0
    }

    fun refreshCheckState() {
        // This only logs the three flags and changes no state.
        d("reader.test.webview", "cannext '$allowNextCp' canprevious '$allowPreviousCp' blockChangeChapter '$blockingChangeChapter'")



    }

    fun nextChapter() {
        listener?.nextPage(currentPage)
    }

    fun previousChapter() {

        listener?.apply {
            backPage(currentPage)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Every event goes to the swipe detector and is then still passed to the WebView, so
        // normal scrolling keeps working.
        swipe?.onTouch(this@VerticalWebView, ev)
        return super.onTouchEvent(ev)
    }

    override fun loadUrl(url: String) {
        // Each load path clears the flag, so the rendered callback has to fire again for the new
        // content.
        isContentRendered = false
        super.loadUrl(url)
    }

    override fun reload() {
        isContentRendered = false
        super.reload()
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        isContentRendered = false
        super.loadUrl(url, additionalHttpHeaders)
    }
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        isContentRendered = false
        super.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        isContentRendered = false
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }


    override fun invalidate() {
        super.invalidate()
        // Debounce the rendered callback while content keeps redrawing
        if (contentHeight > 0) {
            // Cancelling the earlier post makes onRendered fire only once redraws have paused for
            // 200 ms.
            mHandler.removeCallbacks(mRunnable)
            mHandler.postDelayed(mRunnable, 200)
        }
    }

    override fun onDetachedFromWindow() {
        // A pending rendered callback is dropped so it cannot fire after the view leaves the
        // window.
        mHandler.removeCallbacks(mRunnable)
        super.onDetachedFromWindow()
    }

    interface OnRenderWebViewListener {
        fun onRendered()
    }

    companion object {

    }
}
