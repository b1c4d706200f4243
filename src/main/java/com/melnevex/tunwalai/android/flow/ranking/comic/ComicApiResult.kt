/*
 * Ranking response body read by Gson: the rank of the first story, plus the stories wrapped with
 * their navigation links.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.RecommendNavLinkModel
import com.melnevex.tunwalai.android.api.data.ItemResultRecommend

data class ComicApiResult(
    @field:SerializedName("startRank")
    val startRank: Int,
    @field:SerializedName("stories")
    val stories: ItemResultRecommend<RankingInfo, RecommendNavLinkModel>
)
