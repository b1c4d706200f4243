/*
 * Loads a chapter's coin and key prices, runs a chapter or package purchase, and sends analytics
 * once a purchase succeeds. getPriceChapter uses an Rx call: on success it caches coin and key
 * PurchaseData and posts the options to chapterPrice, and on failure it sets
 * getChapterPriceFailed. checkBeforePerformPurchase runs a coroutine that emits Loading and then
 * Success or Error on purchaseResult, with handleException turning HTTP errors into domain
 * exceptions. The UI calls trackPurchaseSucceeded after a purchase to send AppsFlyer and Amplitude
 * events, and Factory builds instances with no arguments.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.appsflyer.AFInAppEventParameterName
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.exception.InsufficientCoinException
import com.melnevex.shared.models.exception.InsufficientKeyException
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.httpErrorResponse
import com.melnevex.tunwalai.android.kotlin.percent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Price lookups are Rx subscriptions held in the compositeDisposable inherited from RxViewModel,
 * while purchases run as coroutines in viewModelScope.
 */
class ChapterUnlockerViewModel : RxViewModel() {
    /*
    * MutableFlow of [Result] purchase chapter or package.
    * */
    private val _purchaseResult = MutableSharedFlow<Result<CoreBooleanModel>>()
    /**
     * Read-only view of _purchaseResult. A MutableSharedFlow built with no arguments has no replay
     * and no buffer, so a collector that starts after an emission never sees it.
     */
    val purchaseResult: SharedFlow<Result<CoreBooleanModel>>
        get() = _purchaseResult

    /*
    * The User Chosen purchase coin or key,package. [PurchaseData]
    * */
    private var mPurchaseData: UnlockChapterDialogFragment.PurchaseData? = null

    /**
     * Built lazily on first use. checkBeforePerformPurchase does not use this field and calls
     * MemberAPI.getApiService() directly.
     */
    private val service: MemberApiService by lazy { MemberAPI.getApiService() }

    private val _chapterPrice = MutableLiveData<PurchaseOptionsInfo>()
    val chapterPrice: LiveData<PurchaseOptionsInfo> = _chapterPrice
    /**
     * Both cached options stay null until a price fetch succeeds with non-null data. A missing
     * coin or key section gives price 0 and a null code.
     */
    private var _coinPurchaseData: UnlockChapterDialogFragment.PurchaseData? = null
    private val _getChapterPriceFailed = MutableLiveData<Throwable>()
    val getChapterPriceFailed: MutableLiveData<Throwable>
        get() = _getChapterPriceFailed
    val coinPurchaseData: UnlockChapterDialogFragment.PurchaseData?
        get() = _coinPurchaseData
    private var _keyPurchaseData: UnlockChapterDialogFragment.PurchaseData? = null

    val keyPurchaseData: UnlockChapterDialogFragment.PurchaseData?
        get() = _keyPurchaseData

