/*
 * Forwards each emitted paging stream of reviews to the activity's allReviewAdapter, so collecting
 * a flow with this collector fills the review list.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.paging.PagingData
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import kotlinx.coroutines.flow.FlowCollector

class AllReviewEBookCollector(private val activity: AllReviewEBookActivity) : FlowCollector<PagingData<ReviewInfoDisplayedModel>> {
    override suspend fun emit(value: PagingData<ReviewInfoDisplayedModel>) {
        activity.allReviewAdapter.submitData(value)
    }
}
