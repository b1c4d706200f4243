package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.EBookPaymentResult
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.ChangeWishListEvent
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentCompletionDialog
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.shared.models.R as EBooksR
import kotlinx.coroutines.launch
import kotlin.io.deleteRecursively
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {
    lateinit var binding: ActivityEbookDetailV4Binding
    var ebookDetail: EBookDetailInfo? = null
    var ebookPriceInfo: EBookPriceInfo? = null
    private var isWishlist: Boolean = false
    private var title: String = ""
    private val isDirectPurchase: LiveData<Boolean> = MutableLiveData()
    private val purchaseEbookStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            checkPurchased()
        }
    }

    companion object

    fun observe() {
        lifecycleScope.launch {
            // Every review-state emission re-applies the button state from the current price info.
            ebookDetailViewModel.myReviewStateFlow.collect {
                checkEbookPriceStatus()
            }
        }
        // Not exported, so only broadcasts from inside the app with this action reach
        // checkPurchased. Unregistered in onDestroy, so observe must run once per instance.
        ContextCompat.registerReceiver(
            this,
            purchaseEbookStatusReceiver,
            IntentFilter().apply {
                addAction("ACTION_PURCHASE_EBOOK_STATUS")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookDetailV4Binding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.data != null) {
            val data = intent.data!!
            if (data.scheme == "tunwalaiebookpayment" && data.host == "ebook") {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    this.data = Uri.parse("tunwalai://ebook?${data.query}&id=${data.lastPathSegment}")
                })
                finishAffinity()
            }
        }

        loadItem()
        initView()
        initValue()
        observe()

        // Any previous sample files are removed each time the screen is created.
        if (fileSampleDir.exists()) {
            fileSampleDir.deleteRecursively()
        }

        isDirectPurchase.observe(this) {
            // Fires only once price, detail and purchaseDirect are all set, so a direct purchase
            // waits for both loads.
            if (ebookPriceInfo != null && ebookDetail != null && purchaseDirect) {
                performButtonClick()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Purchase state is re-read on every resume, so returning to this screen reflects a
        // purchase made elsewhere.
        loadThumbnail()
        checkPurchased()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().apply {
            // onStart and onStop repeat through the lifecycle, so registration is guarded against
            // double register or unregister.
            if (!isRegistered(this@EbookDetailActivityV2))
                register(this@EbookDetailActivityV2)
        }
    }

    override fun onStop() {
        // Posted on every stop, even when unchanged. The id falls back to 0 before the detail
        // loads, and the flag sent is the inverse of isWishlist.
        EventBus.getDefault().post(ChangeWishListEvent(ebookDetail?.id?.toInt() ?: 0, !isWishlist))
        super.onStop()
        EventBus.getDefault().apply {
            if (isRegistered(this@EbookDetailActivityV2))
                unregister(this@EbookDetailActivityV2)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        unregisterReceiver(purchaseEbookStatusReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 341 with RESULT_OK reloads the ebook. Other results are ignored.
        if (requestCode == 341 && resultCode == RESULT_OK) {
            shiftSpanCountLayoutManager(true)
            getEBook()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        if (intent?.data != null) {
            val data = intent.data
            if (data?.scheme == "tunwalaiebookpayment" && data.host == "ebook") {
                // A payment result for this ebook is handled here; any other ebook is opened anew
                if (data.lastPathSegment?.toLong() == ebookId) {
                    handleEbookPaymentStatus(EBookPaymentResult.create(data))
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        this.data = Uri.parse("tunwalai://ebook?${data.query}&id=${data.lastPathSegment}")
                    })
                }
            }
        } else {
            // With no data, this instance finishes and a fresh one starts with the incoming
            // extras, tagged with the ebook-detail event source.
            finish()
            val newIntent = Intent(this, EbookDetailActivityV2::class.java)
            if (intent != null) {
                intent.putExtra("extra_event_source", AmplitudeTrackingController.EventSource.EBOOK_DETAIL.source)
                newIntent.putExtras(intent)
            }
            startActivity(newIntent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        super.onNewIntent(intent)
    }

    private fun handleEbookPaymentStatus(result: EBookPaymentResult) {
        // Only SUCCESS and FAILED show UI. Any other status does nothing.
        when (result.status) {
            EBookPaymentResult.Status.SUCCESS -> {
                initService()
                EbookPaymentCompletionDialog.Builder(this)
                    .message(ebookDetail?.title ?: "-")
                    .show()
            }
            EBookPaymentResult.Status.FAILED -> {
                AlertDialog.Builder(this)
                    .setTitle("\u0e01\u0e32\u0e23\u0e2a\u0e31\u0e48\u0e07\u0e0b\u0e37\u0e49\u0e2d\u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27")
                    .setMessage(result.message)
                    .setPositiveButton("\u0e15\u0e01\u0e25\u0e07", null)
                    .show()
            }
            else -> {}
        }
    }

    /**
     * There are three states: purchased shows Read, purchasable shows the price, and null price
     * info shows the inspecting text with a disabled button. Non-null info that is neither
     * purchased nor purchasable leaves the buttons unchanged and only updates review visibility.
     */
    fun checkEbookPriceStatus() {
        if (ebookPriceInfo != null) {
            if (ebookPriceInfo!!.isPurchased) {
                binding.apply {
                    buttonPurchase.gone()
                    buttonStartRead.visible()
                    iconAddWishList.gone()
                    buttonTryRead.gone()
                    layoutFlashSale.gone()
                    txtPriceStrike.gone()
                }
            } else if (ebookPriceInfo!!.canPurchase) {
                binding.apply {
                    buttonStartRead.gone()
                    buttonPurchase.visible()
                    buttonPurchase.isEnabled = true
                    buttonPurchase.isClickable = true
                    txtPrice.setTextColor(
                        ContextCompat.getColor(
                            this@EbookDetailActivityV2,
                            EBooksR.color.colorWhiteDayNight
                        )
                    )
                    buttonPurchase.setBackgroundResource(R.drawable.background_button_tunwalai_payment)
                    txtPrice.text =
                        NumberUtils.getEbookDisplayPrice(ebookPriceInfo?.salePrice?.price ?: 0.0)
                    iconAddWishList.visible()
                    buttonTryRead.visible()
                    checkFlashSaleAndDiscountPrice()
                }
            }
            binding.apply {
                // Review editing and new reviews are offered only after purchase.
                binding.txtEditReview.visibility = if (ebookPriceInfo!!.isPurchased) View.VISIBLE else View.GONE
                binding.layoutReview.layoutEmptyReview.buttonNewReview.visibility = if (ebookPriceInfo!!.isPurchased) View.VISIBLE else View.GONE
            }
        } else {
            binding.apply {
                buttonStartRead.gone()
                buttonPurchase.visible()
                txtEditReview.gone()
                layoutReview.layoutEmptyReview.buttonNewReview.gone()
                txtPrice.text = getString(R.string.txt_ebook_detail_inspecting)
                buttonPurchase.isEnabled = false
                buttonPurchase.isClickable = false
                txtPrice.setTextColor(
                    ContextCompat.getColor(
                        this@EbookDetailActivityV2,
                        EBooksR.color.colorWhiteDayNight
                    )
                )
                buttonPurchase.setBackgroundResource(R.drawable.background_button_tunwalai_payment)
            }
        }
    }
}
