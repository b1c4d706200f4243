/*
 * Each gesture is tracked from ACTION_DOWN. Once the finger has moved sideways past the touch slop
 * and further than vertically, the gesture is marked sideways, and every later event in it is
 * declined. All other events go to SwipeRefreshLayout's own interception.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A SwipeRefreshLayout that leaves sideways drags to its children (horizontal lists, pagers): it
 * only takes over a gesture that moves more down than sideways.
 */
class SwipeRefreshCustomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var isDraggingSideways = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                isDraggingSideways = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Once a gesture is sideways it stays with the child, even if it later turns
                // downward.
                if (isDraggingSideways) return false
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // For example, with a slop of 16px, dx 20 and dy 10 is sideways; dx 20 and dy 30,
                // or dx 10 alone, goes on to the refresh logic.
                if (dx > touchSlop && dx > dy) {
                    isDraggingSideways = true
                    return false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isDraggingSideways = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
