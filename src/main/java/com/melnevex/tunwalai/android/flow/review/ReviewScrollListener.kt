package com.melnevex.tunwalai.android.flow.review

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Shows the pinned header once the first visible item is at or past the header item type.
class ReviewScrollListener(private val layoutManager: LinearLayoutManager, private val activity: AllReviewEBookActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        // With no visible item the position is NO_POSITION, the view is null, and the header
        // visibility is left as it was.
        val view = layoutManager.findViewByPosition(firstPosition)
        view?.let {
            val viewType = layoutManager.getItemViewType(view)
            // This relies on every item type that comes before the list having a smaller number
            // than Header.type.
            activity.binding.includedHeader.root.visibility = if (viewType < ReviewItemViewType.Header.type) View.GONE else View.VISIBLE
        }
    }
}
