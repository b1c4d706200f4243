/*
 * Declares a suspendable lookup of story recommendations for a given type, wrapped in a Result.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.common.Result

interface AllRecommendRepository {

    suspend fun execute(type: String): Result<List<StoryRecommendationModel>>
}
