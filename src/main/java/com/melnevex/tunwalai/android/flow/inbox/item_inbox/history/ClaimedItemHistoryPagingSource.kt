/*
 * Loads claimed-item history one cursor page at a time for a fixed melnevexId. It passes each
 * page's next link on as the next key and turns any thrown failure into an error result.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel

class ClaimedItemHistoryPagingSource(
  private val claimedItemHistoryRepository: ClaimedItemHistoryRepository,
  private val melnevexId: String
) : PagingSource<String, ClaimedItemHistoryModel>() {

  override fun getRefreshKey(state: PagingState<String, ClaimedItemHistoryModel>): String? {
    // Pages carry no previous key, so a refresh reloads from the first cursor.
    return null
  }

  override suspend fun load(params: LoadParams<String>): LoadResult<String, ClaimedItemHistoryModel> {
    try {
      val pageKey = params.key
      val pagedList = claimedItemHistoryRepository
        .getClaimedItemHistory(melnevexId, pageKey)

      // A null or empty item list ends paging even when the response still carries a next link.
      val isNoNext = pagedList.items.isNullOrEmpty()
      val nextKey = if (isNoNext) null else pagedList.links.next

      return LoadResult.Page(pagedList.items, prevKey = null, nextKey = nextKey)
    } catch (e: Throwable) {
      // This also catches the no-content exception the repository throws for an empty first page.
      return LoadResult.Error(e)
    }
  }
}
