/*
 * Both extensions compute recommendation view types by passing the reader's recommendList to
 * calculateRecyclerViewSpace. The comic version runs it inside coroutineScope, while the other
 * calls it directly.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import kotlinx.coroutines.coroutineScope

internal suspend fun ComicReaderActivity.loadRecommendViewTypes(): List<ReaderRecommendAdapter.ViewType> =
    coroutineScope { calculateRecyclerViewSpace(recommendList) }

internal suspend fun ReaderActivity.calculateRecommendViewTypes(): List<ReaderRecommendAdapter.ViewType> {
    return calculateRecyclerViewSpace(recommendList)
}
