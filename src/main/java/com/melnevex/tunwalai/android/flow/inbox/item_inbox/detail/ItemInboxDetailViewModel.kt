package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ItemInboxDetailViewModel(private val itemInboxRepository: ItemInboxDetailRepository) :
  ViewModel() {

  private val _itemInboxDetailState =
    MutableStateFlow<ItemInboxDetailState>(ItemInboxDetailState.Loading)
  val itemInboxDetailState: StateFlow<ItemInboxDetailState> = _itemInboxDetailState

  private val _claimItemLiveData = MutableLiveData<Result<Unit>>()
  val claimItemLiveData: LiveData<Result<Unit>> = _claimItemLiveData

  fun getItemInboxDetail(melnevexId: String?, messageId: String) {
    // A null melnevexId makes this a no-op, so the state stays at its previous value, which is
    // Loading before the first successful call.
    val safeMelnevexId = melnevexId ?: return

    viewModelScope.launch {
      // A Loading result leaves the state unchanged.
      when (val result = itemInboxRepository.getItemInboxDetail(safeMelnevexId, messageId)) {
        is Result.Success -> {
          _itemInboxDetailState.value = ItemInboxDetailState.Success(result.data)
        }
        is Result.Error -> {
          _itemInboxDetailState.value = ItemInboxDetailState.Error(result.throwable)
        }
        is Result.Loading -> {
        }
      }
    }
  }

  fun claimItemInbox(melnevexId: String?, messageId: String) {
    // With a null melnevexId no claim is sent and claimItemLiveData receives no new value.
    val safeMelnevexId = melnevexId ?: return

    viewModelScope.launch {
      // Setting value directly depends on viewModelScope running on the main thread.
      _claimItemLiveData.value = itemInboxRepository.claimItemInbox(safeMelnevexId, messageId)
    }
  }
}
