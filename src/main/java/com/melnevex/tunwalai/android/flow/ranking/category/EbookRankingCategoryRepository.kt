/*
 * Contract for loading ranking categories as a flow of Loading, Success and Error results.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface EbookRankingCategoryRepository {
    suspend fun getCategory(): Flow<Result<List<RankingCategoryNetwork>>>
}
