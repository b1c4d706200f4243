/*
 * Handles dismissal of the VIP top-up sheet by checking the user's VIP status again. checkVIP runs
 * on an IO scheduler, and its result is handled on the main thread. On success, the stored user
 * info takes the new VIP model and the VIP UI is refreshed. The shelf list is then cleared and
 * reloaded from the database.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VipTopUpStoreListener(
    private val fragment :MyShelfComicOfflineFragment
) : TopUpStoreBottomSheet.TopUpStoreListener{
    override fun onDismissVip() {
        // The VIP check runs only with an id from doOnMelnevexIdIsPresent.
        doOnMelnevexIdIsPresent { id ->
            UserAPI.apiService.checkVIP(userId = id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithResult { result ->
                    result.onSuccess {
                        // When getUserInfoModel returns null, the VIP model is not saved, but the
                        // UI refresh and list reload still run.
                        AppConfig.getInstance().getUserInfoModel()?.setVIPModel(it.data)
                        KeyUIUpdater.getINSTANCE().updateVipStatus()
                        fragment.clearList()
                        fragment.fetchDatabase()
                    }
                }
        }
    }

}
