/*
 * Starts a payment-gateway request and reports its progress through one LiveData of State values.
 * The API call runs on the IO scheduler and its result is observed on the main scheduler, so each
 * paymentState write happens on the main thread. The subscription is handed to the inherited
 * compositeDisposable when it starts.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus

import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.PayPlusApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.model.PayPlusRequestModel

class PaymentPayPlusViewModel : BaseViewModel() {

    /**
     * Set to Loading first, then to Success carrying the response URL or to Error.
     */
    val paymentState = MutableLiveData<State<String>>()

    fun paymentRequest(payplusRequestModel: PayPlusRequestModel) {
        PayPlusApi.payplusPaymentRequest(payplusRequestModel)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe {
                    paymentState.value = State.Loading()
                    compositeDisposable.add(it)
                }
                .subscribe(object : TunwalaiSingleObserverExperiment<BasePaymentGatewayResponseModel>() {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // isSuccess is compared with true, so a null flag takes the error branch,
                        // and a null url becomes an empty string in Success.
                        if (result.data.isSuccess == true) {
                            paymentState.value = State.Success(result.data.url.orEmpty())
                        } else {
                            paymentState.value = State.Error(Exception(result.data.message))
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        paymentState.value = State.Error(Exception(errorInfo.errorMessage))
                    }
                })
    }
}
