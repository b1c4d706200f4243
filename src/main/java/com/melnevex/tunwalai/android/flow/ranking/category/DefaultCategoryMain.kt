/*
 * Response envelope pairing an API version with the default ranking category model. @Keep stops
 * code shrinking from removing it.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.annotation.Keep
import com.melnevex.shared.models.IApiResult

@Keep
class DefaultCategoryMain(
    override val apiVersion: String,
    override val data: RankingDefaultCategoryModel
) : IApiResult<RankingDefaultCategoryModel>
