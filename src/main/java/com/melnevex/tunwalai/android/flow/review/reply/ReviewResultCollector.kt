/*
 * Shows the loaded review as the only item of the review adapter and seeds the header state.
 * Loading and error results change nothing.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.paging.PagingData
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of [ReplyReviewDialog]
 * */
class ReviewResultCollector(private val reviewDialog: ReplyReviewDialog) :
    FlowCollector<Result<ReviewInfoDisplayedModel>> {

    override suspend fun emit(response: Result<ReviewInfoDisplayedModel>) {
        when (response) {
            is Result.Loading -> {
            }
            is Result.Error -> {
            }
            is Result.Success -> {
                reviewDialog.reviewAdapter.run {
                    // The owner flag compares the review's memberId as text with
                    // UserStorage.melnevexIdOrNull, so it is false when no id is stored.
                    setOwnnerStory(response.data.memberId.toString() == UserStorage.melnevexIdOrNull)
                    // A fixed one-item PagingData replaces whatever the adapter showed before.
                    submitData(PagingData.from(listOf(response.data)))
                }
                // Initial header
                reviewDialog.reviewViewModel.reviewHeaderInbox(response.data.asReviewInfoModel())
            }
        }
    }
}
