/*
 * Builds a Paging flow of claimed-item history for one melnevexId, with a page size of 10 and
 * loading that starts from a null cursor.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import kotlinx.coroutines.flow.Flow

class ClaimedItemHistoryViewModel(
  private val historyRepository: ClaimedItemHistoryRepository
) : ViewModel() {

  fun refreshData(melnevexId: String?): Flow<PagingData<ClaimedItemHistoryModel>> {
    // Throws IllegalArgumentException on a null melnevexId.
    val safeMelnevexId = requireNotNull(melnevexId) { "MelnevexId == null" }

    // Each invalidation calls the factory for a new paging source bound to the same id, and each
    // call to refreshData creates a separate Pager and flow.
    return Pager(
      config = PagingConfig(pageSize = 10),
      initialKey = null,
      pagingSourceFactory = {
        ClaimedItemHistoryPagingSource(historyRepository, safeMelnevexId)
      }
    ).flow
  }
}
