/*
 * Holds an optional list of ranking categories; null when none were set.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.annotation.Keep

import com.melnevex.shared.models.category.RankingCategoryNetwork

@Keep
class RankingDefaultCategoryModel {
    var items: List<RankingCategoryNetwork>? = null
}
