/*
 * Shows a bottom sheet that asks the reader to confirm unlocking a chapter or a story package,
 * then sends the matching purchase request and reports the outcome. setInfo fills the views and
 * keeps the chapter data that every later step reads, and setPurchasePackageInfo adds package
 * details used only for tracking. Pressing confirm picks a request by redeem code or price type,
 * checks the balance where needed, and sends every request through one shared pipeline. Its result
 * returns to onApiSuccess or onApiFailure, which update the view flipper and button, tell the
 * listener, and send tracking events. Detaching the window disposes pending requests and cancels
 * the delayed dismiss.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.tunwalai.android.activity.MyCoinActivity
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.databinding.LayoutConfirmPurchaseChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.percent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.toJSONObject
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

class ConfirmPurchaseChapterBottomSheet(context: Context) :
    BottomSheetDialog(
        context,
        R.style.BottomSheetDialogTheme
    ) {

    /**
     * Holds every purchase subscription so that onDetachedFromWindow can dispose a request that is
     * still running.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Set by setInfo and read by every purchase, price and tracking step, so setInfo must be
     * called before the user can press confirm.
     */
    private var purchaseDataInfo: PurchaseChapterInfo? = null
    /**
     * Used only to build the package tracking event; if it is still null when a package purchase
     * succeeds, that Amplitude event and its revenue entry are skipped.
     */
    private var purchasePackageInfo: PurchasePackageInfo? = null

    /**
     * confirm runs only after the server reports success; cancel runs from the dialog's cancel
     * listener, which includes the cancel() call made for an UNDEFINE price type.
     */
    interface OnPurhaseConfirmListener {
        fun confirm()
        fun cancel()
    }

    var listener: OnPurhaseConfirmListener? = null
    private val mKeyUIUpdater by lazy { KeyUIUpdater.getINSTANCE() }
    /**
     * Only its children are cancelled on detach, not the scope itself, so a dialog shown again can
     * still launch work.
     */
    private val coroutineScope by lazy { MainScope() }

    lateinit var binding: LayoutConfirmPurchaseChapterBinding


    init {
        binding = LayoutConfirmPurchaseChapterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Dialog.cancel() also calls this listener, so a listener set after setInfo will miss the
        // cancel triggered by an UNDEFINE price type.
        setOnCancelListener {
            listener?.cancel()
        }

        binding.btnConfirm.setOnClickListener {
            checkBeforePerformPurchase()
        }
    }

    fun setInfo(info: PurchaseChapterInfo) {
        purchaseDataInfo = info
        Timber.d(info.toString())
        Glide.with(binding.imageViewCoverHead).load(info.coverUrl).centerCrop()
            .into(binding.imageViewCoverHead)
        binding.txtTitle.text = info.storyName
        binding.txtSubTitle.text = info.chapterName
        checkPrice(info)
    }

    fun setPurchasePackageInfo(info: PurchasePackageInfo) {
        purchasePackageInfo = info
    }

    /**
     * Returns silently when no user id is stored, leaving the button enabled. Otherwise it
     * disables the button so a double tap cannot send two requests.
     */
    private fun checkBeforePerformPurchase() {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val priceType = purchaseDataInfo?.priceType
        binding.btnConfirm.isEnabled = false
        // A redeem code takes priority over the price type. Without a code, UNLOCKER and UNDEFINE
        // fall to the else branch, so no request is sent and the button is enabled again.
        val canPerform = if (purchaseDataInfo?.code != null) {
            purchaseWithCode(melnevexId, purchaseDataInfo?.code!!)
        } else {
            when (priceType) {
                SupportType.COIN -> if (checkRemainingCoin()) purchaseWithCoin(melnevexId) else false
                SupportType.KEY -> if (checkRemainingKey()) purchaseWithKey(melnevexId) else false
                SupportType.PACKAGE -> purchasePackage()
                else -> false
            }
        }

        // True means a request was subscribed: the flipper moves to its next child, and outside
        // taps can no longer close the sheet until a failure sets this back.
        if (canPerform) {
            binding.viewFlipper.showNext()
            setCanceledOnTouchOutside(false)
        } else {
            binding.btnConfirm.isEnabled = true
        }
    }

    /**
     * The code endpoint's response carries no result object, so toSingleDefault emits a successful
     * ApiResult when the call completes. This lets it share the success path with the other
     * endpoints.
     */
    private fun purchaseWithCode(melnevexId: String, code: String): Boolean {
        val chapterId = purchaseDataInfo?.chapterId
        return if (chapterId == null) {
            logChapterIdIsNull()
            false
        } else {
            MemberAPI.getApiService()
                .purchaseChapter(ReqPurchaseChapter(code, false), appCode = "TUNWALAI_222", userId = melnevexId, chapterId = chapterId)
                .toSingleDefault(ApiResult(data = BooleanModel(true)))
                .performPurchase()
            true
        }
    }

    /**
     * Every purchase endpoint ends here, so all results reach the same two handlers. The
     * subscription goes into compositeDisposable at subscribe time, so it can be disposed on
     * detach.
     */
    private fun Single<ApiResult<BooleanModel>>.performPurchase() {
        this
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult {
                it.onSuccess {
                    onApiSuccess(it)
                }.onFailure {
                    onApiFailure(it)
                }
            }
    }

    /**
     * The coin balance has already been checked by checkRemainingCoin. A missing chapterId is
     * logged to Crashlytics and returns false, so the button is enabled again.
     */
    private fun purchaseWithCoin(melnevexId: String): Boolean {
        val chapterId = purchaseDataInfo?.chapterId
        return if (chapterId == null) {
            logChapterIdIsNull()
            false
        } else {
            UserAPI.getApiService()
                .purchaseChapterWithCoin(melnevexId, chapterId)
                .performPurchase()
            true
        }
    }

    private fun purchaseWithKey(melnevexId: String): Boolean {
        val chapterId = purchaseDataInfo?.chapterId
        return if (chapterId == null) {
            logChapterIdIsNull()
            false
        } else {
            UserAPI.getApiService()
                .redeemChapterFromKey(melnevexId, chapterId)
                .performPurchase()
            true
        }
    }

    /**
     * Reads the user id again instead of taking a parameter, and sends no balance check before the
     * request. The package is identified by storyId alone.
     */
    private fun purchasePackage(): Boolean {
        val melnevexId = UserStorage.getMelnevexId() ?: return false
        val storyId = purchaseDataInfo?.storyId
        return if (storyId == null) {
            logStoryIdIsNull()
            false
        } else {
            UserAPI.getApiService()
                .purchasePaywallPackage(melnevexId, storyId = storyId)
                .performPurchase()
            true
        }
    }

    /**
     * Only sets the price row. For UNDEFINE it shows a toast and cancels the dialog at once. For
     * UNLOCKER it hides the currency icon and the "use" label and shows free-reading text instead
     * of a quantity.
     */
    private fun checkPrice(info: PurchaseChapterInfo) {
        when (info.priceType) {
            SupportType.COIN -> {
                binding.imgCurrency.setImageResource(R.drawable.ic_coin_rd_resized)
                binding.txtValue.text = Util.getCommarFormat(info.qty)
            }
            SupportType.KEY -> {
                binding.imgCurrency.setImageResource(R.drawable.ic_key)
                binding.txtValue.text = Util.getCommarFormat(info.qty)
            }
            SupportType.UNDEFINE -> {
                Toast.makeText(context, "Please define the Type before purchase", Toast.LENGTH_LONG).show()
                cancel()
            }
            SupportType.PACKAGE -> {
                binding.imgCurrency.setImageResource(R.drawable.ic_coin_rd_resized)
                binding.txtValue.text = Util.getCommarFormat(info.qty)
            }
            SupportType.UNLOCKER -> {
                binding.imgCurrency.gone()
                binding.txtUse.gone()
                binding.txtValue.text = context.getString(R.string.unlocker_free_reading)
            }
        }
    }

    /**
     * Disposing here drops a result that has not arrived yet, so neither handler runs after the
     * sheet is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
        coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * Launched on the main scope so that delay does not block the UI thread. A response of false
     * for isSuccess goes back to the first flipper child, leaving the dialog open for another try.
     */
    private fun onApiSuccess(result: ApiResult<BooleanModel>) = coroutineScope.launch {
        val purchaseResult = result.data.isSuccess
        if (!purchaseResult) {
            binding.btnConfirm.isEnabled = true
            Toast.makeText(context, "เกิดข้อผิดพลาดบางอย่าง กรุณลองใหม่ภายหลังนะคะ", Toast.LENGTH_LONG).show()
            binding.viewFlipper.displayedChild = 0
        } else {
            trackPurchaseSucceeded()
            listener?.confirm()
            // Advances the flipper once more from the child shown while the request was in flight;
            // the sheet then closes after one second.
            binding.viewFlipper.showNext()

            // Lowers the locally cached key count by qty, so a later balance check sees the spent
            // keys without waiting for a refresh.
            if (purchaseDataInfo?.priceType == SupportType.KEY) {
                AppConfig.getInstance().userInfoModel?.balanceModel?.keyInfo?.dropKey(
                    purchaseDataInfo?.qty ?: 0
                )
            }

            delay(1000)
            dismiss()
        }
    }

    /**
     * The HTTP status is only logged. Which dialog or action follows depends on the error code
     * carried by TunwalaiErrorException.
     */
    private fun onApiFailure(e: Throwable) {
        if (e is HttpException) {
            Log.i("Somchai", "HttpException code: ${e.code()}")
        }

        when (e) {
            is TunwalaiErrorException -> {
                val errorInfo = e.errorInfo
                when (errorInfo.code) {
                    400, 410 -> {
                        DialogUtil.showErrorMessage(context, errorInfo.message, null)
                    }
                    // Opens the top-up store; any exception thrown while navigating is swallowed,
                    // so the reset below still runs.
                    412 -> {
                        try {
                            ActivityNavigate.getInstance().onOpenPaymentTopUpStoreActivity(context)
                        } catch (_: Exception) {
                        }
                    }
                    426 -> {
                        DialogUtil.showErrorMessage(context, errorInfo.message, null)
                    }
                    else -> {
                        showError()
                    }
                }
            }
            else -> {
                FirebaseCrashlytics.getInstance().recordException(e)
                showError()
            }
        }
        // Every failure path ends here: outside taps can close the sheet again, the button is
        // enabled, and the flipper returns to the first child.
        setCanceledOnTouchOutside(true)
        binding.btnConfirm.isEnabled = true
        binding.viewFlipper.displayedChild = 0
    }

    /**
     * AppsFlyer is sent first, so it still fires when the package branch returns early for a
     * missing purchasePackageInfo.
     */
    private fun trackPurchaseSucceeded(){
        val chapterInfo = purchaseDataInfo ?: return
        trackingAppsflyerSpendsCredit(chapterInfo)
        when (chapterInfo.priceType) {
            SupportType.PACKAGE -> {
                val packageInfo = purchasePackageInfo ?: return
                val params = AmplitudeTrackingController.AmplitudePurchasePackage(
                    price = chapterInfo.qty,
                    fullPrice = packageInfo.fullPrice,
                    discountPercentage = percent(packageInfo.discountPercentage),
                    storyId = chapterInfo.storyId,
                    writerUserId = chapterInfo.writerUserId ?: "",
                    category = chapterInfo.category,
                    numOfChapters = packageInfo.numOfChapter,
                    isComic = chapterInfo.trackingContentType == AppsflyerTrackingController.ContentType.COMIC
                )
                AmplitudeTrackingController.trackEvent("purchase_package", params.toJSONObject())

                val eventProperties = JSONObject().apply {
                    put("content_type", "package")
                }
                // The price is qty divided by 100 and multiplied by 0.96; for example, qty 500
                // gives 500 / 100 × 0.96 = 4.8.
                val revenue = Revenue()
                    .setProductId("story_${chapterInfo.storyId}")
                    .setPrice(chapterInfo.qty.toDouble().div(100).times(0.96))
                    .setEventProperties(eventProperties)
                    .setQuantity(1)
                Amplitude.getInstance().logRevenueV2(revenue)
            }
            else -> {
                // Covers both COIN and KEY purchases; missing ids become empty strings, and
                // missing flags become false.
                val params = AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                    purchaseType = chapterInfo.priceType.type,
                    chapterId = chapterInfo.chapterId ?: "",
                    chapterNumber = chapterInfo.chapterNumber,
                    price = chapterInfo.qty,
                    storyId = chapterInfo.storyId ?: "",
                    writerUserId = chapterInfo.writerUserId ?: "",
                    contentType = chapterInfo.trackingContentType.type,
                    category = chapterInfo.category,
                    isBookCompleted = chapterInfo.isBookCompleted ?: false,
                    isCoinOnly = chapterInfo.isCoinOnly ?: false,
                    isEarlyAccess = chapterInfo.isEarlyAccess ?: false,
                    isAutoPurchased = false
                )
                AmplitudeTrackingController.trackEvent("purchase_chapter", params.toJSONObject())


                // Only coin purchases log revenue, so key redemptions send just the chapter event.
                if (chapterInfo.priceType == SupportType.COIN) {
                    val eventProperties = JSONObject().apply {
                        put("content_type", "chapter")
                    }
                    val revenue = Revenue()
                        .setProductId("chapter_${chapterInfo.chapterId}")
                        .setPrice(chapterInfo.qty.toDouble().div(100).times(0.96))
                        .setEventProperties(eventProperties)
                        .setQuantity(1)
                    Amplitude.getInstance().logRevenueV2(revenue)
                }


            }
        }
    }

    private fun trackingAppsflyerSpendsCredit(chapterInfo: PurchaseChapterInfo) {
        val eventValue = HashMap<String, Any>()
        // Keys report a price of 0. Other types use the same formula as the revenue entries, so
        // qty 250 gives 2.4.
        eventValue["af_price"] = if (chapterInfo.priceType == SupportType.KEY) 0 else chapterInfo.qty.toDouble().div(100) * 0.96
        eventValue["af_currency"] = "THB"
        eventValue["af_content_type"] = chapterInfo.trackingContentType.type
        eventValue["af_content_id"] = chapterInfo.storyId ?: ""
        // Packages are tied to the story, not to a single chapter, so chapter_id is left out for
        // them.
        if (chapterInfo.priceType != SupportType.PACKAGE) {
            eventValue["chapter_id"] = chapterInfo.chapterId ?: ""
        }
        AppsflyerTrackingController.trackEvent(context, "af_spends_credit", eventValue)
    }

    private fun showError() {
        Toast.makeText(context, context.getString(R.string.error_purchase),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Any missing link in the chain from user info to key info, or a null qty, counts as not
     * enough keys. For example, keyRemain 3 and qty 2 gives true.
     */
    private fun isKeyRemaining(): Boolean {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return false
        val balanceModel = userInfoModel.balanceModel ?: return false
        val keyInfoModel = balanceModel.keyInfo ?: return false
        return keyInfoModel.keyRemain.toInt() >= (purchaseDataInfo?.qty ?: return false)
    }

    /**
     * The balance comes from the shared KeyUIUpdater's currentTotalCoin, not from a server call; a
     * null qty returns false.
     */
    private fun isCoinRemaining(): Boolean {
        val coin = mKeyUIUpdater.currentTotalCoin
        return coin >= (purchaseDataInfo?.qty ?: return false)
    }

    /**
     * On a shortfall it shows a toast and opens the activities screen while the sheet stays open.
     * The caller then enables the button again.
     */
    private fun checkRemainingKey(): Boolean {
        val hasKeyRemaining = isKeyRemaining()
        if (!hasKeyRemaining) {
            context.toast("มีกุญแจไม่พอสนับสนุนนะคะ")
            context.startActivity(Intent(context, TunwalaiActivitiesActivity::class.java))
        }
        return hasKeyRemaining
    }

    /**
     * On a shortfall it shows a toast and opens the coin screen, and the confirm button is enabled
     * again by the caller.
     */
    private fun checkRemainingCoin(): Boolean {
        val hasCoinRemaining = isCoinRemaining()
        if (!hasCoinRemaining) {
            context.toast("มีเหรียญไม่พอสนับสนุนนะคะ")
            context.startActivity(Intent(context, MyCoinActivity::class.java))
        }
        return hasCoinRemaining
    }

    /**
     * Adds breadcrumb log lines, including the chapter data, before recording a non-fatal
     * exception, so the report shows the state at the time.
     */
    private fun logStoryIdIsNull() {
        FirebaseCrashlytics.getInstance().log("Could not purchase package because storyId is null.")
        purchaseDataInfo?.let { FirebaseCrashlytics.getInstance().log(it.toString()) }
        logException("Could not purchase package because storyId is null.")
    }

    private fun logChapterIdIsNull() {
        FirebaseCrashlytics.getInstance().log("Could not unlock chapter cause chapterId is null.")
        purchaseDataInfo?.let { FirebaseCrashlytics.getInstance().log(it.toString()) }
        logException("Could not unlock chapter cause chapterId is null")
    }

    private fun logException(message: String) {
        // Fully qualified because the imported TunwalaiErrorException name refers to the class in
        // the common package, not the one in the exception package.
        FirebaseCrashlytics.getInstance().recordException(com.melnevex.shared.models.exception.TunwalaiErrorException(message))
    }

}
