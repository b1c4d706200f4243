/*
 * Wraps a PagingDataAdapter in a ConcatAdapter, with one load-state row adapter before its items
 * and one after. Both overloads register one load state listener on the paging adapter. That
 * listener sends the refresh state to the header and the append state to the footer, so a
 * first-load failure appears above the list and a next-page failure below it.
 */
@file:JvmName("PagerNetworkStateAdapterKt")

package com.melnevex.tunwalai.android.adapter.pager_load_state

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

fun <T : Any, V : RecyclerView.ViewHolder> PagingDataAdapter<T, V>.withNetworkStateAdapter(
    showHeader: Boolean = false,
    showFooter: Boolean = false
): ConcatAdapter {
    // showHeader and showFooter become skipError, so passing true hides the retry group in that
    // row on error.
    val headerAdapter = PagerNetworkStateAdapter(pagingDataAdapter = this, skipError = showHeader)
    val footerAdapter = PagerNetworkStateAdapter(pagingDataAdapter = this, skipError = showFooter)
    addLoadStateListener { loadState ->
        headerAdapter.loadState = loadState.refresh
        footerAdapter.loadState = loadState.append
    }
    // With view type isolation off, the three child adapters share one view type id space, so
    // their item view types must not collide.
    val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
    return ConcatAdapter(config, headerAdapter, this, footerAdapter)
}

fun <T : Any, V : RecyclerView.ViewHolder> PagingDataAdapter<T, V>.withNetworkStateAdapter(
): ConcatAdapter {
    val headerAdapter = PagerNetworkStateAdapter(pagingDataAdapter = this, skipError = false)
    val footerAdapter = PagerNetworkStateAdapter(pagingDataAdapter = this, skipError = false)
    addLoadStateListener { loadState ->
        headerAdapter.loadState = loadState.refresh
        footerAdapter.loadState = loadState.append
    }
    // This overload keeps retry visible in both rows and uses the default config, which isolates
    // view types.
    return ConcatAdapter(headerAdapter, this, footerAdapter)
}
