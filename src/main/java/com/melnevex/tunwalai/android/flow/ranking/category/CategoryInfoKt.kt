/*
 * Converts a network ranking category to CategoryInfo, using shortName, else name, else an empty
 * string.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import com.melnevex.shared.models.category.RankingCategoryNetwork

fun RankingCategoryNetwork.getMapAsInfo(): CategoryInfo {
    return CategoryInfo(
        id = this.id, shortName = this.shortName ?: this.name ?: "", icon = this.icon
    )
}
