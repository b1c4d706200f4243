/*
 * Loads a section's comics one page at a time for Paging, using the server's next link as the key
 * for the following page. Pages only append forward: prevKey is always null, and getRefreshKey
 * returns null, so a refresh starts again from the first page.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.comic.ComicCategoryItemModel
import com.melnevex.shared.models.exception.PagingNoContentException

class ComicCategoryPagingSource(
    private val sectionId: String,
    private val comicCategoryItemRepository: ComicCategoryItemRepository
) : PagingSource<String, ComicCategoryItemModel>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ComicCategoryItemModel> {
        val key = params.key

        return try {
            val pagedModel = comicCategoryItemRepository.getComicCategoryItemList(sectionId, key)
            // Paging stops when a page is empty or isEnd is true. For example, a full page with
            // isEnd false continues with links.next.
            val nextKey = if (pagedModel.items.isNullOrEmpty() || pagedModel.links.isEnd == true) null else pagedModel.links.next

            // An empty first page is reported as a PagingNoContentException rather than as an
            // empty page. An empty later page just ends paging.
            if (key == null && pagedModel.items.isEmpty()) {
                LoadResult.Error(PagingNoContentException())
            } else {
                LoadResult.Page(pagedModel.items, null, nextKey)
            }

        } catch (e: Exception) {
            // Any failure (e.g. a network error) becomes LoadResult.Error.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, ComicCategoryItemModel>): String? {
        return null
    }
}
