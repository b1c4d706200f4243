/*
 * Handles the result of a VIP status request. On success it stores the returned VIP model on the
 * current user, calls KeyUIUpdater's updateVipStatus, and then clears and refetches the offline
 * list. On failure it does nothing.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater

class VipUpdateResultHandler(private val fragment: MyShelfOfflineFragment) : (Result<ApiResult<VIPModel>>) -> Unit {
    override fun invoke(result: Result<ApiResult<VIPModel>>) {
        result.onSuccess {
            // If there is no user info model, the VIP model is not stored, but the UI update and
            // the reload still run.
            AppConfig.getInstance().userInfoModel?.setVIPModel(it.data)
            KeyUIUpdater.getINSTANCE().updateVipStatus()
            fragment.clearList()
            fragment.fetchDatabase()
        }
        result.onFailure {

        }
    }
}