    fun getPriceChapter(chapterId: String) {
        val appConfig = AppConfig.getInstance()
        val melnevexId = appConfig.getMelnevexId()
        // The subscription is added to compositeDisposable when subscribed, so it can be disposed
        // together with the ViewModel's other Rx work.
        service.getChapterPrice("TUNWALAI_222", melnevexId, chapterId)
            .map { response -> response.data }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                if (result.isSuccess) {
                    // A successful response whose data is null changes nothing: neither LiveData
                    // fires and the cached options keep their old values.
                    result.getOrThrow()?.let {
                        _coinPurchaseData = UnlockChapterDialogFragment.PurchaseData(
                            SupportType.COIN,
                            it.coin?.price ?: 0,
                            it.coin?.code
                        )
                        _keyPurchaseData = UnlockChapterDialogFragment.PurchaseData(
                            SupportType.KEY,
                            it.key?.price ?: 0,
                            it.key?.code
                        )
                        // postValue can be called from any thread, so the value reaches observers
                        // even if the callback runs off the main thread.
                        _chapterPrice.postValue(it)
                    }
                }
                result.exceptionOrNull()?.let { throwable ->
                    _getChapterPriceFailed.value = throwable
                }

            }
    }

    fun checkBeforePerformPurchase(
        storyId: String,
        chapterId: String,
        purchaseData: UnlockChapterDialogFragment.PurchaseData?
    ) {
        // A null choice returns before anything is emitted, so collectors of purchaseResult see no
        // Loading state.
        if (purchaseData == null) return
        mPurchaseData = purchaseData
        // mPurchaseData is already stored by this point, even if there is no melnevex id and the
        // purchase never starts.
        val melnevexId = UserStorage.getMelnevexId() ?: return

        // Cancelled when the ViewModel is cleared, and any result not yet emitted is dropped.
        viewModelScope.launch {
            _purchaseResult.emit(Result.Loading)
            val result = try {
                // A PACKAGE purchase is sent to UserAPI with only storyId, and chapterId is not
                // used. A coin or key purchase sends its code to MemberAPI with chapterId, and a
                // null code is sent as an empty string.
                val newResult = if (purchaseData.supportType == SupportType.PACKAGE)
                    UserAPI.getApiService().purchasePackageAsync(melnevexId, storyId)
                else {
                    val data = ReqPurchaseChapter(code = purchaseData.code ?: "", false)
                    MemberAPI.getApiService()
                        .purchaseChapterAsync(data, melnevexId, chapterId)
                }
                Result.Success(newResult)
            } catch (e: Exception) {
                // Any exception from either request becomes a Result.Error here instead of
                // reaching the coroutine scope.
                handleException(e)
            }
            _purchaseResult.emit(result)
        }
    }

    /**
     * The 412 check comes before the 400 check. For example, 412 with a parsed body gives
     * InsufficientCoinException. 400 with errorNumber 1 gives InsufficientKeyException, and 400
     * with errorNumber 2 gives TunwalaiErrorException with the server message. If the body cannot
     * be read, the raw HttpException is returned.
     */
    private fun <T> handleException(e: Exception): Result<T> {
        return when (e) {
            is HttpException -> {
                val errorRes = e.httpErrorResponse
                if (errorRes != null) {
                    when {
                        e.code() == 412 -> {
                            Result.Error(InsufficientCoinException(errorRes.message))
                        }
                        e.code() == 400 && errorRes.errorNumber == 1 -> {
                            Result.Error(InsufficientKeyException(errorRes.message))
                        }
                        else -> {
                            Result.Error(
                                TunwalaiErrorException(
                                    errorRes.message
                                )
                            )
                        }
                    }
                } else {
                    Result.Error(e)
                }
            }
            else -> Result.Error(e)
        }
    }

    /**
     * With no chapter info nothing is tracked. Otherwise the AppsFlyer event is sent first for
     * every price type, then one of two Amplitude branches runs.
     */
    fun trackPurchaseSucceeded(
        context: Context,
        purchaseChapterInfo: PurchaseChapterInfo?,
        purchasePackageInfo: PurchasePackageInfo?
    ) {
        if (purchaseChapterInfo == null) return
        trackingAppsflyerSpendsCredit(context, purchaseChapterInfo)
        // KEY purchases also take this branch. They get a purchase_chapter event but no revenue
        // entry, because revenue is logged only for COIN.
        if (purchaseChapterInfo.priceType != SupportType.PACKAGE) {
            AmplitudeTrackingController.trackEvent(
                "purchase_chapter",
                AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                    purchaseChapterInfo.priceType.type,
                    purchaseChapterInfo.chapterId ?: "",
                    purchaseChapterInfo.chapterNumber,
                    purchaseChapterInfo.qty,
                    purchaseChapterInfo.storyId ?: "",
                    purchaseChapterInfo.writerUserId ?: "",
                    purchaseChapterInfo.trackingContentType.type,
                    purchaseChapterInfo.category,
                    purchaseChapterInfo.isBookCompleted ?: false,
                    purchaseChapterInfo.isCoinOnly ?: false,
                    purchaseChapterInfo.isEarlyAccess ?: false,
                    false
                ).toJSONObject()
            )

            if (purchaseChapterInfo.priceType == SupportType.COIN) {
                val eventProperties = JSONObject()
                eventProperties.put("content_type", "chapter")
                val revenue = Revenue()
                    .setProductId("chapter_" + purchaseChapterInfo.chapterId)
                    .setPrice(purchaseChapterInfo.qty.toDouble() / 100 * 0.96)
                    .setEventProperties(eventProperties)
                    .setQuantity(1)
                revenue.let { Amplitude.getInstance().logRevenueV2(it) }
            }
        } else {
            // If package info is missing, the method returns here, after the AppsFlyer event has
            // already been sent, so only AppsFlyer records the purchase.
            purchasePackageInfo ?: return
            AmplitudeTrackingController.trackEvent(
                "purchase_package",
                AmplitudeTrackingController.AmplitudePurchasePackage(
                    purchaseChapterInfo.qty,
                    purchasePackageInfo.fullPrice,
                    percent(purchasePackageInfo.discountPercentage),
                    purchaseChapterInfo.storyId,
                    purchaseChapterInfo.writerUserId ?: "",
                    purchaseChapterInfo.category,
                    purchasePackageInfo.numOfChapter,
                    purchaseChapterInfo.trackingContentType == AppsflyerTrackingController.ContentType.COMIC,
                ).toJSONObject()
            )
            val eventProperties = JSONObject()
            eventProperties.put("content_type", "package")
            // Uses the same price formula as coin chapters, with the product id built from the
            // story id.
            val revenue = Revenue()
                .setProductId("story_" + purchaseChapterInfo.storyId)
                .setPrice(purchaseChapterInfo.qty.toDouble() / 100 * 0.96)
                .setEventProperties(eventProperties)
                .setQuantity(1)
            revenue.let { Amplitude.getInstance().logRevenueV2(it) }
        }
    }

    /**
     * Called from trackPurchaseSucceeded but also public, so it can be used on its own.
     */
    fun trackingAppsflyerSpendsCredit(context: Context, purchaseChapterInfo: PurchaseChapterInfo) {
        val dict = hashMapOf<String, Any>(
            AFInAppEventParameterName.PRICE to (
                    if (purchaseChapterInfo.priceType == SupportType.KEY) {
                        // KEY purchases report the Int 0 as price, while other types report a
                        // Double. For example, qty 250 gives 2.5 × 0.96 = 2.4, reported in THB.
                        0
                    } else {
                        purchaseChapterInfo.qty.toDouble() / 100 * 0.96
                    }),
            AFInAppEventParameterName.CURRENCY to "THB",
            AFInAppEventParameterName.CONTENT_TYPE to purchaseChapterInfo.trackingContentType.type,
            AFInAppEventParameterName.CONTENT_ID to (purchaseChapterInfo.storyId ?: ""),
        )

        // Only non-package purchases get a chapter_id entry. A package event carries the story id
        // alone as CONTENT_ID.
        if (purchaseChapterInfo.priceType != SupportType.PACKAGE) {
            dict["chapter_id"] = purchaseChapterInfo.chapterId ?: ""
        }
        AppsflyerTrackingController.trackEvent(context, "af_spends_credit", dict)
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and a new ChapterUnlockerViewModel is returned for any request, so
         * this factory should only be asked for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ChapterUnlockerViewModel() as T
        }
    }
}
