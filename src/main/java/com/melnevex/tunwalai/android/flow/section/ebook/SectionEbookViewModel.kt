/*
 * Wraps the repository in a Pager that creates a new SectionEbookPagingSource from the given
 * explore page, type and section id whenever the Pager needs one, and exposes the resulting flow
 * of paged ebook items.
 */
package com.melnevex.tunwalai.android.flow.section.ebook

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import kotlinx.coroutines.flow.Flow

class SectionEbookViewModel(private val sectionListRepository: SectionListRepository) :
    ViewModel() {

    /**
     * Each call builds a separate Pager with 10-item pages, and the flow is not cached in
     * viewModelScope, so every call starts loading from the beginning.
     */
    fun getSectionEbookList(
        explorePage: String,
        typeName: String,
        sectionId: String
    ): Flow<PagingData<SectionEbookItemModel>> =
        Pager(config = PagingConfig(pageSize = 10),
            pagingSourceFactory = {
                SectionEbookPagingSource(sectionListRepository, explorePage, typeName, sectionId)
            }).flow

}
