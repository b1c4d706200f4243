package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter

/**
 * Passes the activity's recommendList to calculateRecyclerViewSpace. It must run in a coroutine.
 */
internal suspend fun ReaderActivity.calculateRecommendViewTypes(): List<ReaderRecommendAdapter.ViewType> {
    return calculateRecyclerViewSpace(recommendList)
}
