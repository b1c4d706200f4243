package com.melnevex.shared.models.category

import androidx.annotation.Keep
import com.melnevex.shared.models.IApiResult

/**
 * The category list response; also cached as JSON by SharePrefUtil.
 */
@Keep
data class CoreCategoryMain(
    override val apiVersion: String,
    override val data: ListCategoryMain
) : IApiResult<ListCategoryMain>
