/*
 * Contract for supplying ranking categories as a result flow. The view model depends on this, and
 * ComicRankingCategoryImpl implements it.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface ComicRankingCategoryRepository {
    suspend fun getCategory(): Flow<Result<List<RankingCategoryNetwork>>>
}
