/*
 * Supplies a new NovelReadHistoryListAdapter, always built with false, each time it is invoked.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.flow.library.NovelReadHistoryListAdapter

object MAdapterInitializer : Function0<NovelReadHistoryListAdapter> {
    override fun invoke() = NovelReadHistoryListAdapter(false)
}
