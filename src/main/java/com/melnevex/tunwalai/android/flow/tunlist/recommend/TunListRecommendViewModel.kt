/*
 * Creates a paged stream of recommendations for a melnevexId. Each call builds a new Pager that is
 * not stored, so each call gives its own independent stream. The factory makes a fresh paging
 * source every time the pager needs one, for example after invalidation.
 */
package com.melnevex.tunwalai.android.flow.tunlist.recommend

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepository
import kotlinx.coroutines.flow.Flow

class TunListRecommendViewModel(
    private val tunListRecommendRepository: TunListRecommendRepository
) : ViewModel() {

    fun getTunListRecommendPagingSource(melnevexId: String): Flow<PagingData<TunListRecommendResponseModel>> {
        // pageSize 10 tells the pager how many items to request per load.
        return Pager(
            config = PagingConfig(
                pageSize = 10
            ),
            pagingSourceFactory = { TunListRecommendPagingSource(tunListRecommendRepository, melnevexId) }
        ).flow
    }
}
