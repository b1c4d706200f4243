/*
 * Turns a section request into a Flow of PagingData with pages of 10 items. Each call builds a new
 * Pager, so each caller gets an independent stream. The factory creates a new
 * SectionStoryPagingSource whenever paging needs one, such as after invalidation.
 */
package com.melnevex.tunwalai.android.flow.section.story

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import kotlinx.coroutines.flow.Flow

class SectionStoryViewModel(private val sectionListRepository: SectionListRepository) : ViewModel() {
    fun getSectionStoryList(
        explorePage: String,
        typeName: String,
        sectionId: String,
    ): Flow<PagingData<SectionStoryItemModel>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { SectionStoryPagingSource(sectionListRepository, explorePage, typeName, sectionId) }
    ).flow
}
