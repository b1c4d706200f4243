/*
 * Supplies the tun list landing screen with four streams: the editor's pick section title and
 * first page from the section repository, a paged list filtered by a TunListFilter, and
 * recommendations for a member mapped to horizontal items. Each getter or call builds a new cold
 * flow, so every collection sends a fresh repository request.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.api.data.TunListFilter
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListLandingViewModel(
    private val tunListSectionRepository: TunListSectionRepository,
    private val tunListRecommendRepository: TunListRecommendRepository,
    private val tunListLandingRepository: TunListLandingRepository
) : ViewModel() {
    companion object {
        /**
         * Both editor's pick flows use this one section id, so the title and the list always come
         * from the same section.
         */
        const val FIXED_SECTION_EDITOR_PICK_ID = "1"
    }


    /**
     * The getter returns a new flow on each access; it emits the repository's Result once, success
     * or error, then completes.
     */
    val tunListEditorsPickName: Flow<Result<String>>
        get() = flow {
            emit(tunListSectionRepository.getSectionTitle(FIXED_SECTION_EDITOR_PICK_ID))
        }

    /**
     * Asks only for page index 1 with 15 items; no later pages are requested here.
     */
    val tunListEditorsPickList: Flow<Result<PagedTunListModel<TunListResponseModel>>>
        get() = flow {
            emit(
                tunListSectionRepository.getSectionTunList(
                    FIXED_SECTION_EDITOR_PICK_ID,
                    1,
                    15
                )
            )
        }

    /**
     * Paging starts at key 1 and loads 10 items per page, the first load included; each call
     * builds a new Pager, so a new filter restarts from key 1.
     */
    fun getTunListFiltered(filter: TunListFilter) = Pager<Int, TunListVerticalModel>(
        config = PagingConfig(pageSize = 10, initialLoadSize = 10),
        initialKey = 1
    ) {
        TunListFilterPagingSource(tunListLandingRepository, filter)
    }.flow

    suspend fun getTunListRecommend(melnevexId: String?) = flow {
        // A null id ends the flow with no emission, so collectors see neither Loading nor an
        // error.
        if (melnevexId == null) return@flow

        // For a non-null id collectors always get two values: Loading, then the mapped result, the
        // error, or a second Loading.
        emit(Result.Loading)
        when (val result = tunListRecommendRepository.getTunListRecommend(melnevexId, null)) {
            is Result.Success -> {
                // Only the first page is mapped; a null imageUrls becomes an empty list while
                // defaultImageUrl passes unchanged.
                emit(Result.Success(result.data.items.map { tunRecommed ->
                    TunListHorizontalModel(
                        tunRecommed.id,
                        tunRecommed.title,
                        tunRecommed.defaultImageUrl,
                        tunRecommed.imageUrls ?: emptyList(),
                        tunRecommed.ownerId,
                        tunRecommed.ownerMelnevexNumericId,
                        tunRecommed.ownerName
                    )
                }))
            }
            is Result.Error -> emit(Result.Error(result.throwable))
            Result.Loading -> emit(Result.Loading)
        }

    }
}
