package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.melnevex.shared.models.CreateOrderEbookModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookPurchasedInfo
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentFragment
import com.melnevex.tunwalai.android.in_app.ClaimInAppEbookWorker
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch

// This file shows part 8 of 10 of the EbookDetailActivityV2 class. This part holds the
// review-status display, the purchase and claim-free flows, and the flash-sale price handling.
// Members used here but declared in other parts:
//   private val ebookId: Long
//   val salePrice: PriceTierInfo?
//   private val fullPrice: PriceTierInfo?
//   private val promotionPrice: PriceTierInfo?
//   private val tunwalaiBilling: TunwalaiEbookBillingImpl
//   val translucentLoading: TranslucentLoadingDialog
//   private fun showDiscountPrice()
//   private fun hidelayoutCountDown()
//   private fun showlayoutCountDown()
@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {

    lateinit var binding: ActivityEbookDetailV4Binding

    var ebookDetail: EBookDetailInfo? = null
    var ebookPriceInfo: EBookPriceInfo? = null

    var isClaimFree: Boolean = false

    private var mPurchase: Purchase? = null

    private var title: String = ""

    private val gson = Gson()

    companion object

    fun reviewStatusChange(myReview: ReviewInfoResponseModel?) {
        binding.apply {
            val reviewStringRes = if (myReview != null) {
                // Only made visible here; with no review it keeps its current visibility.
                visible(txtEditReview)
                R.string.text_edit_review
            } else {
                R.string.text_write_review
            }
            txtEditReview.setText(reviewStringRes)
        }
    }

    /**
     * Drives the buy button from the store purchase for this sale bundle. It stops if the store
     * has none or the server already reports the e-book as purchased.
     */
    private fun checkPurchased() {
        lifecycleScope.launch {
            val purchase = tunwalaiBilling.getPurchase(salePrice?.androidBundle ?: "") ?: return@launch
            val isAlreadyBought = ebookPriceInfo?.isPurchased() == true
            if (isAlreadyBought) return@launch
            val purchaseState = purchase.purchaseState
            // A pending store payment cannot be claimed yet, so the button stays disabled until
            // the state changes.
            if (purchaseState == Purchase.PurchaseState.PENDING) {
                binding.buttonPurchase.isEnabled = false
                binding.txtPrice.text = "กำลังดำเนินการ"
            } else {
                val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
                val purchasedInfoJson = SharePrefUtil.getStringPreference(this@EbookDetailActivityV2, "purchase_ebook_$accountId")
                // A saved record under this account's key means a claim order was already created.
                // A missing record parses to null and falls through to the claim state.
                if (gson.fromJson(purchasedInfoJson, EbookPurchasedInfo::class.java) != null) {
                    binding.buttonPurchase.isEnabled = false
                    binding.txtPrice.text = "กำลังดำเนินการ"
                } else {
                    // Purchased in the store but not yet claimed on the server
                    isClaimFree = true
                    mPurchase = purchase
                    // Appends to whatever price text is showing, so the price must be set before
                    // this runs.
                    binding.txtPrice.text = "${binding.txtPrice.text} (รับ)"
                }
            }
        }
    }

    /**
     * Adapts the callback API to kotlin.Result. Errors become ApiException with the server status
     * and message, and a successful result may still carry a null model.
     */
    private fun createOrderEBook(
        melnevexId: String,
        ebookId: Long,
        callback: (kotlin.Result<CreateOrderEbookModel?>) -> Unit
    ) {
        val createCallback: Callback_CreateOrderEBook = object : Callback_CreateOrderEBook {
            override fun onSuccess(model: CreateOrderEbookModel?) {
                callback(kotlin.Result.success(model))
            }

            override fun onError(status: Int, message: String?) {
                callback(kotlin.Result.failure(ApiException(status, message)))
            }
        }
        EbookWriterAPI.getInstance()
            .createOrderEbook(melnevexId, ebookId, createCallback)
    }

    private fun purchaseEBook() {
        GATrackingController.instant.tagEventAnalytics(
            this,
            GATrackingController.EVENT_NAME.PURCHASE_EBOOK.categoryName,
            GATrackingController.EVENT_NAME.PURCHASE_EBOOK.eventName
        )
        // True means a store purchase (or a free claim) is waiting to be redeemed, so no payment
        // sheet opens.
        when (isClaimFree) {
            true -> {
                lifecycleScope.launch {
                    // google
                    val purchase = tunwalaiBilling.getPurchase(salePrice?.androidBundle ?: "")
                    val json = gson.toJson(purchase)

                    val accountId = purchase?.accountIdentifiers?.obfuscatedAccountId ?: ""
                    val purchasedInfoJson = SharePrefUtil.getStringPreference(this@EbookDetailActivityV2, "purchase_ebook_$accountId")
                    // An existing record means this purchase was already turned into an order, so
                    // returning here keeps repeat taps from creating a second order.
                    if (gson.fromJson(purchasedInfoJson, EbookPurchasedInfo::class.java) != null) return@launch


                    // common info
                    val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launch
                    val ebookPriceInfo = this@EbookDetailActivityV2.ebookPriceInfo ?: return@launch

                    // tunwalai info
                    val createOrderResponse = EbookWriterAPI.getInstance().service.createOrderEbookAsync(melnevexId = melnevexId, ebookId = ebookId, subChannelCode ="TUNWALAI_222" )
                    val createOrderData = createOrderResponse.data

                    val ebookPurchaseInfo = EbookPurchasedInfo(
                        melnevexId = UserStorage.getMelnevexIdOrNull() ?: "",
                        orderEbookId = createOrderData.ebookOrderId.toString(),
                        ebookId = ebookId.toString(),
                        model = ebookDetail?.title ?: "",
                        priceModel = ebookPriceInfo
                    )

                    // Written before the worker is queued, so checkPurchased and later taps see
                    // the claim as in progress.
                    SharePrefUtil.saveStringPreference(
                        this@EbookDetailActivityV2,
                        key = "purchase_ebook_$accountId",
                        value = Gson().toJson(ebookPurchaseInfo)
                    )

                    ClaimInAppEbookWorker.enqueuePurchase(
                        context = this@EbookDetailActivityV2,
                        inAppPurchaseInfo = json
                    )
                }
            }
            else -> {
                // An empty bundle or a zero price is claimed for free without the payment sheet.
                // If the price info is null, both checks are false and the toast below handles it.
                if (ebookPriceInfo?.salePrice?.androidBundle == "" || ebookPriceInfo?.salePrice?.price == 0.0) {
                    callServiceClaimFreeEbook()
                } else {
                    val ebook = ebookDetail
                    if (ebook == null) {
                        Toast.makeText(this, "No E-Book found, skipped open payment.", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    val priceInfo = ebookPriceInfo
                    if (priceInfo == null) {
                        Toast.makeText(
                            this,
                            "No E-Book Price found. skipped open payment.",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    EbookPaymentFragment.newInstance(ebook, priceInfo)
                        .show(supportFragmentManager, "EbookPaymentFragment")
                }
            }
        }
    }

    private fun callServiceClaimFreeEbook() {
        // Without a numeric id, nothing is shown and no order is made.
        val melnevexId =
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        translucentLoading.show()
        createOrderEBook(melnevexId, ebookId) { result ->
            result.onSuccess { model ->
                isClaimFree = true
                downloadEBook(
                    melnevexId,
                    model?.ebookOrderId ?: return@onSuccess,
                    ebookId,
                    ebookDetail ?: return@onSuccess,
                    ebookPriceInfo ?: return@onSuccess,
                    new = false
                )
            }.onFailure {
                Toast.makeText(this, R.string.purchase_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Missing prices count as 0.0. For example, full 100 and sale 79 give a discount of 21, which
     * shows the discount. A missing full price gives a negative discount, which shows the full
     * price only.
     */
    private fun checkFlashSaleAndDiscountPrice() {
        val price = salePrice?.price ?: 0.0
        val fullPrice = fullPrice?.price ?: 0.0
        val discountPrice = fullPrice.minus(price)
        val countdownController = CountdownController()


        if (promotionPrice == null) {
            hidelayoutCountDown()
            if (discountPrice <= 0) {
                showFullPriceOnly()
                return
            }
            showDiscountPrice()
            return
        }
        // Without detail there is no flash-sale window to check, so the countdown is hidden and
        // nothing else changes.
        this.ebookDetail ?: return hidelayoutCountDown()
        val countdownFlag = countdownController.shouldInitCountDownEBook(
            startDateTime = ebookDetail?.flashSale?.startDateTime ?: "",
            durationDay = ebookDetail?.flashSale?.durationDay ?: 0
        )
        if (countdownFlag) {
            showlayoutCountDown()
        } else {
            hidelayoutCountDown()
        }

        // With a promotion, the discount shows only when the promotion price differs from the sale
        // price.
        if ((promotionPrice?.price ?: 0.0) != price) {
            showDiscountPrice()
        }
    }

    private fun showFullPriceOnly() {
        hidelayoutCountDown()
        binding.apply {
            gone(clFlashSale)
        }
    }
}
