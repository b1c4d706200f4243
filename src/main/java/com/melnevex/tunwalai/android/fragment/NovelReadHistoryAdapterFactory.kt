/*
 * Returns a new NovelReadHistoryListAdapter on every call, so no two callers share an adapter.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.flow.library.NovelReadHistoryListAdapter

internal object NovelReadHistoryAdapterFactory : () -> NovelReadHistoryListAdapter {
    override fun invoke(): NovelReadHistoryListAdapter = NovelReadHistoryListAdapter()
}
