/*
 * Adds a fixed gap in px before every item except the first. The gap goes on the left or the top,
 * depending on the LinearLayoutManager's orientation.
 */
package com.melnevex.tunwalai.android.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space (px) between the items of a linear list; none before the first item.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The first item and detached views get no gap, so there is no leading space.
        if (position == RecyclerView.NO_POSITION || position == 0) {
            outRect.setEmpty()
            return
        }
        // Any layout manager that is not a LinearLayoutManager falls through to the vertical case
        // and gets top space.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.set(space, 0, 0, 0)
        } else {
            outRect.set(0, space, 0, 0)
        }
    }
}
