/*
 * Loads tunlist pages from the repository using string cursor keys, with a null key on the first
 * load. Paging only goes forward: prevKey is always null, and getRefreshKey returns null so a
 * refresh starts again from the first page.
 */
package com.melnevex.tunwalai.android.flow.section.tunlist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository

class SectionTunlistPagingSource(
    private val sectionListRepository: SectionListRepository,
    private val explorePage: String,
    private val typeName: String,
    private val sectionId: String
) : PagingSource<String, SectionTunlistItemModel>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SectionTunlistItemModel> {
        return try {
            val itemModel = sectionListRepository.getSectionTunlistList(
                explorePage,
                typeName,
                sectionId,
                params.key
            )
            // Paging continues only when isEnd is not true and the page has items. A null isEnd
            // with ten items follows links.next, while an empty page ends paging even if isEnd is
            // false.
            val nextKey =
                if (itemModel.data.links.isEnd != true && itemModel.data.items.isNotEmpty()) {
                    itemModel.data.links.next
                } else {
                    null
                }
            LoadResult.Page(itemModel.data.items, null, nextKey)
        } catch (t: Exception) {
            LoadResult.Error(t)
        }
    }

    override fun getRefreshKey(state: PagingState<String, SectionTunlistItemModel>): String? {
        return null
    }
}
