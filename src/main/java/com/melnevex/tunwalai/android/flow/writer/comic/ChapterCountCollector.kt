/*
 * Collects chapter counts from a flow and shows each one in the chapter header as formatted text.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.flow.FlowCollector

class ChapterCountCollector(private val activity: EditComicDetailActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Each emission replaces the header text, putting the number, formatted by NumberUtils,
        // into the formatted string resource.
        activity.binding.layoutChapterHeader.txtTotalChapter.text = activity.getString(
            R.string.text_chapter_header_all_chapter_formatted,
            NumberUtils.getNumberFormat(value)
        )
    }
}
