/*
 * Builds a paged stream of ebook ranking entries for one category, ranking type and filter. Each
 * Pager gets a factory that creates a fresh EBookRankingPagingSource over the shared service, so
 * every refresh starts from a new source. The nested Factory takes that service from the
 * EbookWriterAPI singleton.
 */
package com.melnevex.tunwalai.android.flow.ranking.ebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import kotlinx.coroutines.flow.Flow

class EBookRankingListViewModel(
    private val ebookWriterAPIRetro: EbookWriterAPIRetro
) : RxViewModel() {

    fun getEbookRankingData(
        categoryId: Int,
        type: EBookRankingType,
        filter: RankingFilter
    ): Flow<PagingData<EbookCategoryInfo>> {
        // Each call creates a separate Pager. Callers should collect one flow per argument set.
        // With pageSize 20, PagingConfig's default initialLoadSize makes the first load request 60
        // items.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                EBookRankingPagingSource(
                    categoryId,
                    type,
                    filter,
                    ebookWriterAPIRetro
                )
            }
        ).flow
    }

    companion object {}

    class Factory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class falls through to the exception below.
            if (modelClass.isAssignableFrom(EBookRankingListViewModel::class.java)) {
                return EBookRankingListViewModel(
                    EbookWriterAPI.getInstance().service
                ) as T
            }
            throw IllegalStateException("Factory method was support EBookRankingListViewModel only.")
        }
    }
}
