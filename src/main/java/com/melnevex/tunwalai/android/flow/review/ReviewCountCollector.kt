/*
 * Pushes each emitted review count to the header adapter and to the pinned header's label,
 * formatted by NumberUtils, so both headers show the same number.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.flow.FlowCollector

class ReviewCountCollector(private val activity: AllReviewEBookActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.allReviewHeaderAdapter.setReviewCount(value)
        activity.binding.includedHeader.textViewReviewCount.text =
            activity.getString(R.string.text_review_count_formatted, NumberUtils.getNumberFormat(value))
    }
}
