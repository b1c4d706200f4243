/*
 * On a successful Result, stores the returned VIPModel on the global user info. It then refreshes
 * the VIP status in the UI and reloads the fragment's list from the database. A failure is
 * ignored.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater

class OnVipStatusResult(private val fragment: MyShelfComicOfflineFragment) :
    (Result<Any?>) -> Unit {

    override fun invoke(result: Result<Any?>) {
        result.onSuccess {
            // The cast expects the success value to be an ApiResult. A null data gives a null
            // VIPModel, and data of any other type throws ClassCastException.
            val apiResult = (it as ApiResult<*>).data as VIPModel?
            AppConfig.getInstance().userInfoModel?.setVIPModel(apiResult)
            KeyUIUpdater.getINSTANCE().updateVipStatus()
            fragment.clearList()
            fragment.fetchDatabase()
        }

        result.onFailure {}
    }

}
