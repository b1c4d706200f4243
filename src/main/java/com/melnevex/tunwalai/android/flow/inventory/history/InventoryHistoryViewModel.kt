/*
 * Builds a paged flow of inventory history for one id, ten items per page. The factory creates a
 * new InventoryHistoryPagingSource whenever the pager needs one, such as after invalidation.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.inventory.InventoryHistoryItemModel

import kotlinx.coroutines.flow.Flow

class InventoryHistoryViewModel(private val historyRepository: InventoryHistoryRepository) :
    ViewModel() {

    fun refreshData(
        melnevexId: String?
    ): Flow<PagingData<InventoryHistoryItemModel>> {
        // A null id fails at once with IllegalArgumentException, before any Pager is built.
        requireNotNull(melnevexId) { "MelnevexId == null" }
        return Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = {
                InventoryHistoryPagingSource(historyRepository, melnevexId)
            }
        ).flow
    }
}
