/*
 * Gives stars to a story through the user API and reports the outcome on the story detail screen.
 * The request runs on the IO scheduler, its result is handled on the main scheduler, and the
 * subscription is added to the activity's compositeDisposable. On success a toast is shown and the
 * balance is refreshed. On failure the error message is shown in a toast, and an error code of 412
 * first opens the top-up store.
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

internal class StoryDetailGiveStarAction(
    private val storyId: String,
    private val amount: Int,
    private val activity: StoryDetailActivityV3
) : (String) -> Unit {
    /**
     * Gives stars to the story as the given user and reports the outcome with a toast.
     */
    override fun invoke(melnevexId: String) {
        // storyId and amount are fixed when the action is built, so every call gives the same
        // amount to the same story; only the giving user varies.
        UserAPI.apiService.giveStoryStar(melnevexId, storyId, amount)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { disposable ->
                activity.compositeDisposable.add(disposable)
            }
            .subscribe(ResultSingleObserver(completion = { result ->
                if (result.isSuccess) {
                    val apiResult = result.getOrNull()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.success_give_star),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // Both the instance and its listener may be null, and the balance refresh is
                    // then skipped.
                    MainListener.getInstance()?.listener?.refreshBalance()
                }
                result.exceptionOrNull()
                    ?.let { exception ->
                        if ((exception as? TunwalaiErrorException)?.errorInfo?.code == 412) {
                            // Only a TunwalaiErrorException with code 412 opens the store. The
                            // error toast below is shown for every failure, this one included.
                            ActivityNavigate.getInstance()
                                .onOpenPaymentTopUpStore(activity.supportFragmentManager)
                        }
                        activity.toast(exception.localizedMessage ?: "Error")
                    }
            }))
    }
}
