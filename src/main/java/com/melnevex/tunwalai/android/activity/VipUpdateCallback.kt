/*
 * Finishes a VIP refresh: the translucent loader is hidden whatever the outcome. On success the
 * VIP data is stored on the current user and KeyUIUpdater updates VIP status; failures are
 * ignored.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater

internal class VipUpdateCallback(private val activity: StoryDetailActivityV3) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        activity.showTranslucentLoading(false)
        result.onSuccess {
            val apiResult: ApiResult<VIPModel> = it as ApiResult<VIPModel>

            AppConfig.getInstance().userInfoModel?.setVIPModel(apiResult.data)

            KeyUIUpdater.getINSTANCE().updateVipStatus()
        }
        result.onFailure {
            // Do nothing.
        }
    }
}
