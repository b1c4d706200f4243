/*
 * Extracts the purchase options payload from an ApiResult, passing on null whenever the result's
 * data field is null.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo

internal object PriceChapterMapper : (ApiResult<PurchaseOptionsInfo>) -> PurchaseOptionsInfo? {

	override fun invoke(value: ApiResult<PurchaseOptionsInfo>): PurchaseOptionsInfo? =
		value.data
}
