/*
 * Loads a list's stories for the sorting screen and passes the saved order on to the sorting
 * repository. getTunListStory collects the detail repository's flow in viewModelScope and re-emits
 * each Result on a MutableSharedFlow. That flow is created with no replay, so anything emitted
 * while nothing is collecting is dropped. The screen must therefore subscribe before calling
 * getTunListStory.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class EditTunListSortingViewModel(
    private val tunListDetailRepository: TunListDetailRepository,
    private val tunListSortingRepository: TunListSortingRepository,
) : ViewModel() {
    private val _tunListStory: MutableSharedFlow<Result<List<TunListStoryResponseModel>>> =
        MutableSharedFlow()
    val tunListStory: SharedFlow<Result<List<TunListStoryResponseModel>>>
        get() = _tunListStory

    fun getTunListStory(
        melnevexId: String,
        id: String,
    ) {
        viewModelScope.launch {
            // Each call launches its own collector, so repeated calls run side by side and all
            // emit into the same flow.
            tunListDetailRepository.getTunListStory(melnevexId, id, true).collect {
                _tunListStory.emit(it)
            }
        }
    }

    /**
     * Returns the repository's Flow as is. The caller collects it to get the Result.
     */
    suspend fun setSortedTunList(
        melnevexId: String,
        id: String,
        sortedTunListIdsRequestModel: List<SortedTunListRequestModel>,
    ) = tunListSortingRepository.setSortedTunList(melnevexId, id, sortedTunListIdsRequestModel)
}
