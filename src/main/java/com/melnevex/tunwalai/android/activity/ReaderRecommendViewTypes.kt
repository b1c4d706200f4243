package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import kotlinx.coroutines.coroutineScope

/**
 * Returns only once calculateRecyclerViewSpace and any work it starts in this scope finish.
 */
internal suspend fun ComicReaderActivity.loadRecommendViewTypes(): List<ReaderRecommendAdapter.ViewType> =
    coroutineScope { calculateRecyclerViewSpace(recommendList) }
