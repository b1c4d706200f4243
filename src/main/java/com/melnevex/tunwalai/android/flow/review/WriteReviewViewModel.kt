/*
 * Builds request models from the write-review screen's inputs and passes them to the add and
 * update use cases, returning the use cases' Flow of Result. It holds no state, and collecting the
 * Flow is left to the caller.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.review.AddReviewRequestModel
import com.melnevex.shared.models.review.UpdateReviewRequestModel
import com.melnevex.shared.models.review.WriteReviewRequestBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.review.domain.AddReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReviewUseCase
import kotlinx.coroutines.flow.Flow

class WriteReviewViewModel(private val addReviewUseCase: AddReviewUseCase, private val updateReviewUseCase: UpdateReviewUseCase) :
    ViewModel() {

    fun addReview(melnevexId: String, storyId: String, body: WriteReviewRequestBody): Flow<Result<Boolean>> {
        return addReviewUseCase(
            AddReviewRequestModel(
                melnevexId = melnevexId,
                storyId = storyId,
                body = body
            )
        )
    }

    /**
     * The request is built by position, so the argument order must match
     * UpdateReviewRequestModel's constructor.
     */
    fun updateReview(melnevexId: String, reviewId: String, body: WriteReviewRequestBody): Flow<Result<Boolean>> {
        return updateReviewUseCase(
            UpdateReviewRequestModel(
                melnevexId, reviewId, body
            )
        )
    }
}
