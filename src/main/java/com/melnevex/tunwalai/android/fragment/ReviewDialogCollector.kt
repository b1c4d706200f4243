/*
 * Collects review-info results for one ebook. Any state that is neither success nor error shows
 * the progress dialog. Both final results dismiss it and open the review dialog.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.ProgressDialog
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewDialogCollector(
    private val loading: ProgressDialog,
    private val fragment: MyShelfEbookFragment,
    private val ebookId: String
) : FlowCollector<Result<ReviewInfoResponseModel>> {
    override suspend fun emit(value: Result<ReviewInfoResponseModel>) {
        when (value) {
            is Result.Success -> {
                loading.dismiss()
                fragment.showDialogReviewEBook(ebookId, value.data)
            }
            is Result.Error -> {
                loading.dismiss()
                // On error the review dialog still opens, with null in place of review data.
                fragment.showDialogReviewEBook(ebookId, null)
            }
            else -> {
                loading.show()
            }
        }
    }
}
