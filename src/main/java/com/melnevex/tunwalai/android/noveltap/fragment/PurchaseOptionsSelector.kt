/*
 * Maps an API result to its purchase-options payload. It yields null whenever the result carries
 * no data, so callers must handle the missing case.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo

private object PurchaseOptionsSelector : (ApiResult<PurchaseOptionsInfo>) -> PurchaseOptionsInfo? {
    override fun invoke(apiResult: ApiResult<PurchaseOptionsInfo>): PurchaseOptionsInfo? {
        return apiResult.data
    }
}
