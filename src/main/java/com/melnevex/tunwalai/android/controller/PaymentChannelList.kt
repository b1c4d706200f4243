/*
 * Loads the payment channels for the stored user id and publishes Loading, then Success or Error,
 * on a BehaviorSubject, so a new observer gets the latest state at once. The request runs on the
 * io scheduler and delivers on the main thread. Each call clears the earlier subscriptions, so
 * only the newest request can publish.
 */
package com.melnevex.tunwalai.android.controller

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.shared.models.enums.TopupType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class PaymentChannelList {
    val compositeDisposable = CompositeDisposable()
    var paymentState: BehaviorSubject<State<MutableList<PaymentListModel>>> = BehaviorSubject.create()
        private set

    fun getPaymentChannelList() {
        compositeDisposable.clear()
        // A null id or "0" returns without emitting anything, and observers keep whatever state
        // they last saw.
        val melnevexId = UserStorage.getMelnevexId() ?: return
        if (melnevexId == "0") return

        UserAPI.getApiService().getPaymentChannelList(melnevexId)
            .map {
                // Every channel is kept only when isLock is exactly false. When it is true, or the
                // user info is null, only PLAYSTORE and HUAWEI channels remain.
                return@map it.data?.items?.filter { paymentListModel: PaymentListModel ->
                    return@filter AppConfig.getInstance().userInfoModel?.isLock == false
                            || paymentListModel.type == TopupType.PLAYSTORE
                            || paymentListModel.type == TopupType.HUAWEI
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Registering the disposable here lets the clear() at the start of the next call
                // cancel this request.
                compositeDisposable.add(it)
                paymentState.onNext(State.Loading())
            }
            .subscribeWithResult { result ->
                if (result.isSuccess) {
                    // A null list becomes an empty list, so a success always carries a list.
                    paymentState.onNext(State.Success((result.getOrNull()?.toMutableList() ?: ArrayList<PaymentListModel>())))
                }
                result.exceptionOrNull()?.let { throwable -> paymentState.onNext(State.Error(throwable)) }
            }
    }
}
