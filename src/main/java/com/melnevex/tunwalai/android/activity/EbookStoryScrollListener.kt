/*
 * Bridges endless-scroll callbacks on a grid to WriterEbookStoryActivity, fetching another page
 * only while its canLoadMore flag is set; the page number passed in is unused.
 */
package com.melnevex.tunwalai.android.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener

class EbookStoryScrollListener(layoutManager: GridLayoutManager, private val activity: WriterEbookStoryActivity) : EndlessRecyclerOnScrollListener(layoutManager) {

    override fun onLoadMore(current_page: Int) {
        if (activity.canLoadMore) {
            activity.callServiceGetUserPublishedEbook()
        }
    }
}
