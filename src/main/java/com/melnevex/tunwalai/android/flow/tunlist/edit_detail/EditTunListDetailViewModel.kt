/*
 * Holds the state for editing one tun list: it loads the list's detail and its stories into two
 * StateFlows, removes single stories and hands out a delete flow. Each loader launches in
 * viewModelScope and re-emits every Result from a repository flow, so the UI sees each state as it
 * arrives. After a successful removal the story list is patched in place rather than reloaded, so
 * getTunListStory should have filled it first; a LiveData flag signals the removal separately.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepository
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditTunListDetailViewModel(
    private val tunlistDetailRepository: TunListDetailRepository,
    private val tunlistStoryRepository: TunListStoryRepository,
    private val tunlistLibraryRepository: TunListLibraryRepository,
    private val deleteTunListRepository: DeleteTunListRepository
) : ViewModel() {

    /**
     * Starts as Loading so the screen can show progress before the first repository emission.
     */
    private val _tunListDetail = MutableStateFlow<Result<TunListDetailModel>>(Result.Loading)
    /**
     * Starts as an empty Success rather than Loading, so the list shows as empty until stories
     * arrive.
     */
    private val _tunListStory =
        MutableStateFlow<Result<List<TunListStoryResponseModel>>>(Result.Success(emptyList()))
    /**
     * Has no value until a removal succeeds, and the shown code only ever sets it to true.
     */
    private val _removeStoryFromTunListSuccess = MutableLiveData<Boolean>()

    val tunListDetail: StateFlow<Result<TunListDetailModel>>
        get() = _tunListDetail

    val tunListStory: StateFlow<Result<List<TunListStoryResponseModel>>>
        get() = _tunListStory

    val removeStoryFromTunListSuccess: LiveData<Boolean>
        get() = _removeStoryFromTunListSuccess

    fun getTunListDetail(melnevexId: String, id: String) {
        // Each call launches a new collector; an earlier one is not cancelled, so both may emit
        // into the same state.
        viewModelScope.launch {
            tunlistDetailRepository.getTunListDetail(melnevexId, id, true)
                .collect {
                    _tunListDetail.emit(it)
                }
        }
    }

    fun getTunListStory(melnevexId: String, id: String) {
        viewModelScope.launch {
            tunlistDetailRepository.getTunListStory(melnevexId, id, true)
                .collect {
                    _tunListStory.emit(it)
                }
        }
    }

    fun removeStoryFromTunList(
        melnevexId: String,
        tunlistId: String,
        data: TunListStoryResponseModel
    ) {
        viewModelScope.launch {
            tunlistStoryRepository.removeStoryFromTunList(melnevexId, tunlistId, data.storyId.toString())
                .collect {
                    // Non-Success results are ignored here, so a failed removal leaves both the
                    // flag and the list unchanged.
                    if (it is Result.Success) {
                        _removeStoryFromTunListSuccess.value = true
                        // Drop the removed story from the currently shown list
                        _tunListStory.update { listResult ->
                            when (listResult) {
                                is Result.Error -> Result.Error(listResult.throwable)
                                // Error and Loading pass through; Success drops only the first
                                // element equal to data, and the list stays as it is when none
                                // matches.
                                Result.Loading -> Result.Loading
                                is Result.Success -> Result.Success(listResult.data.toMutableList()
                                    .apply { remove(data) }
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * A null melnevexId yields a single Error without calling the repository. Otherwise the
     * repository's flow is returned for the caller to collect.
     */
    suspend fun deleteTunList(melnevexId: String?, id: String): Flow<Result<Unit>> {
        return if (melnevexId == null) {
            flowOf(Result.Error(TunwalaiErrorException("MelnevexId is null")))
        } else {
            deleteTunListRepository.deleteTunList(melnevexId, id)
        }
    }
}
