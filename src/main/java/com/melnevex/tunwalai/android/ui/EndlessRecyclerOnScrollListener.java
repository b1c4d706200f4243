/*
 * Asks the subclass for the next page whenever the visible window of a RecyclerView comes within
 * five items of the adapter's end. onScrolled tracks item counts across calls. A request counts as
 * finished once the item count grows past the count recorded earlier, and only then can the next
 * request fire. setScrollEnded stops further requests, and resetPreviousItemCount puts the page
 * counter and count tracking back to their start. scrollToTop and onScrollStateChanged share
 * mIsScrollToTop, so onScrollToTop fires once: either at once when the list cannot scroll, or when
 * scrolling stops with item 0 fully visible.
 */
package com.melnevex.tunwalai.android.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Item count recorded when the last page request was seen to be filled.
     */
    private int previousTotal = 0;
    /**
     * Starts true, so the first onScrolled call with a non-empty adapter records the count before
     * the threshold check in the same call.
     */
    private boolean loading = true;
    private boolean isScrollEnded = false;

    private int totalItemCount;
    private int firstVisibleItem;

    /**
     * Incremented before each onLoadMore call, so the first request passes 2.
     */
    private int currentPage = 1;

    private final RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private OnScrollUpOrDownListener mOnScrollUpOrDownListener;
    private boolean isUseLinearLayoutManager;
    private boolean isUseGridLayoutManager;
    private boolean mIsScrollToTop = false;

    public EndlessRecyclerOnScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        isUseGridLayoutManager = true;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        isUseLinearLayoutManager = true;
    }

    /**
     * Managers that are not a LinearLayoutManager get the grid flag. A GridLayoutManager is a
     * LinearLayoutManager subclass, so it takes the linear branch, and the same find methods still
     * run. Other managers match neither cast in onScrolled, so firstVisibleItem keeps its last
     * value, starting at 0.
     */
    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;

        if (layoutManager instanceof LinearLayoutManager)
            isUseLinearLayoutManager = true;
        else
            isUseGridLayoutManager = true;
    }

    public abstract void onLoadMore(int current_page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Kept so scrollToTop can check whether the list can scroll.
        mRecyclerView = recyclerView;

        // Counts the attached child views, which stands in for the number of visible items.
        final int visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLayoutManager.getItemCount();

        if(isUseLinearLayoutManager && mLayoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) mLayoutManager);
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        }

        if(isUseGridLayoutManager && mLayoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = ((GridLayoutManager) mLayoutManager);
            firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        }

        // Example: previousTotal is 20 while loading. A page arrives and the total becomes 40,
        // which is more than 20, so loading clears and previousTotal becomes 40.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: total 40, 10 visible, first visible 25. Then 40 - 10 = 30, which is <= 25 + 5,
        // so the next page is requested.
        if (!loading && !isScrollEnded  && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)) {
            // End has been reached
            currentPage++;

            onLoadMore(currentPage);

            // Blocks repeat requests from later scroll events until the item count grows again.
            loading = true;
        }
    }

    private void calculateScrollUpOrDown(int dy, boolean isEndLess) {
        if (dy > 0) {
            throw null;
        }
        throw null;
    }

    /**
     * Zeroing previousTotal and setting loading to true makes the next onScrolled call re-record
     * the count, as on first use.
     */
    public void resetPreviousItemCount() {
        previousTotal = totalItemCount = 0;
        currentPage = 1;
        isScrollEnded = false;
        loading = true;
    }

    /**
     * While true, onLoadMore is never called, until this is set false or resetPreviousItemCount
     * runs.
     */
    public void setScrollEnded(boolean isScrollEnded) {
        this.isScrollEnded = isScrollEnded;
    }

    public void setOnScrollUpOrDownListener(OnScrollUpOrDownListener onScrollUpOrDownListener) {
    }

    public interface OnScrollUpOrDownListener {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Stays -1 when neither manager type matches, so onScrollToTop cannot fire from here.
        int firstCompletelyVisibleItemPosition = -1;
        if (isUseLinearLayoutManager && (mLayoutManager instanceof LinearLayoutManager)) {
            final LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) mLayoutManager);
            firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }

        if (isUseGridLayoutManager  && (mLayoutManager instanceof  GridLayoutManager)) {
            final GridLayoutManager gridLayoutManager = ((GridLayoutManager) mLayoutManager);
            firstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Needs three things at once: the list is idle, item 0 is fully visible, and
            // scrollToTop set the flag. The flag is cleared first so the callback fires only once.
            if(firstCompletelyVisibleItemPosition == 0 && mIsScrollToTop) {
                mIsScrollToTop = false;
                onScrollToTop();
            }
        }

    }

    /**
     * Hook that subclasses override; it does nothing by default.
     */
    public void onScrollToTop() {

    }

    public void scrollToTop() {
        mIsScrollToTop = true;
        // The flag is set first. If the RecyclerView is not yet known or can scroll in either
        // direction, the method returns and leaves the flag for onScrollStateChanged to consume
        // when scrolling stops. Otherwise all content fits on screen and the callback fires at
        // once.
        if (mRecyclerView == null || (mRecyclerView.canScrollVertically(-1) || mRecyclerView.canScrollVertically(1))) return;
        mIsScrollToTop = false;
        onScrollToTop();
    }

}
