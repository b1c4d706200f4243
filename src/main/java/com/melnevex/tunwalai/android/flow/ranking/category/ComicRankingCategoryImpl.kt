/*
 * Fetches the comic ranking categories from the catalog service as a cold flow. The flow emits
 * Loading first, then either Success with the items or Error with the caught exception.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ComicRankingCategoryImpl(private val service: CatalogV2ApiRetro) :
    ComicRankingCategoryRepository {
    override suspend fun getCategory(): Flow<Result<List<RankingCategoryNetwork>>> {
        return flow {
            emit(Result.Loading)
            try {
                // The !! makes a null response throw. The catch below turns that into
                // Result.Error, so the collector never sees the exception.
                val data = service.getComicCategoryList()!!.data.items
                emit(Result.Success(data))
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }
    }
}
