/*
 * Backs the e-book payment screen: on construction it loads the payment channels, then passes
 * results and failures to the UI as LiveData. There are two purchase paths.
 * createOrderWithPaymentChannel asks the server for an order and, on success, hands the channel id
 * and returned URL to observers. The suspend functions look up SKU details and purchase status,
 * create an order directly, and start the billing flow through tunwalaiBilling. Each Rx request
 * subscribes on the io scheduler, delivers on the main scheduler, and adds its disposable to
 * compositeDisposable from RxViewModel.
 */
package com.melnevex.tunwalai.android.fragment.payment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.CreateOrderEbookModel
import com.melnevex.shared.models.CreateOrderModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentChannelItemModel
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.kotlin.map
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.HasRxScheduler
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Event

class EBookPaymentViewModel(
    private val tunwalaiBilling: TunwalaiEbookBillingImpl,
    rxScheduler: HasRxScheduler
) : RxViewModel(rxScheduler) {

    /**
     * Both inquiry methods post into this. paymentChannelList is derived from it, so outside code
     * sees only the filtered list.
     */
    private val paymentChannelListApiResult = MutableLiveData<ApiResult<PaymentChannelItemModel>>()
    // Users without an unlocked account only get the channel with id "0"
    val paymentChannelList: LiveData<List<PaymentChannelModel?>> = paymentChannelListApiResult.map { apiResult ->
        apiResult.data.items.filter {
            // The user is read inside the filter, so the check uses the account state when the
            // mapping runs. Since && binds tighter than ||, a channel passes if the user exists
            // and is not locked, or if its id is "0". For example, with a locked user, items "0",
            // "1" and "2" reduce to "0".
            val currentUser = AppConfig.getInstance().userInfoModel
            currentUser != null && !currentUser.isLock || it.id == "0"
        }
    }

    /**
     * Carries (paymentChannelId, order URL) from a successful createOrderWithPaymentChannel.
     */
    private val _createOrderSuccessEvent = MutableLiveData<Event<Pair<String, String>>>()
    val createOrderSuccessEvent: LiveData<Event<Pair<String, String>>> get() = _createOrderSuccessEvent

    /**
     * Posted with no payload, right after createOrderSuccessEvent, and only on a successful order.
     */
    private val _trackOpenPurchaseEvent = MutableLiveData<Unit>()
    val trackOpenPurchaseEvent: LiveData<Unit> = _trackOpenPurchaseEvent

    /**
     * Receives failures from both channel inquiries and from createOrderWithPaymentChannel,
     * including replies where isSuccess is false or url is null.
     */
    private val _apiError = MutableLiveData<Event<ErrorInfo>>()
    val apiError = _apiError

    private val _inAppApiError = MutableLiveData<Event<ErrorInfo>>()
    val inAppApiError: LiveData<Event<ErrorInfo>> = _inAppApiError

    private val _isLoading = MutableLiveData<Event<Boolean>>()
    val isLoading: LiveData<Event<Boolean>> get() = _isLoading

    init {
        // Set with value rather than postValue, so false is in place synchronously before any
        // request starts.
        _isLoading.value = MutableLiveData(Event(false)).value
        val userInfo = AppConfig.getInstance().userInfoModel
        // Activated users get their own channel list; anyone else, including a missing user, gets
        // the locked-user list.
        if (userInfo != null && userInfo.isActivate)
            inquiryPaymentChannelList()
        else
            inquiryPaymentChannelListForLockedUser()
    }

    private fun inquiryPaymentChannelList() {
        // Either return exits silently: with no user or no numeric id, no request is made and
        // neither paymentChannelList nor apiError changes.
        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        val id = userInfo.authorizeModel?.melnevexNumericId ?: return

        EbookWriterAPI
            .instance
            .inquiryPaymentChannelList(id)
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribe(
                TunwalaiSingleObserver(
                    PAYMENT_CHANNEL_LIST,
                    object : IRequestListener<ApiResult<PaymentChannelItemModel>> {
                        override fun onComplete(result: ApiResult<PaymentChannelItemModel>) {
                            paymentChannelListApiResult.postValue(result)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            _apiError.postValue(Event(errorInfo))
                        }
                    }
                )
            )
    }

    private fun inquiryPaymentChannelListForLockedUser() {
        EbookWriterAPI.instance
            .inquiryPaymentChannelListForLockedUser()
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribe(
                TunwalaiSingleObserver(
                    PAYMENT_CHANNEL_LIST_FOR_LOCKED_USER,
                    object : IRequestListener<ApiResult<PaymentChannelItemModel>> {
                        override fun onComplete(result: ApiResult<PaymentChannelItemModel>) {
                            paymentChannelListApiResult.postValue(result)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            _apiError.postValue(Event(errorInfo))
                        }
                    }
                )
            )
    }

    fun createOrderWithPaymentChannel(melnevexId: String, ebookId: Long, paymentChannelId: String, redirectUrl: String, appsflyerPaymentRequestModel: AppsflyerPaymentRequestModel) {
        // Posted before the request; onComplete and onError both post false, so every reply ends
        // the loading state.
        _isLoading.postValue(Event(true))
        EbookWriterAPI
            .instance
            .createOrderWithPaymentChannel(
                melnevexId,
                ebookId,
                paymentChannelId,
                redirectUrl,
                appsflyerPaymentRequestModel
            )
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribe(
                TunwalaiSingleObserver(
                    CREATE_ORDER_WITH_PAYMENT_CHANNEL,
                    object : IRequestListener<ApiResult<CreateOrderModel>> {
                        override fun onComplete(result: ApiResult<CreateOrderModel>) {
                            _isLoading.postValue(Event(false))
                            // Success needs both isSuccess and a non-null url; the !! below
                            // depends on that null check still holding when url is read again.
                            if (result.data.isSuccess && result.data.url != null) {
                                _createOrderSuccessEvent.postValue(Event(Pair(paymentChannelId, result.data.url!!)))
                                _trackOpenPurchaseEvent.postValue(Unit)
                            } else {
                                // Any other reply, such as isSuccess true with a null url, becomes
                                // an ErrorInfo built from the server's message.
                                _apiError.postValue(Event(ErrorInfo.create(result.data.message)))
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            _isLoading.postValue(Event(false))
                            _apiError.postValue(Event(errorInfo))
                        }
                    }
                )
            )
    }

    suspend fun getPurchaseStatus(productId: String): PurchaseStatus? {
        return tunwalaiBilling.getPurchaseStatus(productId)
    }

    /**
     * The billing layer takes string ids, so orderId 42 is passed as "42", and ebook.id is
     * converted the same way.
     */
    fun launchPurchaseFlow(activity: FragmentActivity, skuDetail: SkuDetails, orderId: Long, ebook: EBookDetailInfo, ebookPrice: EBookPriceInfo ) {
        tunwalaiBilling.launchPurchaseFlow(
            activity,
            skuDetail,
            orderId.toString(),
            ebook.id.toString(),
            ebook.title,
            ebookPrice
        )
    }

    /**
     * Wraps the single productId in a one-element list for the lookup.
     */
    suspend fun getSkuDetails(productId: String): SkuDetails? {
        return tunwalaiBilling.getSkuDetails(listOf(productId))
    }

    /**
     * Unlike the Rx methods, this touches neither isLoading nor apiError and catches nothing, so
     * any exception reaches the caller. It returns only the response's data, which may be null.
     */
    suspend fun createOrderEbook(melnevexId: String, edbookId: Long): CreateOrderEbookModel? {
        return EbookWriterAPI
            .instance
            .service
            .createOrderEbookAsync(PLATFORM_TYPE, melnevexId, edbookId)
            .data
    }

    companion object {
        /**
         * Each is passed as the first argument to TunwalaiSingleObserver for its matching request.
         */
        private const val PAYMENT_CHANNEL_LIST = "Purchase/appcode/{appCode}/user/{melnevexNumericId}/paymentv2"
        private const val PAYMENT_CHANNEL_LIST_FOR_LOCKED_USER = "Purchase/{appCode}/paymentv2"
        private const val CREATE_ORDER_WITH_PAYMENT_CHANNEL = "Purchase/appcode/{appCode}/user/{melnevexId}/createorder/ebook/{ebookId}/paymentChannel/{paymentChannelId}"
        private const val PLATFORM_TYPE = "TUNWALAI_222"
    }
}
