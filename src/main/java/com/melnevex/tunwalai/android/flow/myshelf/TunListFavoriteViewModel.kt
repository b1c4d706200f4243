/*
 * Keeps one user's tun list library as a map keyed by list id and derives a filtered, sorted list
 * for the screen from it. The map and the keyword, filter, sorting and ordering state flows feed
 * one combine, so a change to any of them recomputes the list. getTunListLibrary fills the map
 * from the repository. removeTunList and changeTunListVisibility edit a copy of the map in place
 * of a refetch. deleteTunList only returns the repository's flow and leaves the local map as it
 * is, so a deleted list stays shown until removeTunList is called.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TunListFavoriteViewModel(
    private val tunlistLibraryRepository: TunListLibraryRepository,
    private val deleteTunListRepository: DeleteTunListRepository
) : ViewModel() {

    private val _filterStateFlow = MutableStateFlow(MyShelfTunListFragment.Filter.All)
    private val _sortStateFlow = MutableStateFlow(MyShelfTunListFragment.Sorting.AddedDate)
    private val _orderStateFlow = MutableStateFlow(MyShelfTunListFragment.Ordering.Descending)
    private val _keywordStateFlow = MutableStateFlow("")
    /**
     * Keys are each item's id as a string, so removeTunList and changeTunListVisibility can look
     * items up directly. It starts as Loading, so once collected the UI shows Loading until the
     * first repository result arrives.
     */
    private val _tunListLibraryFlow = MutableStateFlow<Result<Map<String, TunListLibraryResponseModel>>>(Result.Loading)

    val filter: MyShelfTunListFragment.Filter
        get() = _filterStateFlow.value
    val sorting: MyShelfTunListFragment.Sorting
        get() = _sortStateFlow.value
    val ordering: MyShelfTunListFragment.Ordering
        get() = _orderStateFlow.value

    /**
     * WhileSubscribed stops the combine when the screen stops collecting. Idle is what a new
     * collector sees before the first combined value.
     */
    val tunListLibraryUIState: StateFlow<UIState<List<TunListLibraryResponseModel>>> = combine(
        _tunListLibraryFlow,
        _keywordStateFlow,
        _filterStateFlow,
        _sortStateFlow,
        _orderStateFlow
    ) { tunListLibraryModelsResult, keyword, filter, sorting, ordering ->
        when (val uiState = tunListLibraryModelsResult.toUIState()) {
            is UIState.Data -> {
                val tunListLibraryListData = uiState.data
                // The check is on the raw Result, so only an empty library becomes
                // NoContentException. A keyword or filter that matches nothing still gives Data
                // with an empty list.
                if (tunListLibraryModelsResult is Result.Success && tunListLibraryModelsResult.data.isEmpty()) {
                    UIState.Error(NoContentException())
                } else {
                    // An empty keyword keeps every item. Otherwise it matches a case-insensitive
                    // substring of the title or owner name, so "jaz" matches "Jazz Night". That
                    // result is then combined with the filter below.
                    val filteredList = tunListLibraryListData.values.filter { tunlist ->
                            (keyword == "" || tunlist.title.contains(keyword, ignoreCase = true) || tunlist.ownerName.contains(keyword, ignoreCase = true))?.and(
                                when (filter) {
                                    // isOwner is nullable. A null value fails the Mine check and
                                    // passes the AddedToFavorite check, so such a list counts as
                                    // added by someone else.
                                    MyShelfTunListFragment.Filter.Mine -> {
                                        tunlist.isOwner == true
                                    }
                                    MyShelfTunListFragment.Filter.AddedToFavorite -> {
                                        tunlist.isOwner != true
                                    }
                                    MyShelfTunListFragment.Filter.All -> {
                                        true
                                    }
                                }
                            ) ?: false
                        }.let { unsortedList ->
                            val selector: (TunListLibraryResponseModel) -> Comparable<*>? = {
                                when (sorting) {
                                    MyShelfTunListFragment.Sorting.AddedDate -> {
                                        // A missing or unparseable date is replaced by the current
                                        // time, so that item sorts as the newest. With the default
                                        // Descending order it appears at the top.
                                        DateTimeUtils.getDateTime(it.createdAt) ?: OffsetDateTime.now()
                                    }
                                    MyShelfTunListFragment.Sorting.UpdatedDate -> {
                                        DateTimeUtils.getDateTime(it.updatedAt) ?: OffsetDateTime.now()
                                    }
                                    MyShelfTunListFragment.Sorting.Alphabet -> {
                                        it.title
                                    }
                                }
                            }
                            // The default state is Descending, which puts the newest added first.
                            // For Alphabet, ordering uses String comparison, which is
                            // case-sensitive.
                            if (ordering == MyShelfTunListFragment.Ordering.Ascending) {
                                unsortedList.sortedWith(compareBy(selector))
                            } else {
                                unsortedList.sortedWith(compareByDescending(selector))
                            }
                        }
                    UIState.Data(filteredList)
                }
            }
            is UIState.Error -> UIState.Error(uiState.throwable)
            UIState.Loading -> UIState.Loading
            UIState.Idle -> UIState.Idle
        }
    }.stateIn(
        scope = viewModelScope,
        SharingStarted.WhileSubscribed(),
        initialValue = UIState.Idle
    )

    fun getTunListLibrary(melnevexId: String?) {
        // With a null id nothing is requested, and the library keeps its current state, Loading at
        // first.
        if (melnevexId == null) return
        viewModelScope.launch {
            // Each call starts a new collector without cancelling earlier ones, so two live calls
            // can both write the map. associateBy keeps the last item when two share an id.
            tunlistLibraryRepository.getTunListLibrary(
                userId = melnevexId
            ).collect { result ->
                _tunListLibraryFlow.emit(
                    when (result) {
                        is Result.Loading -> Result.Loading
                        is Result.Success -> Result.Success(
                            result.data.associateBy { it.id.toString() }
                                .toMutableMap()
                        )
                        is Result.Error -> Result.Error(result.throwable)
                    }
                )
            }
        }
    }

    fun setKeyword(keyword: String) {
        viewModelScope.launch {
            // A StateFlow ignores a value equal to the current one, so setting the same keyword
            // causes no recompute. The setters below behave the same way.
            _keywordStateFlow.emit(keyword)
        }
    }

    fun setFilter(filter: MyShelfTunListFragment.Filter) {
        viewModelScope.launch {
            _filterStateFlow.emit(filter)
        }
    }

    fun setSorting(sorting: MyShelfTunListFragment.Sorting) {
        viewModelScope.launch {
            _sortStateFlow.emit(sorting)
        }
    }

    fun setOrdering(ordering: MyShelfTunListFragment.Ordering) {
        viewModelScope.launch {
            _orderStateFlow.emit(ordering)
        }
    }

    fun removeTunList(tunlistId: String) {
        viewModelScope.launch {
            // The edit only applies when the library is in the Success state. An id that is not in
            // the map leaves an equal map, so the StateFlow emits nothing new.
            _tunListLibraryFlow.update {
                when (it) {
                    Result.Loading -> Result.Loading
                    is Result.Success -> {
                        Result.Success(it.data.toMutableMap().apply { remove(tunlistId) })
                    }
                    is Result.Error -> Result.Error(it.throwable)
                }
            }
        }
    }

    fun changeTunListVisibility(melnevexId: String?, tunlistId: String, visibility: TunListVisibility) {
        if (melnevexId == null) return
        viewModelScope.launch {
            // The new visibility is written locally only when this flow emits a success.
            tunlistLibraryRepository.changeTunListVisibility(melnevexId, tunlistId, visibility).collect { result ->
                if (result !is Result.Success) return@collect
                // update retries its lambda if the value changed at the same moment, so a
                // concurrent edit is not lost.
                _tunListLibraryFlow.update {
                    when (it) {
                        Result.Loading -> Result.Loading
                        is Result.Success -> {
                            val newMap = it.data.toMutableMap()
                            val tunlist = newMap[tunlistId]
                            // If the list was removed or never loaded, the map stays unchanged,
                            // and the server-side change is not reflected locally.
                            if (tunlist != null) {
                                newMap[tunlistId] = tunlist.copy(
                                    visibility = visibility
                                )
                            }
                            Result.Success(newMap)
                        }
                        is Result.Error -> Result.Error(it.throwable)
                    }
                }
            }
        }
    }

    suspend fun deleteTunList(melnevexId: String?, tunlistId: String): Flow<Result<Unit>> {
        // With a null id the repository is never called, and the caller gets a flow with a single
        // Error.
        if (melnevexId == null) return flowOf(Result.Error(TunwalaiErrorException("MelnevexId is null")))
        return deleteTunListRepository.deleteTunList(melnevexId, tunlistId)

    }
}
