package com.melnevex.tunwalai.android.flow.inventory.history

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melnevex.shared.models.inventory.InventoryHistoryItemModel

class InventoryHistoryPagingSource(
    private val inventoryHistoryRepository: InventoryHistoryRepository,
    private val melnevexId: String
) : PagingSource<String, InventoryHistoryItemModel>() {

    override fun getRefreshKey(state: PagingState<String, InventoryHistoryItemModel>): String? {
        // Pages only load forward, so a refresh starts again from the first page, which keeps the
        // anchored items and everything before them.
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, InventoryHistoryItemModel> =
        try {
            val response = inventoryHistoryRepository.getHistory(melnevexId, params.key)
            // An empty page ends paging.
            val nextKey = if (response.items.isNullOrEmpty()) null else response.links.next
            // Paging only goes forward, so prevKey is always null.
            LoadResult.Page(response.items, null, nextKey)
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
}
