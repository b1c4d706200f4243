/*
 * When the top-up store sheet is dismissed, checks the user's VIP status again and applies it to
 * the stored user info and the UI. The work runs inside doOnMelnevexIdIsPresent with the id it
 * supplies. A translucent loading overlay is shown for the request and hidden when any result
 * arrives.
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

class VipTopUpListener(private val activity: ComicDetailActivity): TopUpStoreBottomSheet.TopUpStoreListener {
    override fun onDismissVip() {
        doOnMelnevexIdIsPresent { melnevexId ->
            activity.showTranslucentLoading(true)
            // An error resubscribes up to three more times before a failure reaches the handler.
            // The request runs on IO and the result is handled on the main thread.
            UserAPI.apiService.checkVIP(melnevexId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithResult { resultPromotion ->
                    activity.showTranslucentLoading(false)
                    resultPromotion.onSuccess { result ->
                        AppConfig.getInstance().userInfoModel?.apply {
                            // This step is skipped when no user info model is loaded, yet
                            // updateVipStatus below is still called.
                            setVIPModel(result.data)
                        }
                        KeyUIUpdater.getINSTANCE().updateVipStatus()
                    }

                    resultPromotion.onFailure { throwable ->

                    }
                }
        }
    }
}
