/*
 * Mirrors the state of the user's own review: Data hides the write button, stores the review and
 * shows it first in the list, and Error removes that section.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.core.view.isVisible
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.gone
import kotlinx.coroutines.flow.FlowCollector

class ObserveUiStateCollector(private val activity: AllReviewEBookActivity) : FlowCollector<UIState<ReviewInfoDisplayedModel>> {
    override suspend fun emit(value: UIState<ReviewInfoDisplayedModel>) {
        when (value) {
            is UIState.Loading -> {
            }
            is UIState.Data -> {
                activity.binding.layoutButtonWriteReview.gone()
                activity.myReview = value.data
                // The guard keeps repeated Data emissions from adding the adapter twice.
                if (!activity.concatAdapter.adapters.contains(activity.myReviewAdapter)) {
                    activity.concatAdapter.addAdapter(0, activity.myReviewAdapter)
                }
                activity.myReviewAdapter.submitData(value.data)
            }
            is UIState.Error -> {
                // The write-review button appears only for purchasers or story owners.
                activity.binding.layoutButtonWriteReview.isVisible = activity.isPurchased || activity.isStoryOwner
                activity.concatAdapter.removeAdapter(activity.myReviewAdapter)
            }
            else -> {
                // Any state other than Loading, Data or Error clears myReview but leaves the list
                // unchanged.
                activity.myReview = null
            }
        }
    }
}
