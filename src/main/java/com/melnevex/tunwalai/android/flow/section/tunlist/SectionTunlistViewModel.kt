/*
 * Builds a paged flow of tunlist items for one explore page, type and section. Each call makes a
 * new Pager asking for pages of ten.
 */
package com.melnevex.tunwalai.android.flow.section.tunlist

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import kotlinx.coroutines.flow.Flow

class SectionTunlistViewModel(private val sectionListRepository: SectionListRepository) :
    ViewModel() {

    fun getSectionTunlistList(
        explorePage: String,
        typeName: String,
        sectionId: String
    ): Flow<PagingData<SectionTunlistItemModel>> {
        // The factory lambda builds a new paging source each time Paging needs one, such as after
        // a refresh.
        return Pager(PagingConfig(pageSize = 10)) {
            SectionTunlistPagingSource(sectionListRepository, explorePage, typeName, sectionId)
        }.flow
    }
}
