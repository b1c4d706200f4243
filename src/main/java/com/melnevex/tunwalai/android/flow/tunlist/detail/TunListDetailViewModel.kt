/*
 * Holds the state for a list detail screen, loaded through TunListDetailRepository. Detail loading
 * feeds two flows: the mapped detail as a UIState, and the like, library, story and comment counts
 * as a separate stat model. Keeping the counts apart lets the screen change them in place through
 * the increase, decrease and update methods without reloading. Member info and stories are exposed
 * as LiveData holding the repository's Result values unchanged.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.tunlist.ReaderTunListDetailModel
import com.melnevex.shared.models.tunlist.ReaderTunListStatModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TunListDetailViewModel(
    private val tunlistDetailRepository: TunListDetailRepository
) : ViewModel() {

    private val _tunListDetail: MutableStateFlow<UIState<ReaderTunListDetailModel>> =
        MutableStateFlow(UIState.Idle)
    val tunListDetail: MutableStateFlow<UIState<ReaderTunListDetailModel>>
        get() = _tunListDetail

    /**
     * Starts from a default-constructed model and gets real counts only once a detail load emits
     * Result.Success.
     */
    private val _tunListStat: MutableStateFlow<ReaderTunListStatModel> =
        MutableStateFlow(
            ReaderTunListStatModel()
        )
    val tunListStat: StateFlow<ReaderTunListStatModel>
        get() = _tunListStat

    private val _tunListMemberInfo =
        MutableLiveData<Result<TunListMemberInfoResponseModel>>()
    val tunListMemberInfo: LiveData<Result<TunListMemberInfoResponseModel>>
        get() = _tunListMemberInfo

    private val _tunListStory =
        MutableLiveData<Result<List<TunListStoryResponseModel>>>()
    val tunlistStory: LiveData<Result<List<TunListStoryResponseModel>>>
        get() = _tunListStory

    fun getTunListDetail(readerMelnevexId: String?, tunListId: String, isOwner: Boolean) {
        // A null reader id returns before launching, so the exposed state keeps its current value,
        // which is Idle before any load.
        readerMelnevexId ?: return
        // Each call launches another collector in viewModelScope, and collectors run until the
        // ViewModel is cleared.
        viewModelScope.launch {
            tunlistDetailRepository.getTunListDetail(
                melnevexId = readerMelnevexId,
                tunListId = tunListId,
                isOwner = isOwner
            ).collect {
                // Converts each Result to a UIState and rebuilds Data into a
                // ReaderTunListDetailModel field by field, turning a null imageUrls into an empty
                // list. Error, Idle and Loading pass through unchanged.
                _tunListDetail.emit(
                    when (val uiState = it.toUIState()) {
                        is UIState.Data -> {
                            UIState.Data(
                                uiState.data.let { tunListDetail ->
                                    ReaderTunListDetailModel(
                                        id = tunListDetail.id,
                                        title = tunListDetail.title,
                                        description = tunListDetail.description,
                                        defaultImageUrl = tunListDetail.defaultImageUrl,
                                        ownerId = tunListDetail.ownerId,
                                        ownerMelnevexNumericId = tunListDetail.ownerMelnevexNumericId,
                                        ownerName = tunListDetail.ownerName,
                                        visibility = tunListDetail.visibility,
                                        isAllowedComment = tunListDetail.isAllowedComment,
                                        imageUrls = tunListDetail.imageUrls ?: emptyList(),
                                        updatedAt = tunListDetail.updatedAt
                                    )
                                }
                            )
                        }
                        is UIState.Error -> UIState.Error(uiState.throwable)
                        UIState.Idle -> UIState.Idle
                        UIState.Loading -> UIState.Loading
                    }
                )
                // Only Success refreshes the counts, so Loading or Error emissions keep the last
                // counts, including any local like or library changes. A later Success overwrites
                // those local changes.
                if (it is Result.Success) {
                    _tunListStat.emit(
                        ReaderTunListStatModel(
                            likeCount = it.data.likeCount,
                            libraryCount = it.data.libraryCount,
                            storyCount = it.data.storyCount,
                            commentCount = it.data.commentCount
                        )
                    )
                }
            }
        }
    }

    fun getMemberInfo(readerMelnevexId: String?, tunListId: String) {
        readerMelnevexId ?: return
        viewModelScope.launch {
            tunlistDetailRepository.getTunListMemberInfo(
                melnevexId = readerMelnevexId,
                tunListId = tunListId
            ).collect {
                // LiveData.value must be set on the main thread. viewModelScope uses the main
                // dispatcher unless the repository flow switches context.
                _tunListMemberInfo.value = it
            }
        }
    }

    fun getTunListStory(readerMelnevexId: String?, tunListId: String, isOwner: Boolean) {
        readerMelnevexId ?: return
        viewModelScope.launch {
            tunlistDetailRepository.getTunListStory(
                melnevexId = readerMelnevexId,
                tunListId = tunListId,
                isOwner = isOwner
            ).collect {
                _tunListStory.value = it
            }
        }
    }

    /**
     * Returns the repository flow without collecting it, so the report is handled only when the
     * caller collects.
     */
    suspend fun reportTunList(
        readerMelnevexId: String,
        tunListId: String,
        reasons: List<String>
    ): Flow<Result<Unit>> {
        return tunlistDetailRepository.reportTunList(
            readerId = readerMelnevexId,
            tunListId = tunListId,
            reasons = reasons
        )
    }

    fun increaseLikeCount() {
        // update applies the lambda atomically and retries if another change landed first. For
        // example, a likeCount of 4 becomes 5, and no repository call is made.
        _tunListStat.update {
            it.copy(
                likeCount = it.likeCount + 1
            )
        }
    }

    /**
     * No lower bound is applied, so a likeCount of 0 becomes -1.
     */
    fun decreaseLikeCount() {
        _tunListStat.update {
            it.copy(
                likeCount = it.likeCount - 1
            )
        }
    }

    /**
     * The favorite count is stored as libraryCount in the stat model.
     */
    fun increaseFavoriteCount() {
        _tunListStat.update {
            it.copy(
                libraryCount = it.libraryCount + 1
            )
        }
    }

    fun decreaseFavoriteCount() {
        _tunListStat.update {
            it.copy(
                libraryCount = it.libraryCount - 1
            )
        }
    }

    /**
     * Replaces commentCount with the given value instead of adding to it. Passing 7 sets the count
     * to 7 whatever it was before.
     */
    fun updateCommentCount(commentCount: Int) {
        _tunListStat.update {
            it.copy(
                commentCount = commentCount
            )
        }
    }

}
