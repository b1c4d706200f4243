/*
 * Adds the dp space as a left offset on the first item and as a right offset on the last.
 */
package com.melnevex.tunwalai.android.recyclerview

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space (dp) before the first and after the last item of a horizontal list.
 */
class StartEndItemDecoration(private val spaceDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converted on every call using the parent's display metrics.
        val space = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, spaceDp.toFloat(), parent.resources.displayMetrics
        ).toInt()
        val position = parent.getChildAdapterPosition(view)
        outRect.setEmpty()
        if (position == 0) outRect.left = space
        // The NO_POSITION check matters: with an itemCount of 0, -1 equals itemCount - 1. A list
        // with one item gets both sides.
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) outRect.right = space
    }
}
