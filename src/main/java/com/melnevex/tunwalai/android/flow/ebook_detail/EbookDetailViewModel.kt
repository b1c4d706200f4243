/*
 * Fetches the current user's review of one ebook through ReviewRepository and publishes each
 * request's progress as UIState values. Every getMyReview call launches a coroutine in
 * viewModelScope that emits Loading, then Data or Error, so collectors of myReviewStateFlow see
 * the latest stage.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EbookDetailViewModel(
    private val reviewRepository: ReviewRepository
):ViewModel() {

    /**
     * Holds Idle until the first fetch, and the Data payload type allows null.
     */
    private val _myReviewStateFlow = MutableStateFlow<UIState<ReviewInfoResponseModel?>>(UIState.Idle)
    val myReviewStateFlow: StateFlow<UIState<ReviewInfoResponseModel?>>
        get() = _myReviewStateFlow


    fun getMyReview(melnevexId: String, ebookId: String) {
        viewModelScope.launch {
            _myReviewStateFlow.emit(UIState.Loading)
            try {
                val data = reviewRepository.getMyReview(melnevexId, ebookId)
                _myReviewStateFlow.emit(UIState.Data(data))
            } catch (e: Exception) {
                _myReviewStateFlow.emit(UIState.Error(e))
            }
        }
    }


}
