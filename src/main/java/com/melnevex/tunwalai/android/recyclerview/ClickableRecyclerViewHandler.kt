package com.melnevex.tunwalai.android.recyclerview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets a RecyclerView receive clicks: a tap (no drag past the touch slop) calls performClick on
 * it. Returns false, so scrolling and item clicks go on as usual.
 */
class ClickableRecyclerViewHandler(private val recyclerView: RecyclerView?) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                if (abs(event.x - downX) < slop && abs(event.y - downY) < slop) {
                    recyclerView?.performClick()
                }
            }
        }
        return false
    }
}
