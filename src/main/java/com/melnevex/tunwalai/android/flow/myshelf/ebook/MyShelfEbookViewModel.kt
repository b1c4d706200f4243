/*
 * Gives the ebook shelf screen two member actions. Profile loading is launched in viewModelScope
 * and collected without an action, so the emitted values are discarded and the work is cancelled
 * when the ViewModel is cleared. The review lookup instead hands back the use case's flow for the
 * caller to collect and observe.
 */
package com.melnevex.tunwalai.android.flow.myshelf.ebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.review.GetMyReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyShelfEbookViewModel(
    private val getProfileInfoUseCase: GetProfileInfoUseCase,
    private val getMyReviewUseCase: GetMyReviewUseCase
) : ViewModel() {

    fun getProfileInfo(melnevexId: String) {
        viewModelScope.launch {
            getProfileInfoUseCase.invoke(melnevexId).collect()
        }
    }

    /**
     * Both ids are packed into one request model before the use case is invoked.
     */
    fun getMyReviewFlow(melnevexId: String, ebookId: String): Flow<Result<ReviewInfoResponseModel?>> =
        getMyReviewUseCase.invoke(GetMyReviewRequestModel(melnevexNumericId = melnevexId, ebookId = ebookId))
}
