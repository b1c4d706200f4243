/*
 * Requests the next page of a RecyclerView list, identified by a string key, when the user scrolls
 * down near its end. The owner calls setLoaded with the next key after each page arrives, which
 * re-arms the listener, so onLoadMore fires at most once per setLoaded. A null next key stops
 * further loading, and resetState returns to the initial state, where nothing fires until
 * setLoaded is called.
 */
package com.melnevex.tunwalai.android.common

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class KeyPagedEndlessScrollListener @JvmOverloads constructor(private val visibleThreshold: Int = DEFAULT_VISIBLE_THRESHOLD) : RecyclerView.OnScrollListener() {

    private var mNextKey: String? = null
    private var mCurrentKey: String? = null
    /**
     * Starts true, so no load is triggered before the first setLoaded.
     */
    private var isLoading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (mNextKey == null) return
        // Only downward scrolls are checked; upward or zero scrolls never trigger a load.
        if (dy > 0) {
            val mLayoutManager = recyclerView.layoutManager ?: return

            val totalItemCount = mLayoutManager.itemCount
            val lastVisibleItemPosition: Int
            if (mLayoutManager is LinearLayoutManager) {
                lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
            } else if (mLayoutManager is GridLayoutManager) {
                lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
            } else if (mLayoutManager is StaggeredGridLayoutManager) {
                val lastVisibleItemPositions = mLayoutManager
                        .findLastVisibleItemPositions(null)
                lastVisibleItemPosition = getLastVisibleItemFromStaggeredGridLayoutManager(lastVisibleItemPositions)
            } else {
                // Other layout managers report position 0, so with the default threshold a load
                // fires only when the list holds at most 3 items.
                lastVisibleItemPosition = 0
            }
            // Example: with threshold 3 and 20 items, a load fires once the last visible position
            // reaches 17.
            if (!isLoading && lastVisibleItemPosition + visibleThreshold >= totalItemCount) {
                val nextKey = mNextKey
                mCurrentKey = nextKey

                if (nextKey != null) {
                    onLoadMore(nextKey)
                    // Blocks repeated scroll events from requesting the same key again until
                    // setLoaded is called.
                    isLoading = true
                }
            }
        }
    }

    abstract fun onLoadMore(key: String)

    fun setLoaded(nextKey: String?) {
        mNextKey = nextKey
        isLoading = false
    }

    fun resetState() {
        mCurrentKey = null
        mNextKey = null
        isLoading = true
    }

    /**
     * Returns the largest per-span position, e.g. [4, 7, 5] gives 7; the first entry is always
     * taken, and an empty array gives 0.
     */
    private fun getLastVisibleItemFromStaggeredGridLayoutManager(
        lastVisibleItemPositions: IntArray
    ): Int {
        var currentMax = 0
        for ((i, value) in lastVisibleItemPositions.withIndex()) {
            if (i == 0 || value > currentMax)
                currentMax = value
        }
        return currentMax
    }

    companion object {

        const val DEFAULT_VISIBLE_THRESHOLD = 3
    }
}
