/*
 * Applies each emitted sort choice to both the list's header adapter and the pinned header's
 * dropdown text.
 */
package com.melnevex.tunwalai.android.flow.review

import kotlinx.coroutines.flow.FlowCollector

class SortingCollector(private val activity: AllReviewEBookActivity) : FlowCollector<ReviewSorting> {
    override suspend fun emit(value: ReviewSorting) {
        activity.allReviewHeaderAdapter.setSorting(value)
        activity.binding.includedHeader.dropdownSorting.setText(value.stringRes)
    }
}
