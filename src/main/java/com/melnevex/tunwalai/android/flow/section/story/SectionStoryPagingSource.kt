/*
 * Loads stories for one section page by page from SectionListRepository, using a string token as
 * the page key. The first load has a null key, and each later key is the links.next value from the
 * previous response. Paging runs forward only. Any exception from the repository becomes
 * LoadResult.Error, which the fragment's listener sees during a refresh.
 */
package com.melnevex.tunwalai.android.flow.section.story

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository

class SectionStoryPagingSource(
    private val sectionListRepository: SectionListRepository,
    private val explorePage: String,
    private val typeName: String,
    private val sectionId: String,
) : PagingSource<String, SectionStoryItemModel>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SectionStoryItemModel> {
        return try {
            val currentPage = params.key
            val response = sectionListRepository.getSectionStoryList(explorePage, typeName, sectionId, currentPage)
            val responseData = when {
                // Comparing with true also treats a null isEnd as not ended. For example, isEnd
                // false with 10 items passes links.next on, while an empty page stops paging even
                // if next is set.
                response.data.links.isEnd == true -> null
                response.data.items.isEmpty() -> null
                else -> response.data.links.next
            }
            LoadResult.Page(
                data = response.data.items,
                prevKey = null,
                nextKey = responseData
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Returning null makes every refresh restart from the first page instead of the current scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, SectionStoryItemModel>): String? = null
}
