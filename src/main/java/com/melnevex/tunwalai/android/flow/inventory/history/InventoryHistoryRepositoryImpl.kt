/*
 * Fetches history pages from the member API on the IO dispatcher. An empty first page becomes
 * PagingNoContentException, so callers can tell "no history at all" apart from the end of the
 * list.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.inventory.InventoryHistoryItemModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider

import kotlinx.coroutines.withContext

class InventoryHistoryRepositoryImpl(
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService
) : InventoryHistoryRepository {

    /**
     * Switching to dispatcher.io keeps the network call off the caller's thread. API exceptions
     * are not caught here; they reach the paging source as they are.
     */
    override suspend fun getHistory(
        melnevexId: String,
        nextPageId: String?
    ): PagedListModel<InventoryHistoryItemModel> =
        withContext(dispatcher.io) {
            val response =
                memberApi.getInventoryHistory(melnevexId, nextPageId).data
            // An empty first page means there is no history at all.
            if ((nextPageId.isNullOrEmpty()) && response.items.isEmpty()) {
                throw PagingNoContentException()
            }
            return@withContext response
        }
}
