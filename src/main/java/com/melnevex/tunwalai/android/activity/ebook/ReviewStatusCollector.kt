/*
 * Forwards review status states to the ebook detail activity. Data passes the review info to
 * reviewStatusChange, an error passes null so the activity clears its status, and every other
 * state is ignored.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewStatusCollector(private val activity: EbookDetailActivityV2): FlowCollector<UIState<ReviewInfoResponseModel>> {
    override suspend fun emit(value: UIState<ReviewInfoResponseModel>) {
        when (value) {
            is UIState.Data -> activity.reviewStatusChange(value.data)
            is UIState.Error -> activity.reviewStatusChange(null)
            else -> {}
        }
    }
}
