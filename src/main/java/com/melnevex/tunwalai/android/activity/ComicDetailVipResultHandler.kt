/*
 * Handles a VIP lookup result for the comic detail screen by hiding its loading overlay and, on
 * success, storing the VIP data globally.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater

internal class ComicDetailVipResultHandler(
    private val activity: ComicDetailActivity,
) : (Result<ApiResult<VIPModel>>) -> Unit {

    override fun invoke(result: Result<ApiResult<VIPModel>>) {
        // Runs before the result is checked, so the overlay hides on failure too; failures are
        // otherwise ignored.
        activity.showTranslucentLoading(false)
        result.onSuccess { response ->
            AppConfig.getInstance().userInfoModel?.setVIPModel(response.data)
            // Runs on every success, even when no user model exists to receive the data.
            KeyUIUpdater.getINSTANCE().updateVipStatus()
        }
    }
}
