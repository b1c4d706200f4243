/*
 * Collects the chapter ordering from a flow and relabels the header's sorting button to match.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.dev.ezy.R
import kotlinx.coroutines.flow.FlowCollector

class ChapterOrderingCollector(private val activity: EditComicDetailActivity) : FlowCollector<ChapterOrdering> {
    override suspend fun emit(value: ChapterOrdering) {
        // Only Ascending gets the "first" label; every other ordering value shows the "latest"
        // label.
        activity.binding.layoutChapterHeader.buttonSorting.text = if (value == ChapterOrdering.Ascending) {
            activity.getString(R.string.text_chapter_header_first)
        } else {
            activity.getString(R.string.text_chapter_header_latest)
        }
    }
}
