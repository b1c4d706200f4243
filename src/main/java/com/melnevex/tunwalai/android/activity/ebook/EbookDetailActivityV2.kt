package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.ChipKeywordAdapter
import com.melnevex.tunwalai.android.adapter.EBookReviewStatisticInfoAdapter
import com.melnevex.tunwalai.android.adapter.EbookContenV2WarningAdapter
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentCompletionDialog
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.android.billingclient.api.Purchase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {
    companion object {
        const val EXTRA_ID = "id"
        const val THUMBNAIL_IMAGE_URL_KEY = "thumbnailImage"

        const val PAYMENT_DIRECT = "isPurchaseDirect"

        const val EXTRA_AMPLITUDE_BUNDLE = "extra_amplitude_bundle"

        const val EXTRA_EVENT_SOURCE = "extra_event_source"
        const val EXTRA_EVENT_RECOMMEND = "extra_event_recommend"

        private const val BASE_EBOOK_NAME = "ebook.zip"

        /**
         * Each request code must be unique within this activity so results can be told apart.
         */
        const val PAYMENT_REQUEST_CODE = 998
        const val EXTRA_PAYMENT_RESULT = "com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT"

        private const val SPAN_COUNT = 4
        private const val REQ_REVIEW = 341
    }

    private var isWishlist = false

    private var isExpendedIntro = false

    private lateinit var binding: ActivityEbookDetailV4Binding

    private var mTabData: TabNVPLayoutAdapter? = null

    var shouldOpenReader = false

    private var ebookDetail: EBookDetailInfo? = null
    /**
     * This is null when the extra is missing or is not an AmplitudeBundle.
     */
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        intent?.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as? AmplitudeBundle
    }

    private var serviceCount = 0

    private var categoryString: String? = null

    private var rating = 0f

    /**
     * Built on first access and then fixed. ebookDetail must already be loaded or the !! throws,
     * and the list must be laid out so its width is real. The width passed is the content width,
     * e.g. 1080 - (32 + 32) = 1016.
     */
    private val adapter: EBookReviewStatisticInfoAdapter by lazy {
        EBookReviewStatisticInfoAdapter(
            ebookDetail!!,
            recyclerView.width - (recyclerView.paddingStart + recyclerView.paddingEnd),
            this
        )
    }

    private val tunwalaiBilling: TunwalaiEbookBillingImpl by lazy { TunwalaiEbookBillingImpl(this) }

    private val ebookDetailViewModel: EbookDetailViewModel by viewModel()
    private val reviewViewModel: ReviewViewModel by viewModel()

    override fun getScreenName(): String =
        GATrackingController.SCREEN_NAME.EBOOK_DETAIL.getScreenName()

    private var isClaimFree = false

    /**
     * Registered during construction because registration must happen before the activity is
     * started. The result is ignored.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

    }

    private var title: String = ""

    private var mPurchase: Purchase? = null

    private val controller: CountdownController by lazy { CountdownController() }

    private var reviewCount = 0

    private var firstSetLayoutReadMore = true

    /**
     * It starts as false so observers receive a value right away.
     */
    private val _isDirectPurchase = MutableLiveData<Boolean>().apply { value = false }
    val isDirectPurchase: LiveData<Boolean> = _isDirectPurchase

    private val eventSource by lazy { intent?.getStringExtra(EXTRA_EVENT_SOURCE) }
    private val recommend by lazy { intent?.getStringExtra(EXTRA_EVENT_RECOMMEND) }

    /**
     * Lazy, so it must not be touched before binding is set.
     */
    private val contentWarningContainter by lazy { binding.contentWarning.root }

    private var contentAdapter: EbookContenV2WarningAdapter? = null

    /**
     * Reading this before binding is assigned throws.
     */
    private val appBarLayout: AppBarLayout get() = binding.appBar

    private val gson = Gson()
    private val recyclerView: RecyclerView get() = binding.recyclerView

    private val translucentLoading by translucentLoadingDialog()

    private var keywordsList: MutableList<String> = ArrayList<String>()

    private val storyKeywordAdapter: ChipKeywordAdapter = ChipKeywordAdapter()

    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(
            appBarLayout: AppBarLayout,
            state: AppBarStateChangeListener.State
        ) {
            Timber.d(state.toString())
            // While a refresh is running the enabled state is left alone. Otherwise
            // pull-to-refresh is allowed only when the app bar is fully expanded.
            if (binding.swipeRefreshLayout.isRefreshing) return
            binding.swipeRefreshLayout.isEnabled =
                state == AppBarStateChangeListener.State.EXPANDED
        }
    }

    private val mPintoAdapter: PintoReaderThumbnailAdapter by lazy { PintoReaderThumbnailAdapter() }

    // region GETTER ----------------------------------------------------------------------------------
    private val ebookId: Long get() = intent.getLongExtra(EXTRA_ID, 0L)

    // Cover image of the loaded ebook, falling back to the thumbnail passed by the caller
    private val imageUrl: String?
        get() = if (ebookDetail?.coverImageUrl != null) {
            ebookDetail?.coverImageUrl
        } else if (intent.hasExtra(THUMBNAIL_IMAGE_URL_KEY)) {
            intent.getStringExtra(THUMBNAIL_IMAGE_URL_KEY)
        } else {
            null
        }

    /**
     * This is false unless the caller asked for a direct purchase.
     */
    private val purchaseDirect: Boolean
        get() = intent.getBooleanExtra(PAYMENT_DIRECT, false)

    private val userInfoModel: UserInfoModel?
        get() = AppConfig.getInstance().userInfoModel

    private var ebookPriceInfo: EBookPriceInfo? = null
    private val salePrice: PriceTierInfo? get() = ebookPriceInfo?.salePrice
    private val fullPrice: PriceTierInfo? get() = ebookPriceInfo?.fullPrice
    private val promotionPrice: PriceTierInfo? get() = ebookPriceInfo?.promotionPrice

    /**
     * The directory is only named here and is not created.
     */
    private val fileSampleDir: File get() = File(filesDir, "ebook/sample")

    // endregion

    // region LISTENER --------------------------------------------------------------------------------

    private val purchaseEbookStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing or unknown status counts as not Loading, so it dismisses the loading
            // dialog.
            val status = intent?.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
            if (!isFinishing && !isDestroyed) {
                if (status == InAppStatus.Loading) {
                    translucentLoading.show()
                } else {
                    translucentLoading.dismiss()
                }
            }
            // These follow-up calls run even while the activity is finishing. Only the dialogs are
            // guarded.
            if (status == InAppStatus.Pending) {
                checkPurchased()
            } else if (status == InAppStatus.Success) {
                // On Success the layout is widened, services reload, and the completion dialog
                // shows the broadcast title, or "-" when it is absent.
                shiftSpanCountLayoutManager(true)
                initService()
                // This local title shadows the activity's own title field.
                val title = intent?.getStringExtra("EXTRA_EBOOK_TITLE")
                if (!isFinishing && !isDestroyed) {
                    EbookPaymentCompletionDialog
                        .Builder(this@EbookDetailActivityV2)
                        .message(title ?: "-")
                        .show()
                }
            }
        }
    }

    private val onEditReviewClickListener = View.OnClickListener {
        // Data with a review opens the edit flow. Data with null, or an Error, opens the write
        // flow. Any other state ignores the click.
        ebookDetailViewModel.myReviewStateFlow.value.let { uiState ->
            if (uiState is UIState.Data) {
                val data = uiState.data as ReviewInfoResponseModel?

                if (data != null) {
                    doFlowEditReview(data)
                } else {
                    doFlowWriteReview()
                }
            } else if (uiState is UIState.Error) {
                doFlowWriteReview()
            }
        }
    }

    // endregion

    // region FUNCTION --------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }
}
