/*
 * Declares a suspending fetch of one cursor page of claimed-item history; the paging source passes
 * a null cursor for the first page.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel

interface ClaimedItemHistoryRepository {
  suspend fun getClaimedItemHistory(melnevexId: String, cursor: String?): PagedListModel<ClaimedItemHistoryModel>
}
