/*
 * Fetches paywall details for a story from one of two API services, chosen by a flag, and
 * publishes them through LiveData. getPaywall runs the request on the I/O scheduler and delivers
 * the result on the main scheduler. On success it stores package purchase data and then posts the
 * paywall, so packagePurchaseData stays null until a fetch succeeds.
 */
package com.melnevex.tunwalai.android.flow.reader.paywall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.model.SupportType

class PaywallViewModel : RxViewModel() {

    val packagePurchaseData: UnlockChapterDialogFragment.PurchaseData? get() = _packagePurchaseData

    private var _packagePurchaseData: UnlockChapterDialogFragment.PurchaseData? = null

    private val _paywall = MutableLiveData<PaywallInfo>()
    val paywall: LiveData<PaywallInfo> = _paywall

    fun getPaywall(melnevexId: String, storyId: String, isNewKeySystem: Boolean = false) {
        // Both branches unwrap the response's data, so the rest of the chain handles a Single of
        // PaywallInfo whichever service answered.
        val single = if (isNewKeySystem) {
            MemberAPI.apiService.inquiryPaywall(melnevexId, storyId)
                .map {
                    it.data
                }
        } else {
            UserAPI.apiService.inquiryPaywall(melnevexId, storyId)
                .map {
                    it.data
                }
        }

        // Adding the disposable to compositeDisposable on subscribe lets the view model dispose
        // this request along with its other subscriptions.
        single.doOnSubscribe {
            compositeDisposable.add(it)
        }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<PaywallInfo>() {
                override fun onComplete(result: PaywallInfo) {

                    // This is set before the paywall is posted, so an observer of paywall that
                    // reads packagePurchaseData gets the discounted coin price from the same
                    // result.
                    _packagePurchaseData = UnlockChapterDialogFragment.PurchaseData(
                        SupportType.PACKAGE,
                        result.coinAfterDiscount,
                        null
                    )

                    _paywall.postValue(result)
                }

                override fun onError(errorInfo: ErrorInfo) {

                }

            })
    }
}
