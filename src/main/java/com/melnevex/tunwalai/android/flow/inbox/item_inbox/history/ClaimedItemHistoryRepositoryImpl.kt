/*
 * Fetches one page of claimed-item history from the member API on the I/O dispatcher and unwraps
 * the response's data payload.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext

class ClaimedItemHistoryRepositoryImpl(
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService
) : ClaimedItemHistoryRepository {

    override suspend fun getClaimedItemHistory(
        melnevexId: String,
        cursor: String?
    ): PagedListModel<ClaimedItemHistoryModel> {
        return withContext(dispatcher.io) {
            val result = memberApi
                .getClaimedItemHistory(melnevexId, cursor)
                .data

            // Only a first request (null or empty cursor) with no items counts as no content and
            // throws; an empty later page is returned as it is, and the paging source then stops.
            val isNoContent = cursor.isNullOrEmpty() && result.items.isEmpty()
            if (isNoContent) {
                throw PagingNoContentException()
            } else {
                result
            }
        }
    }
}
