/*
 * Re-submits the review header to the review adapter each time a pair of model and spoiler flag
 * arrives.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.paging.PagingData
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Submits the review header with its spoiler flag to [ReplyReviewDialog.reviewAdapter]
 * */
class ReviewSubmitCollector(private val reviewDialog: ReplyReviewDialog) :
    FlowCollector<Pair<ReviewInfoDisplayedModel?, Boolean>> {

    override suspend fun emit(response: Pair<ReviewInfoDisplayedModel?, Boolean>) {
        val (displayedModelOrNull: ReviewInfoDisplayedModel?, isShowSpoiled: Boolean) = response
        // A null model submits nothing. Otherwise a copy with isShowSpoilContent set to the flag,
        // for example true, becomes the adapter's only item.
        displayedModelOrNull?.let {
            reviewDialog.reviewAdapter.submitData(
                PagingData.from(listOf(it.copy(isShowSpoilContent = isShowSpoiled)))
            )
        }
    }
}
