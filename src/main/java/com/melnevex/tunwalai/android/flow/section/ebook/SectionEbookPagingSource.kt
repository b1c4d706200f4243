/*
 * Loads pages of ebook items for one section from the repository, using string keys. Each load
 * passes the key to the repository; the key is null on the first page. The response's items and
 * links become a Page. Paging moves forward only, and any exception becomes LoadResult.Error,
 * which the adapter reports as a failed load state.
 */
package com.melnevex.tunwalai.android.flow.section.ebook

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository

class SectionEbookPagingSource(
    private val sectionListRepository: SectionListRepository,
    private val explorePage: String,
    private val typeName: String,
    private val sectionId: String
) : PagingSource<String, SectionEbookItemModel>() {

    /**
     * Returning null makes a refresh start again from the first page instead of the current
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, SectionEbookItemModel>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SectionEbookItemModel> {
        return try {
            val nextPageNumber = params.key
            val response = sectionListRepository.getSectionEbookList(
                explorePage,
                typeName,
                sectionId,
                nextPageNumber
            )
            with(response.data) {
                LoadResult.Page(
                    data = items,
                    prevKey = null,
                    nextKey = if (links.isEnd != true && items.isNotEmpty()) {
                        links.next
                    } else {
                        null
                    }
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
