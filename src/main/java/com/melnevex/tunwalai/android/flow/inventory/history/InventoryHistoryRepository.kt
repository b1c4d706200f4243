/*
 * Fetches one page of inventory history for an id; a null nextPageId requests the first page.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.inventory.InventoryHistoryItemModel

interface InventoryHistoryRepository {

    suspend fun getHistory(
        melnevexId: String,
        nextPageId: String?
    ): PagedListModel<InventoryHistoryItemModel>
}
