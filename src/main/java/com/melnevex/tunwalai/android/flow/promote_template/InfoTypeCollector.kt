/*
 * Shows only the preview views that match the selected InfoType and hides the rest. It then passes
 * the message field's focus state to the activity's checkIconVisible.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class InfoTypeCollector(private val activity: PromoteTemplateActivity) : FlowCollector<InfoType> {
    override suspend fun emit(value: InfoType) {
        activity.binding.textViewIntroduction.visibility = if (value == InfoType.Introduction) View.VISIBLE else View.GONE
        // Example: NovelStat, EbookStat or ComicStat show the stat list and the updated-at line.
        // Review shows the updated-at line and the rating row. A value that matches none of these
        // checks hides all five views.
        activity.binding.recyclerViewStat.visibility = if (value == InfoType.NovelStat || value == InfoType.EbookStat || value == InfoType.ComicStat) View.VISIBLE else View.GONE
        activity.binding.textViewUpdatedAt.visibility = if (value == InfoType.NovelStat || value == InfoType.EbookStat || value == InfoType.ComicStat || value == InfoType.Review
        ) View.VISIBLE else View.GONE
        activity.binding.layoutRating.visibility = if (value == InfoType.Review) View.VISIBLE else View.GONE
        activity.binding.editTextCustomMessage.visibility = if (value == InfoType.CustomMessage) View.VISIBLE else View.GONE

        // Runs on every emission, after the visibility updates above.
        activity.checkIconVisible(activity.binding.editTextCustomMessage.hasFocus())
    }
}
