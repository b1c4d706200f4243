/*
 * Gives stars to one story for the user and reports the outcome on the detail screen. The request
 * runs on the IO scheduler and its result comes back on the main scheduler. The subscription is
 * registered with the activity's composite disposable. A success shows a toast and asks the main
 * listener to refresh the balance, while a failure always ends in an error toast.
 */
package com.melnevex.tunwalai.android.activity

import android.widget.Toast
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.MainListener

/**
 * Invoked with the user's melnevex id to give amount stars to storyId.
 */
class GiveStarAction(
    private val storyId: String,
    private val amount: Int,
    private val activity: ComicDetailActivity
) : Function1<String, Unit> {
    override fun invoke(melnevexId: String) {
        // doOnSubscribe hands the disposable to the activity, so clearing its compositeDisposable
        // cancels a request that is still pending.
        UserAPI.apiService.giveStoryStar(melnevexId, storyId, amount)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { disposable -> activity.compositeDisposable.add(disposable) }
            .subscribe(ResultSingleObserver(
                completion = { result ->
                    activity.run {
                        result.onSuccess {
                            Toast.makeText(
                                this,
                                this.getString(R.string.success_give_star),
                                Toast.LENGTH_SHORT
                            ).show()

                            // The ?. chain makes the balance refresh do nothing when no main
                            // listener or inner listener is set.
                            MainListener.getInstance()?.listener?.refreshBalance()
                        }
                        result.onFailure { throwable ->
                            // 412: not enough balance, open the top-up store
                            if (throwable is TunwalaiErrorException &&
                                throwable.errorInfo != null &&
                                throwable.errorInfo?.code == 412
                            ) {
                                // The store opens in addition to, not instead of, the error toast
                                // below.
                                ActivityNavigate.getInstance()
                                    .onOpenPaymentTopUpStore(supportFragmentManager)
                            }

                            // Falls back to "Error" when the throwable has no localized message.
                            this.toast(throwable.localizedMessage ?: "Error")
                        }
                    }
                }
            ))
    }
}
