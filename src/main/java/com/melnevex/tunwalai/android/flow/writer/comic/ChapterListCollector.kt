/*
 * Collects chapter item lists from a flow and hands each one to the activity's list adapter.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import kotlinx.coroutines.flow.FlowCollector

class ChapterListCollector(private val activity: EditComicDetailActivity) : FlowCollector<List<EditComicDetailItem>> {
    override suspend fun emit(value: List<EditComicDetailItem>) {
        activity.mAdapter.submitList(value)
    }
}
