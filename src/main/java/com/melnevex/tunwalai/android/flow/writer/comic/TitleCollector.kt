/*
 * Collects titles from a flow and shows each one in the toolbar.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(private val activity: EditComicDetailActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.textViewToolbar.text = value
    }
}
