/*
 * Unwraps an ApiResult to its purchase options data, which may be null.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo

private object PriceChapterExtractor : (ApiResult<PurchaseOptionsInfo?>) -> PurchaseOptionsInfo? {
    override fun invoke(result: ApiResult<PurchaseOptionsInfo?>) = result.data
}
