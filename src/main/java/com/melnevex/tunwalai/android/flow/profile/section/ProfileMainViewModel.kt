/*
 * Builds the loading state of a member's profile page from five content sources: stories, ebooks,
 * tun lists, comics and a store front. A single replayed profile id feeds each source through
 * flatMapLatest, so a new id cancels the previous fetches and restarts all five. Each source
 * becomes a StateFlow that starts at Idle, and dataState combines them into one Loading, Data or
 * Empty value. Callers push ids through invalidate, and the init block seeds a null id so the
 * store front fetch can start before any id arrives.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.models.profile.StoreFrontRequestModel
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.common.updateData
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.domain.GetComicProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetEBookProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileStoreFrontUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetStoryProfileUseCase
import com.melnevex.tunwalai.android.flow.tunlist.profile.GetTunlistProfileUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProfileMainViewModel(
    private val getStoryProfileUseCase: GetStoryProfileUseCase,
    private val getEBookProfileUseCase: GetEBookProfileUseCase,
    private val getTunlistProfileUseCase: GetTunlistProfileUseCase,
    private val getComicProfileUseCase: GetComicProfileUseCase,
    private val getProfileStoreFrontUseCase: GetProfileStoreFrontUseCase,
) : ViewModel() {
    /**
     * Replay of 1 lets each source, when it starts or restarts, pick up the latest id. DROP_OLDEST
     * means emitting never suspends. A repeated id is not filtered out, so it refetches all five
     * sources.
     */
    private val profileFlow = MutableSharedFlow<ProfileIdModel?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val profileStoryFlow: StateFlow<UIState<PagedListModel<ProfileStoryInfo>>> =
        profileFlow.flatMapLatest {
            // If the model or its memberId is null, this branch is skipped and the use case is not
            // called.
            if (it?.memberId != null) {
                getStoryProfileUseCase.invoke(it.memberId).map { response -> response.toUIState() }
            } else {
                flow {
                    UIState.Idle
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UIState.Idle)

    val profileEbookFlow: StateFlow<UIState<List<ProfileEbookInfo>>> =
        profileFlow.flatMapLatest {
            if (it?.memberId != null) {
                getEBookProfileUseCase.invoke(it.memberId).map { response -> response.toUIState() }
            } else {
                flow {
                    UIState.Idle
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UIState.Idle)

    val profileTunListFlow: StateFlow<UIState<PagedTunListModel<TunListResponseModel>>> =
        profileFlow.flatMapLatest {
            if (it?.memberId != null) {
                getTunlistProfileUseCase.invoke(it.memberId).map { response -> response.toUIState() }
            } else {
                flow {
                    UIState.Idle
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UIState.Idle)

    val profileComicFlow: StateFlow<UIState<PagedListModel<ProfileComicInfo>>> =
        profileFlow.flatMapLatest {
            if (it?.memberId != null) {
                getComicProfileUseCase.invoke(it.memberId).map { response -> response.toUIState() }
            } else {
                flow {
                    UIState.Idle
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UIState.Idle)


    val profileStoreFrontFlow: StateFlow<UIState<List<StoreFrontResponseModel>>> =
        profileFlow.flatMapLatest {
            // Unlike the other four sources, this one has no null check. The store front is
            // requested even when memberId is null.
            getProfileStoreFrontUseCase.invoke(StoreFrontRequestModel(memberId = it?.memberId))
                .map { response ->
                    // A non-empty store front list gets a trailing divider item
                    response.updateData {
                        // The list is copied so the divider can be appended. For example, 3 store
                        // front items become 4, while an empty list stays empty, so the divider
                        // never makes an empty store front count as content.
                        mutableListOf<StoreFrontResponseModel>().also {
                            it.addAll(this)
                            if (it.isNotEmpty()) {
                                it.add(
                                    StoreFrontResponseModel(
                                        storeFrontTypeId = StoreFrontResponseModel.StoreFrontType.TypeDivider.id
                                    )
                                )
                            }
                        }
                    }.toUIState()
                }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UIState.Idle)

    /**
     * Reports Loading while any of the five sources is still Idle or Loading. Once every source is
     * in some other state, it reports Empty only if all five hold no items.
     */
    val dataState: Flow<State> =
        combine(
            profileStoryFlow,
            profileEbookFlow,
            profileTunListFlow,
            profileComicFlow,
            profileStoreFrontFlow
        ) { storyData, ebookData, tunlistData, comicData, storeFrontData ->
            if (storyData is UIState.Idle ||
                storyData is UIState.Loading ||
                ebookData is UIState.Idle ||
                ebookData is UIState.Loading ||
                tunlistData is UIState.Idle ||
                tunlistData is UIState.Loading ||
                comicData is UIState.Idle ||
                comicData is UIState.Loading ||
                storeFrontData is UIState.Idle ||
                storeFrontData is UIState.Loading
            ) {
                State.Loading
            } else {
                // If get() returns null, isNullOrEmpty treats that source as empty, the same as an
                // empty list. So a settled source with no data does not block the Empty result.
                val isStoryEmpty = storyData.get()?.items.isNullOrEmpty()
                val isEbookEmpty = ebookData.get().isNullOrEmpty()
                val isTunListEmpty = tunlistData.get()?.items.isNullOrEmpty()
                val isComicEmpty = comicData.get()?.items.isNullOrEmpty()
                val isStoreFrontDataEmpty = storeFrontData.get().isNullOrEmpty()
                if (isStoryEmpty &&
                    isEbookEmpty &&
                    isTunListEmpty &&
                    isComicEmpty &&
                    isStoreFrontDataEmpty
                ) {
                    State.Empty
                } else {
                    State.Data
                }

            }
        }

    init {
        // tryEmit always succeeds here because the replay buffer drops its oldest value instead of
        // suspending. This null is replayed to every source that starts before invalidate is
        // called.
        profileFlow.tryEmit(null)
    }

    /**
     * Summary of the combined profile content that dataState reports.
     */
    enum class State {
        Loading,
        Data,
        Empty
    }

    fun invalidate(data: ProfileIdModel?) {
        // A null id is ignored, so once a real id has been sent, the profile cannot go back to the
        // null state.
        if (data == null) return
        viewModelScope.launch {
            profileFlow.emit(data)
        }
    }
}
