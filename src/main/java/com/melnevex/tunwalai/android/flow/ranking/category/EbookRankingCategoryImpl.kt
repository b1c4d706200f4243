/*
 * Implements the repository as a cold flow, so each collector triggers a new call to
 * getEbookCategoryList. The flow emits Loading, then either Success with the response items or
 * Error with any caught exception.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EbookRankingCategoryImpl(private val service: CatalogV2ApiRetro): EbookRankingCategoryRepository {
    override suspend fun getCategory(): Flow<Result<List<RankingCategoryNetwork>>> = flow{
        emit(Result.Loading)
        try {
            // A null response throws here and is emitted as Error below.
            val response = service.getEbookCategoryList()!!.data
            emit(Result.Success(response.items))
        }catch (e: Exception){
            emit(Result.Error(e))
        }
    }

}
