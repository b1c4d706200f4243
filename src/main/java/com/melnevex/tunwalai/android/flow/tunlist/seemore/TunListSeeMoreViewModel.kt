/*
 * Supplies the see-more screen with a section's title and its paged items, both read from
 * TunListSectionRepository for the given section id.
 */
package com.melnevex.tunwalai.android.flow.tunlist.seemore

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListSeeMoreViewModel(
    private val tunListSectionRepository: TunListSectionRepository
) : ViewModel() {


    /**
     * The repository is queried each time the returned flow is collected, and the flow emits that
     * one result.
     */
    fun getSectionTitle(sectionId: String): Flow<Result<String>> = flow {
        emit(tunListSectionRepository.getSectionTitle(sectionId))
    }

    /**
     * Pages hold 10 items and start at key 1; each call builds a separate Pager, and each refresh
     * gets a new paging source from the factory.
     */
    fun getSectionPagingSource(sectionId: String) : Flow<PagingData<TunListVerticalModel>> =
        Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            initialKey = 1,
            pagingSourceFactory = { TunListSectionPagingSource(tunListSectionRepository, sectionId) }
        ).flow


}
