/*
 * Loads inventory counts and deletes inventory items for the user given by melnevexId, and does
 * nothing when that id is null. loadItemCount runs on the IO dispatcher and posts either the
 * repository's counts or zero counts as a one-shot event. deleteItem collects the repository flow,
 * posts the item to removeItem after a success, and forwards every result on deleteItemFlow,
 * including caught exceptions wrapped as Result.Error.
 */
package com.melnevex.tunwalai.android.flow.inventory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class InventoryItemViewModel(
    private val melnevexId: String?,
    private val dispatcher: CoroutineDispatcherProvider,
    private val inventoryRepository: InventoryRepository
) :
    ViewModel() {

    var dataList: MutableList<InventoryItemModel> = arrayListOf()

    /**
     * Created with no replay buffer, so results emitted while nothing is collecting are dropped.
     */
    private val _deleteItemFlow = MutableSharedFlow<Result<Boolean>>()
    val deleteItemFlow: SharedFlow<Result<Boolean>>
        get() = _deleteItemFlow

    private val _itemCount = MutableLiveEvent<InventoryItemCountModel>()
    val itemCount: LiveEvent<InventoryItemCountModel>
        get() = _itemCount

    private val _removeItem = MutableLiveData<InventoryItemModel>()
    val removeItem: LiveData<InventoryItemModel>
        get() = _removeItem

    fun loadItemCount() {
        if (melnevexId == null) return
        viewModelScope.launch(dispatcher.io) {
            val result = inventoryRepository.getItemCount(melnevexId)
            when (result) {
                is Result.Success -> {
                    _itemCount.postEventValue(result.data)
                }
                is Result.Error -> {
                    // A failed lookup posts counts of 0 and 0 instead of leaving observers without
                    // a value.
                    _itemCount.postEventValue(InventoryItemCountModel(0, 0))
                }
                else -> Unit
            }
        }
    }

    fun deleteItem(item: InventoryItemModel) {
        if (melnevexId == null) return
        viewModelScope.launch {
            inventoryRepository.deleteItem(melnevexId, item.itemId.toString(), item.amount)
                .catch { error: Throwable ->
                    _deleteItemFlow.emit(Result.Error(error))
                }
                .collect { result: Result<Boolean> ->
                    when (result) {
                        is Result.Success -> {
                            // Only a success posts the item for removal; any other result is just
                            // forwarded below.
                            removeItem(item)
                        }
                        else -> Unit
                    }
                    _deleteItemFlow.emit(result)
                }
        }
    }

    fun removeItem(item: InventoryItemModel) {
        // postValue allows calls from any thread. If several values are posted before the main
        // thread runs, only the latest one is delivered.
        _removeItem.postValue(item)
    }
}
