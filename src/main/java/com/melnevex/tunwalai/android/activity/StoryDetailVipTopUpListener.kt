/*
 * Refreshes the user's VIP status once the top-up store sheet is dismissed. With a melnevex id, it
 * shows the translucent loading and asks the user API for the VIP status. On the main thread it
 * then hides the loading, stores the returned VIP model on the current user and asks the UI to
 * update.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StoryDetailVipTopUpListener(private val activity: StoryDetailActivityV3) :
    TopUpStoreBottomSheet.TopUpStoreListener {

    /**
     * Re-reads VIP status after the top-up sheet closes and pushes it to the UI.
     */
    override fun onDismissVip() {
        doOnMelnevexIdIsPresent { melnevexId ->
            activity.showTranslucentLoading(true)
            // retry(3) resubscribes up to three more times after an error, so one dismissal can
            // send up to four requests.
            val vipObservable = UserAPI.apiService
                .checkVIP(melnevexId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // The loading is hidden before the result is checked, so it clears on success and on
            // failure alike.
            vipObservable.subscribeWithResult { result ->
                activity.showTranslucentLoading(false)
                result.onSuccess {
                    // With no user info model the VIP data is dropped, yet the UI update below
                    // still runs.
                    AppConfig.getInstance().userInfoModel?.setVIPModel(it.data)
                    KeyUIUpdater.getINSTANCE().updateVipStatus()
                }.onFailure {
                    // no-op
                }
            }
        }
    }
}
