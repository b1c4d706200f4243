/*
 * Shows one ebook's detail screen, keyed by the id passed in the launching intent, and drives
 * buying, claiming and reading it. initValue starts several requests in parallel: the user's
 * review, rating statistics, the price for this user, the ebook detail and the pinto thumbnails.
 * Their callbacks fill the layout and write the shared state ebookDetail, ebookPriceInfo,
 * isClaimFree and serviceCount. checkEbookPriceStatus turns the price state into buttons, and
 * performButtonClick and purchaseEBook then choose between reading, a free claim, a store-purchase
 * claim and the payment sheet. Reading opens an already unzipped folder or chains a download and
 * an unzip in WorkManager, watched by the ebook id tag. A broadcast receiver, an EventBus clock
 * and payment deep links feed status back into the same reload path.
 */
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
import com.melnevex.tunwalai.android.adapter.EbookDetailContentWarningViewHolder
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
import com.melnevex.tunwalai.android.module.EbookReviewViewModelParameters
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
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.EBookPaymentResult
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.ChangeWishListEvent
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.shared.models.R as EBooksR
import kotlinx.coroutines.launch
import kotlin.io.deleteRecursively
import org.greenrobot.eventbus.EventBus
import android.graphics.Rect
import android.transition.Transition
import android.view.Gravity
import android.widget.PopupWindow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.ebook.SampleEbookActivity
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.story_detail.TabEbookType
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import model.NovelMode
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.EbookDetailAction
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import java.util.ArrayList
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.abs
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.apache.commons.io.FilenameUtils
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.Log
import android.widget.Toast
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CoreStoryDetailModel
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.RatingsTagDesc
import com.melnevex.shared.models.ebook.BaseEBookPriceForUser
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.story_detail.adapter.RatingsItemAdapter
import com.melnevex.tunwalai.android.flow.story_detail.adapter.TagsItemAdapter
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.disposables.Disposable
import com.melnevex.shared.models.CreateOrderEbookModel
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookPurchasedInfo
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentFragment
import com.melnevex.tunwalai.android.in_app.ClaimInAppEbookWorker
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.adapter.OtherEbookInStoriesAdapter
import android.content.DialogInterface
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.model.TabNVPModel
import org.json.JSONArray

/**
 * Most network callbacks here write straight into binding, and several check isFinishing or
 * isDestroyed before touching dialogs. ebookDetail and ebookPriceInfo are the two pieces of state
 * most decisions read, and both stay null until their first successful response.
 */
@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {
    /**
     * Keys for intent extras that callers and the screens opened from here exchange with this
     * activity.
     */
    companion object {
        const val EXTRA_ID = "id"
        const val THUMBNAIL_IMAGE_URL_KEY = "thumbnailImage"

        const val PAYMENT_DIRECT = "isPurchaseDirect"

        const val EXTRA_AMPLITUDE_BUNDLE = "extra_amplitude_bundle"

        const val EXTRA_EVENT_SOURCE = "extra_event_source"
        const val EXTRA_EVENT_RECOMMEND = "extra_event_recommend"

        private const val BASE_EBOOK_NAME = "ebook.zip"

        const val PAYMENT_REQUEST_CODE = 998
        /**
         * getEBook reads a payment result under this same key string and removes the extra after
         * handling it, so the status dialog appears at most once per intent.
         */
        const val EXTRA_PAYMENT_RESULT = "com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT"

        private const val SPAN_COUNT = 4
        /**
         * onActivityResult reloads the ebook only when a result comes back with this request code
         * and RESULT_OK.
         */
        private const val REQ_REVIEW = 341

        const val IS_STORY_OWNER = "IS_STORY_OWNER"
        const val IS_PURCHASED = "isPurchased"
        const val EXTRA_NAVIGATE_PINTO = "navigate_pinto"
        const val EXTRA_STORY_ID = "story_id"
        const val EXTRA_REVIEW_TYPE = "EXTRA_REVIEW_TYPE"
        /**
         * Number of lines the intro text keeps while collapsed; expanding sets the limit to
         * Integer.MAX_VALUE.
         */
        private const val MAX_LENGTH_INTRO = 3
        /**
         * The series section shows its see-more link only when more than this many other ebooks
         * remain after the current one is filtered out.
         */
        private const val SPAN_COUNT_THRESHOLD = 3
        /**
         * Fallback price used whenever a price tier or its price is missing, so discount maths
         * never meets a null.
         */
        private const val DEFAULT_PRICE = 0.0
    }

    /**
     * Flipped before the wishlist request finishes, so the icon updates at once; the add and
     * remove error callbacks restore the old value. onStop posts its negation in
     * ChangeWishListEvent.
     */
    private var isWishlist = false

    /**
     * Toggled by the read-more label; expendedIntro applies it to the intro's line limit.
     */
    private var isExpendedIntro = false

    lateinit var binding: ActivityEbookDetailV4Binding

    /**
     * Created in generateTabLayout during initView; the later calls that remove tabs go through
     * the null-safe reference.
     */
    private var mTabData: TabNVPLayoutAdapter? = null

    /**
     * Set to true when readEbook enqueues a download of the zip file.
     */
    var shouldOpenReader = false

    /**
     * Replaced on every successful getEBook response, so a pull-to-refresh swaps in a new object.
     */
    var ebookDetail: EBookDetailInfo? = null
    /**
     * Read once on first use; only the view-detail tracking event uses it, for the profile section
     * type id.
     */
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        intent?.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as? AmplitudeBundle
    }

    /**
     * Counts the reports from the three requests that call checkServiceCompleted; initService
     * resets it to zero before starting them.
     */
    private var serviceCount = 0

    /**
     * Short category name matched from the cached category list by groupId; openCategory does
     * nothing while it is null or empty.
     */
    private var categoryString: String? = null

    private var rating = 0f

    /**
     * Being lazy, it is built on first access and then kept: it reads ebookDetail with a non-null
     * assertion and the list's inner width (width minus start and end padding). The first access
     * is inside recyclerView.post in getEBook, after ebookDetail is set and the list has been laid
     * out. For example, a 1080 px list with 32 px padding on each side gives 1016 px.
     */
    private val adapter: EBookReviewStatisticInfoAdapter by lazy {
        EBookReviewStatisticInfoAdapter(
            ebookDetail!!,
            recyclerView.width - (recyclerView.paddingStart + recyclerView.paddingEnd),
            this
        )
    }

    /**
     * Built lazily with this activity; checkPurchased and the claim branch of purchaseEBook use it
     * to look up the store purchase.
     */
    private val tunwalaiBilling: TunwalaiEbookBillingImpl by lazy { TunwalaiEbookBillingImpl(this) }

    private val ebookDetailViewModel: EbookDetailViewModel by viewModel()
    /**
     * The review view model is created for the ebook review type, so profile checks for the review
     * flows use that type.
     */
    internal val reviewViewModel: ReviewViewModel by viewModel(parameters = EbookReviewViewModelParameters(ReviewType.Ebook))

    override fun getScreenName(): String =
        GATrackingController.SCREEN_NAME.EBOOK_DETAIL.screenName

    /**
     * Set to true by checkPurchased when the store reports a completed purchase that has no local
     * claim record; purchaseEBook then takes the claim branch instead of opening payment.
     */
    var isClaimFree: Boolean = false

    /**
     * Registered as a property so it exists before onCreate, which the activity result API
     * requires; the result callback does nothing.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

    }

    /**
     * Filled from the ebook title when detail loads and passed to the sample reader as its title.
     */
    private var title: String = ""

    /**
     * The store purchase kept when checkPurchased finds one that has not been claimed yet.
     */
    private var mPurchase: Purchase? = null

    /**
     * Shared countdown helper for the flash-sale banner in getEBook and for the clock ticks in
     * updateTextCountDown.
     */
    private val controller: CountdownController by lazy { CountdownController() }

    private var reviewCount = 0

    internal var firstSetLayoutReadMore = true

    /**
     * Holds the layout listener currently attached to txtIntro, so each getEBook can remove it
     * before adding a new one; without this every refresh would stack one more listener.
     */
    private var introLayoutListener: View.OnLayoutChangeListener? = null

    /**
     * Set to true after both the detail and the price loads. setValue notifies active observers
     * even when the value is unchanged, so each load re-runs the direct-purchase check in
     * onCreate.
     */
    private val _isDirectPurchase = MutableLiveData<Boolean>().apply { value = false }
    val isDirectPurchase: LiveData<Boolean> = _isDirectPurchase

    /**
     * Tracking source and recommend values come from the launching intent and are read once.
     */
    private val eventSource by lazy { intent?.getStringExtra(EXTRA_EVENT_SOURCE) }
    private val recommend by lazy { intent?.getStringExtra(EXTRA_EVENT_RECOMMEND) }

    /**
     * Root of the content-warning layout, which bindContentWarning shows or hides and fills
     * through the adapter.
     */
    private val contentWarningContainter by lazy { binding.contentWarning.root }

    private var contentAdapter: EbookContenV2WarningAdapter? = null

    private val appBarLayout: AppBarLayout get() = binding.appBar

    /**
     * Used to read and write the claim records kept in shared preferences.
     */
    private val gson = Gson()
    /**
     * Horizontal list of review statistics, filled by the lazy adapter once the ebook has loaded.
     */
    private val recyclerView: RecyclerView get() = binding.recyclerView

    internal val translucentLoading by translucentLoadingDialog()

    /**
     * Copy of the ebook's search tags, refreshed on each detail load.
     */
    private var keywordsList: MutableList<String> = ArrayList<String>()

    private val storyKeywordAdapter: ChipKeywordAdapter = ChipKeywordAdapter()

    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded. While a refresh is
     * running the state change is ignored, so the spinner is not disabled mid-refresh;
     * showLoading(false) re-applies the rule when loading ends.
     */
    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(
            appBarLayout: AppBarLayout,
            state: AppBarStateChangeListener.State
        ) {
            Timber.d(state.toString())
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
     * True when the caller asked to go straight into the purchase flow once detail and price are
     * both known.
     */
    private val purchaseDirect: Boolean
        get() = intent.getBooleanExtra(PAYMENT_DIRECT, false)

    /**
     * Read fresh from AppConfig on each access; initService starts nothing unless its
     * authorizeModel is present.
     */
    private val userInfoModel: UserInfoModel?
        get() = AppConfig.getInstance().userInfoModel

    /**
     * Null until getAllPriceEBook succeeds; while null, checkEbookPriceStatus shows the disabled
     * inspecting state.
     */
    var ebookPriceInfo: EBookPriceInfo? = null
    /**
     * Price tiers read through ebookPriceInfo; each is null when the price info or that tier is
     * missing.
     */
    internal val salePrice: PriceTierInfo? get() = ebookPriceInfo?.salePrice
    private val fullPrice: PriceTierInfo? get() = ebookPriceInfo?.fullPrice
    private val promotionPrice: PriceTierInfo? get() = ebookPriceInfo?.promotionPrice

    /**
     * Folder for sample files; onCreate deletes it recursively each time the screen is created.
     */
    private val fileSampleDir: File get() = File(filesDir, "ebook/sample")

    // endregion

    // region LISTENER --------------------------------------------------------------------------------

    private val purchaseEbookStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing or unknown status gives null, which only dismisses the loading overlay
            // below.
            val status = intent?.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
            // The overlay is shown only for Loading and dismissed for every other status, but only
            // while the activity is still alive.
            if (!isFinishing && !isDestroyed) {
                if (status == InAppStatus.Loading) {
                    translucentLoading.show()
                } else {
                    translucentLoading.dismiss()
                }
            }
            // A pending store payment re-runs checkPurchased so the button turns into the disabled
            // processing state.
            if (status == InAppStatus.Pending) {
                checkPurchased()
            } else if (status == InAppStatus.Success) {
                // Resets the tab grid to four columns before reloading, because the reload may
                // remove the same tabs again and each removal takes one column away.
                shiftSpanCountLayoutManager(true)
                initService()
                val title = intent?.getStringExtra("EXTRA_EBOOK_TITLE")
                if (!isFinishing && !isDestroyed) {
                    // The completion dialog uses the title sent in the broadcast, or a dash when
                    // none was sent.
                    EbookPaymentCompletionDialog
                        .Builder(this@EbookDetailActivityV2)
                        .message(title ?: "-")
                        .show()
                }
            }
        }
    }

    /**
     * Reads the current review state at click time. Data holding a review opens the edit flow,
     * Data holding null or an Error opens the write flow, and any other state does nothing.
     */
    private val onEditReviewClickListener = View.OnClickListener {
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

    /**
     * Called once from onCreate. The collector ignores the emitted value and re-renders the price
     * state on every review-state change, and it runs as long as the lifecycle scope.
     */
    fun observe() {
        lifecycleScope.launch {
            ebookDetailViewModel.myReviewStateFlow.collect {
                checkEbookPriceStatus()
            }
        }
        // Registered after initValue has started the requests, so broadcasts sent before this
        // point are not received.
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

        // initView runs before initValue, so the tab adapter exists when the requests started in
        // initValue try to remove tabs, and the click listener initValue puts on txtEditReview
        // replaces the one initView set.
        loadItem()
        initView()
        initValue()
        observe()

        // Leftover sample files from an earlier visit are removed when the screen is created.
        if (fileSampleDir.exists()) {
            fileSampleDir.deleteRecursively()
        }

        // Opens the purchase confirmation on its own only when price and detail are both loaded
        // and the caller asked for direct purchase.
        isDirectPurchase.observe(this) {
            if (ebookPriceInfo != null && ebookDetail != null && purchaseDirect) {
                performButtonClick()
            }
        }
    }

    /**
     * Coming back, for example from the billing flow, reloads the cover and checks again for an
     * unclaimed store purchase.
     */
    override fun onResume() {
        super.onResume()

        loadThumbnail()
        checkPurchased()
    }

    /**
     * EventBus throws when the same subscriber is registered twice, hence the check; getEBook and
     * updateTextCountDown may unregister it again when there is no active flash sale.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().apply {
            if (!isRegistered(this@EbookDetailActivityV2))
                register(this@EbookDetailActivityV2)
        }
    }

    override fun onStop() {
        // Posts the ebook id, or 0 before detail has loaded, together with the negation of
        // isWishlist, before unregistering from EventBus.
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
        // Pairs with the registration in observe.
        unregisterReceiver(purchaseEbookStatusReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only REQ_REVIEW with RESULT_OK reloads the ebook. Other results are ignored.
        if (requestCode == REQ_REVIEW && resultCode == RESULT_OK) {
            // Resets the tab grid before reloading, as the reload can remove tabs again.
            shiftSpanCountLayoutManager(true)
            getEBook()
        }
    }

    /**
     * Payment links for this same ebook are handled in place, and links for another ebook are sent
     * to the app's ebook link. Any other intent finishes this screen and starts a new one with the
     * incoming extras plus the EBOOK_DETAIL event source, faded in. ebookId keeps reading the
     * activity's original intent, which is not replaced here.
     */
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

    /**
     * Success reloads every section and shows the completion dialog with the loaded title; failure
     * shows an alert carrying the server message; any other status is ignored.
     */
    private fun handleEbookPaymentStatus(result: EBookPaymentResult) {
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
     * Sets the buttons from the price state. Purchased shows only Start Read; purchasable shows
     * Purchase with the sale price and the try-read and wishlist buttons, then the discount logic.
     * With no price info, Purchase stays visible but disabled with the inspecting label. Price
     * info that is neither purchased nor purchasable leaves the buttons as they were.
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
                // Only buyers get the edit and new-review buttons, whichever branch above ran.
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

    override fun initView() {
        generateTabLayout()
        // The new-review button collects the profile info first; the collector decides what
        // happens next.
        binding.layoutReview.layoutEmptyReview.buttonNewReview.setOnClickListener {
            lifecycleScope.launch {
                reviewViewModel.getProfileInfo().collect(WriteReviewFlowCollector(this@EbookDetailActivityV2))
            }
        }
        // The owner flag compares the author id as text with the signed-in user's id.
        binding.layoutReview.reviewSeeMore.setOnClickListener {
            val intent = Intent(this, AllReviewEBookActivity::class.java)
            intent.putExtra("EXTRA_STORY_ID", ebookId.toString())
            intent.putExtra(IS_PURCHASED, ebookPriceInfo?.isPurchased ?: false)
            intent.putExtra(IS_STORY_OWNER, ebookDetail?.authorId?.toString() == UserStorage.melnevexIdOrNull)
            intent.putExtra(EXTRA_REVIEW_TYPE, ReviewType.Ebook)
            startActivity(intent)
        }
        // A pull-to-refresh resets the tab grid, re-checks the wishlist, restarts every request
        // and re-renders the price state from the values already held until the new price arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            shiftSpanCountLayoutManager(true)
            callServiceIsInWishlist()
            initService()
            checkEbookPriceStatus()
        }
        // The sample reader depends on the user's novel mode. In tap mode the category is null
        // when groupId is -1, so -1 becomes null and 5 stays 5; the other branch passes groupId as
        // it is.
        binding.buttonTryRead.setOnClickListener {
            GATrackingController.instant.tagEventAnalytics(this, GATrackingController.EVENT_NAME.TRY_READ_EBOOK.categoryName, GATrackingController.EVENT_NAME.TRY_READ_EBOOK.eventName)
            if (SharePrefNovelUtils.getNovelMode(this, UserStorage.melnevexId ?: "") == NovelMode.NOVEL_TAP) {
                ActivityNavigate.instance.navigateToSampleEbookNovelTabReader(
                    context = this, storyId = "",
                    filePath = "",
                    ebookIds = ebookId.toString(),
                    ebookTitleName = title,
                    ebookImgUrl = imageUrl ?: "",
                    ebookWriter = ebookDetail?.authorId?.toString(),
                    ebookCategory = if (ebookDetail?.groupId == -1 && ebookDetail != null) {null} else {ebookDetail?.groupId}
                )
            } else {
                val intent = Intent(this, SampleEbookActivity::class.java)
                intent.putExtra("ebook_id", ebookId.toString())
                intent.putExtra("ebook_online_image_url", imageUrl)
                intent.putExtra("ebook_online_title_name", title)
                intent.putExtra("ebook_writer_id", ebookDetail?.authorId?.toString())
                intent.putExtra("ebook_category", ebookDetail?.groupId ?: null)
                intent.putExtra("first_open", true)
                intent.putExtra("storyId", ebookDetail?.storyId?.toString() ?: "")
                startActivity(intent)
            }
        }

        // Keyword chips wrap onto new rows; nested scrolling is off so the outer NestedScrollView
        // does the scrolling.
        binding.recyclerViewKeyWord.apply {
            layoutManager = FlexboxLayoutManager(this@EbookDetailActivityV2, FlexDirection.ROW, FlexWrap.WRAP)
            adapter = storyKeywordAdapter
            isNestedScrollingEnabled = false
        }
        // Replaced later by initValue's listener, since a view holds only one click listener.
        binding.txtEditReview.setOnClickListener {
            if (checkVerifyEmail()) {
                showDialogReviewEBook()
            } else {
                showConfirmVerifyEmailDialog()
            }
        }
        binding.seeMore.setOnClickListener {
            val intent = Intent(this, EbookOtherSerieActivity::class.java)
            // The series screen gets the story id as an Int under the key "id".
            intent.putExtra("id", ebookDetail?.storyId?.toInt())
            intent.putExtra("title", ebookDetail?.title)
            startActivity(intent)
        }
        binding.pintoSection.recyclerViewPinto.apply {
            layoutManager = LinearLayoutManager(this@EbookDetailActivityV2, LinearLayoutManager.HORIZONTAL, false)
            adapter = mPintoAdapter
        }
        binding.pintoSection.buttonEditPinto.setOnClickListener {
            val intent = Intent(this, PintoListActivity::class.java)
            intent.putExtra(EXTRA_STORY_ID, ebookId.toString())
            intent.putExtra(EXTRA_NAVIGATE_PINTO, 1)
            startActivity(intent)
        }
        // The tooltip is measured before its size is read, then drawn 16 dp from the left and just
        // above the icon. For example, an icon at screen y 900 with a 200 px popup shows the popup
        // at y 700.
        binding.pintoSection.iconPinto.setOnClickListener { view ->
            val popupTooltipBinding = PopupTooltipPintoBinding.inflate(layoutInflater, null, false)

            val popupWindow = PopupWindow(this)
            popupWindow.contentView = popupTooltipBinding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_popup_window_with_border))
            popupTooltipBinding.textViewPintoLink.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://reader.example/about")
                startActivity(intent)
            }

            val anchorView = view

            // unspecified-mode measure spec, so the content takes its natural size
            popupWindow.contentView.measure(50000, 50000)
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight

            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            popupWindow.showAtLocation(
                binding.root,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - popupWindow.height,
            )
        }

        // scrollBounds starts as the scroll view's hit rect, and each getLocalVisibleRect call
        // overwrites it with that section's visible part. The branches are tried in order, so when
        // several sections match, the earliest listed one selects its tab.
        val scrollBounds = Rect()
        binding.nestedScrollView.apply {
            getHitRect(scrollBounds)
            setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
                when {
                    // introduction section
                    binding.layoutDescription.getLocalVisibleRect(scrollBounds) && binding.layoutDescription.visibility == View.VISIBLE && scrollBounds.top <= binding.layoutDescription.top -> {
                        mTabData?.tabSelect(TabEbookType.INTRO.title)

                    }
                    // detail of this ebook
                    binding.lnDescThisEbook.getLocalVisibleRect(scrollBounds) && binding.lnDescThisEbook.visibility == View.VISIBLE && scrollBounds.top <= binding.lnDescThisEbook.top -> {
                        mTabData?.tabSelect(TabEbookType.DESC.title)
                    }
                    // other ebooks in the series
                    binding.layoutOtherInSeries.getLocalVisibleRect(scrollBounds) && binding.layoutOtherInSeries.visibility == View.VISIBLE && scrollBounds.top <= binding.layoutOtherInSeries.top -> {
                        mTabData?.tabSelect(TabEbookType.EBOOK.title)
                    }
                    // review
                    binding.layoutReview.root.getLocalVisibleRect(scrollBounds) && binding.layoutReview.root.visibility == View.VISIBLE && scrollBounds.top <= binding.layoutReview.root.top -> {
                        mTabData?.tabSelect(TabEbookType.REVIEW.title)
                    }
                }
            }
        }
    }

    /**
     * Hiding the loading state is refused while the activity is finishing. It re-enables
     * pull-to-refresh only when the app bar is expanded and stops the spinner. Showing while a
     * refresh is already running returns at once.
     */
    private fun showLoading(isShow: Boolean) {
        if (isFinishing || isDestroyed) return
        if (isShow && binding.swipeRefreshLayout.isRefreshing) {
            return
        }
        if (!isShow) {
            binding.swipeRefreshLayout.isEnabled = appBarStateListener.getState() == AppBarStateChangeListener.State.EXPANDED
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * When a shared-element enter transition ends, the cover is loaded again so it replaces the
     * transition image.
     */
    private fun loadItem() {
        this.window?.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition?) {
                loadThumbnail()
            }

            override fun onTransitionResume(transition: Transition?) {}

            override fun onTransitionPause(transition: Transition?) {}

            override fun onTransitionCancel(transition: Transition?) {}

            override fun onTransitionStart(transition: Transition?) {}
        })

    }

    // endregion

    // region SERVICE

    fun initService() {
        if (!isFinishing && !isDestroyed && userInfoModel?.authorizeModel != null) {
            serviceCount = 0
            showLoading(true)
            getMyReview()
            getEbookRatingStat()
            getAllPriceEBook()
            getEBook()
            fetchPinto()
        }
    }

    /**
     * Success and error paths both report, so loading still stops when some requests fail. For
     * example, a failed rating request plus a loaded price and a loaded detail bring the count to
     * 3 and hide the spinner.
     */
    fun checkServiceCompleted() {
        serviceCount += 1
        if (serviceCount >= 3) {
            showLoading(false)
        }
    }

    /**
     * Loads the same image twice: blurred with radius 10 for the header background and sharp for
     * the cover, both with the same placeholder.
     */
    private fun loadThumbnail() {
        if (!isDestroyed && !isFinishing) {
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.cover)
                )
                .transform(BlurTransformation(10))
                .into(binding.imageViewCoverHead)

            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.cover)
                ).into(binding.imgCover)
        }
    }

    // endregion

    // region INIT TASK

    override fun initValue() {
        WorkManager.getInstance(this)
            .getWorkInfosByTagLiveData(ebookId.toString())
            .observe(this) { listWorkInfo: MutableList<WorkInfo> ->
                listWorkInfo.forEach { workInfo: WorkInfo ->
                    when (workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            if(workInfo.tags.contains("tag_unzip_ebook")){
                                lifecycleScope.launch {
                                    EbookReaderOpener(this@EbookDetailActivityV2, workInfo).open()
                                }
                                // Once every request in the list has finished, pruneWork clears
                                // finished records, so a later emission does not meet the old
                                // succeeded unzip again and reopen the reader.
                                if(listWorkInfo.size == listWorkInfo.filter { it.state.isFinished }.size){
                                    WorkManager.getInstance(this@EbookDetailActivityV2).pruneWork()
                                }
                            }
                        }
                        WorkInfo.State.RUNNING -> {
                            val id = workInfo.progress.getString("ebook_id") ?: "0"
                            val progress = workInfo.progress.getInt("progress", 0)
                            if(id == "0") return@observe
                            if (!translucentLoading.isShowing) {
                                translucentLoading.show()
                            }
                        }
                        else -> {

                        }
                    }
                }
            }

        binding.imageViewBack.setOnClickListener {
            finish()
        }
        // The share text is built from the loaded ebook's id.
        binding.imgShare.setOnClickListener {
            val shareLink = "https://www.novel-reader.example/ebook/detail?ebookId=${ebookDetail?.id}"
            ShareUtils.shareText(this, shareLink)
        }
        // The more-actions sheet has a single report option; the callback object handles the
        // choice.
        binding.imageViewShowMore.setOnClickListener { view: View ->
            val options = ArrayList<ActionSheetModel>()
            options.add(EbookDetailAction().REPORT)
            ActionSheet(this, options)
                .setColorData(
                    ContextCompat.getColor(
                        view.context,
                        com.melnevex.shared.models.R.color.colorBlackDayNight
                    )
                )
                .createNoHeaderCancel(EbookMoreActionCallBack(this))

        }
        // Each tap flips between collapsed and expanded intro.
        binding.layoutReadMore.setOnClickListener {
            isExpendedIntro = !isExpendedIntro
            expendedIntro(isExpendedIntro)
        }

        // The wishlist state is fetched on its own, apart from the counted requests in
        // initService.
        callServiceIsInWishlist()
        initService()

        binding.buttonPurchase.setOnClickListener {
            performButtonClick()
        }
        binding.buttonStartRead.setOnClickListener {
            // Start Read does nothing until the price info marks the ebook as purchased.
            if(ebookPriceInfo?.isPurchased == true) readEbook()
        }

        binding.txtEditReview.setOnClickListener(onEditReviewClickListener)
        // Needs a signed-in numeric user id. The flag, snackbar and icon change at once;
        // addToWishlist and removeFromWishlist restore the old flag if their request fails.
        binding.iconAddWishList.setOnClickListener {
            userInfoModel?.authorizeModel?.melnevexNumericId?.let {

                val id: Int = Integer.parseInt(it)

                GATrackingController.instant.tagEventAnalytics(
                    this,
                    GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK.categoryName,
                    GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK.eventName
                )

                isWishlist = if (isWishlist) {
                    removeFromWishlist(id)
                    initSnackBar(getString(R.string.text_wishlist_ebook_unfav))
                    false
                } else {
                    addToWishlist(id)
                    initSnackBar(getString(R.string.text_wishlist_ebook_fav))
                    true
                }
                checkWishlistStatus()
            }
        }

        // Fully collapsed (offset magnitude equal to the scroll range) tints the icons and shows
        // the toolbar title; fully expanded (offset 0) turns the icons white and hides the title;
        // in between only hides the title. For example, with a range of 300, -300 is collapsed and
        // -120 is in between.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                val icon = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorDrawableTint)

                binding.imageViewBack.setColorFilter(icon)
                binding.textViewTitleToolbar.setTextColor(icon)
                binding.textViewTitleToolbar.visible()
                binding.imgShare.setColorFilter(icon)
                binding.imageViewShowMore.setColorFilter(icon)
            } else if (abs(verticalOffset) == 0) {
                val icon = ContextCompat.getColor(this, R.color.white)

                binding.imageViewBack.setColorFilter(icon)
                binding.textViewTitleToolbar.gone()
                binding.imgShare.setColorFilter(icon)
                binding.imageViewShowMore.setColorFilter(icon)
            } else {
                binding.textViewTitleToolbar.gone()
            }
        })

        // The second listener tracks the expanded or collapsed state used for pull-to-refresh.
        appBarLayout.addOnOffsetChangedListener(appBarStateListener)

        recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )

        // The review statistics list scrolls sideways inside the outer scroll view without taking
        // its nested scrolling.
        recyclerView.isNestedScrollingEnabled = false
    }

    // endregion

    // region Event

    private fun getMyReview() {
        val userId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            ebookDetailViewModel.getMyReview(userId, ebookId.toString())
        }
    }

    /**
     * Stops the loading state, then opens the review dialog, prefilled when an existing review is
     * passed. A successful review reloads the rating statistics and the user's review before
     * showing the success snackbar; a failure shows the error sheet.
     */
    internal fun showDialogReviewEBook(reviewInfoModel: ReviewInfoResponseModel? = null) {
        showLoading(false)
        val dialog = WriteReviewEBookDialog(
            ebookId.toString(),
            object : WriteReviewEBookDialog.OnReviewListener {
                override fun onReviewSuccess(successText: String) {
                    getEbookRatingStat()
                    getMyReview()
                    SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment.newInstance(
                        getString(R.string.text_error_dialog_title),
                        errorInfo.message
                    )
                        .show(supportFragmentManager)
                }
            },
            reviewInfoModel?.toReviewInfoModel(-1),
            ReviewType.Ebook
        )
        dialog.show(supportFragmentManager, "RatingAndReviewDialog")
    }

    /**
     * Sets the label first, then lifts or applies the three-line limit on the intro.
     */
    private fun expendedIntro(isExpended: Boolean) {
        binding.layoutReadMore.text = getString(
            if (isExpended) R.string.txt_ebook_detail_collapse
            else R.string.txt_ebook_detail_read_continue
        )

        if (isExpended) clearMaxLengthToTextView()
        else setMaxLengthToTextView()
    }

    private fun setMaxLengthToTextView() {
        binding.txtIntro.maxLines = MAX_LENGTH_INTRO
    }

    private fun clearMaxLengthToTextView() {
        binding.txtIntro.maxLines = Integer.MAX_VALUE
    }

    // endregion

    private fun performButtonClick() {
        if (ebookPriceInfo?.isPurchased == true) {
            readEbook()
            return
        }
        if (ebookPriceInfo?.canPurchase == true) {
            val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
                title = getString(com.melnevex.tunwalai.android.dev.ezy.R.string.action_ebook_buy),
                description = getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_confirm_buy_ebook, ebookDetail?.title ?: ""),
                confirmText = getString(com.melnevex.tunwalai.android.dev.ezy.R.string.confirm),
                cancelText = getString(com.tapjoy.sdk.R.string.cancel),
                onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        purchaseEBook()
                    }
                }
            )
            confirmOptionBottomSheet.show(supportFragmentManager, "ConfirmOptionBottomSheet")
        }
    }

    /**
     * The unzipped book lives in filesDir/<ebook id>/ebook, the base name of ebook.zip, or in
     * filesDir/ebook/ebook when the id is missing. For id 42, an existing filesDir/42/ebook opens
     * directly; otherwise the server gives the zip's URL and work is queued to download
     * filesDir/42/ebook.zip and then unzip it.
     */
    private fun readEbook() {
        val fileNamePath = ebookDetail?.id?.toString() ?: "ebook"
        val rootPath = File(filesDir, fileNamePath)
        val filePath = File(rootPath, FilenameUtils.getBaseName("ebook.zip"))
        if (filePath.exists()) {
            openEbookReaderActivity(
                id = ebookDetail?.id.toString(),
                filePath = filePath.absolutePath,
                title = ebookDetail?.title ?: "",
                coverUrl = ebookDetail?.coverImageUrl ?: "",
                authorId = ebookDetail?.authorId?.toString() ?: "",
                groupId = ebookDetail?.groupId,
                storyId = ebookDetail?.storyId?.toString() ?: "",
                exclusiveType = ebookDetail?.exclusiveType ?: ExclusiveType.NoneExclusive
            )
        } else {
            EbookWriterAPI.getInstance().getEBookZipFile(
                UserStorage.getMelnevexId()?.toInt() ?: 0, ebookDetail?.id ?: 0L, object : IRequestListener<BaseEBookZipFile> {
                    override fun onComplete(result: BaseEBookZipFile) {
                        shouldOpenReader = true
                        val downloadPath = File(rootPath, "ebook.zip").absolutePath
                        val downloadWorker = OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                            .setInputData(
                                workDataOf(
                                    "input_url" to result.data,
                                    "input_download_path" to downloadPath
                                )
                            )
                            .addTag(ebookId.toString())
                            .addTag("tag_download_ebook")
                            .build()
                        // The unzip request gets no input of its own; in a WorkManager chain the
                        // download's output data becomes its input.
                        val unzipWorker = OneTimeWorkRequest.Builder(UnzipEbookWorker::class.java)
                            .addTag(ebookId.toString())
                            .addTag("tag_download_ebook")
                            .addTag("tag_unzip_ebook")
                            .build()
                        // Download the zip first, then unzip it once the download has finished
                        val workgroup =
                            WorkManager.getInstance(this@EbookDetailActivityV2)
                                .beginWith(downloadWorker)
                                .then(unzipWorker)

                        // The overlay stays up while the work runs; initValue's observer opens the
                        // reader when unzipping succeeds.
                        workgroup.enqueue()
                        translucentLoading.show()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        DialogUtil.showErrorMessage(this@EbookDetailActivityV2, errorInfo)
                    }
                })
        }
    }

    /**
     * Always opens the reader as a first open, forwarding the ebook details as given.
     */
    internal fun openEbookReaderActivity(
        id: String,
        filePath: String,
        title: String,
        coverUrl: String,
        authorId: String,
        groupId: Int?,
        storyId: String,
        exclusiveType: ExclusiveType
    ) {
        ActivityNavigate.getInstance()
            .onOpenEbookReaderActivity(
                context = this,
                filePath = filePath,
                ebookIds = id,
                ebookTitleName = title,
                ebookImgUrl = coverUrl,
                ebookWriter = authorId,
                ebookCategory = groupId,
                firstOpen = true,
                storyId = storyId,
                exclusiveType = exclusiveType
            )
    }

    /**
     * Sets the wishlist flag and icon from the server; an error leaves the current state
     * unchanged.
     */
    private fun callServiceIsInWishlist() {
        EbookWriterAPI.getInstance().getIsInWishlist(
            UserStorage.getMelnevexId()?.toInt() ?: 0,
            ebookId.toInt(), object : IRequestListener<CoreBooleanModel> {
                override fun onComplete(result: CoreBooleanModel) {
                    isWishlist = result.data.isSuccess
                    checkWishlistStatus()
                }

                override fun onError(errorInfo: ErrorInfo) {

                }

            })
    }

    /**
     * Re-enables the icon and shows the active or inactive wishlist drawable for the current flag.
     */
    private fun checkWishlistStatus() {
        binding.iconAddWishList.isEnabled = true
        Glide.with(this)
            .load(if (isWishlist) com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_wishlist_ebook_activate else com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_wishlist_ebook)
            .into(binding.iconAddWishList)
    }

    /**
     * A successful add is tracked in analytics; a failed one sets the flag back to false and
     * redraws the icon.
     */
    private fun addToWishlist(userId: Int) {
        EbookWriterAPI.getInstance().addWishlist(
            userId,
            ebookDetail?.id?.toInt() ?: 0,
            object : IRequestListener<CoreBooleanModel> {
                override fun onComplete(result: CoreBooleanModel) {
                    trackAmplitudeAddEbookToWishlist()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    isWishlist = false
                    checkWishlistStatus()
                }

            })
    }

    /**
     * A story id of 0 is sent as an empty text, so 0 and a missing story look the same; content
     * type defaults to novel and category to 0.
     */
    private fun trackAmplitudeAddEbookToWishlist() {
        AmplitudeTrackingController.trackEvent(
            eventName = "add_ebook_to_wishlist",
            eventValue = AmplitudeTrackingController.AmplitudeAddEbookToWishList(
                ebookId = ebookId.toString(),
                writerUserId = ebookDetail?.authorId?.toString() ?: "",
                contentType = ebookDetail?.contentType ?: "novel",
                category = ebookDetail?.groupId ?: 0,
                fileType = "model segment",
                source = eventSource,
                storyId = ebookDetail?.storyId?.toString()?.takeIf { it != "0" } ?: ""
            ).toJSONObject()
        )
    }

    /**
     * A failed removal sets the flag back to true and redraws the icon; success changes nothing
     * more.
     */
    private fun removeFromWishlist(userId: Int) {
        EbookWriterAPI.getInstance().removeWishlist(userId, ebookDetail?.id?.toInt() ?: 0,
            object : IRequestListener<CoreBooleanModel> {
                override fun onComplete(result: CoreBooleanModel) {

                }

                override fun onError(errorInfo: ErrorInfo) {
                    isWishlist = true
                    checkWishlistStatus()
                }

            })
    }

    /**
     * Opens the category filter only after detail has loaded and a category name was found.
     */
    internal fun openCategory() {
        if (ebookDetail != null && !categoryString.isNullOrEmpty()) {
            ActivityNavigate.getInstance().onOpenCatFilterEbookActivity(
                context = this,
                filterID = ebookDetail?.groupId ?: 0,
                filterTitle = categoryString ?: "ทุกหมวด",
            )
        }
    }

    /**
     * A null warning list counts as empty, which hides the container; a new adapter is built on
     * each call.
     */
    private fun bindContentWarning(info: EBookDetailInfo?) {
        val warningWords = info?.warningWords?.toMutableList() ?: mutableListOf<String>()
        contentWarningContainter.visibility = if (warningWords.size > 0) View.VISIBLE else View.GONE
        contentAdapter = EbookContenV2WarningAdapter(warningWords)
        // The container is the adapter's own item layout, so the adapter binds it as its one holder.
        contentAdapter?.onBindViewHolder(EbookDetailContentWarningViewHolder(binding.contentWarning), 0)
    }

    /**
     * The main detail load. It stores ebookDetail, binds the sections and tabs, signals direct
     * purchase, handles a pending payment result and starts the series, story and read-more work
     * that depends on the detail. It then re-renders the price state and re-checks the store
     * purchase.
     */
    private fun getEBook() {
        val ebookAPI = EbookWriterAPI.getInstance()
        ebookAPI.getEBook(
            ebookId,
            object : IRequestListener<CoreEBookDetail> {
                override fun onComplete(result: CoreEBookDetail) {
                    // Reported first, so this request counts toward checkServiceCompleted whatever
                    // the binding below does.
                    checkServiceCompleted()
                    ebookDetail = result.data

                    ebookDetail?.let { info ->

                        val shortNumberFormattedFileSize =
                            NumberUtils.getShortNumberFormattedFileSize(info.size.toFloat())

                        binding.textViewSize.text = "${shortNumberFormattedFileSize.first} ${shortNumberFormattedFileSize.second}"
                        binding.textViewStartSaleDate.text = DateUtils.format(info.firstPublishAt, "dd MMM yyyy HH:mm น.").toString()
                        binding.textViewDateUpdate.text = DateUtils.format(info.publishAt, "dd MMM yyyy HH:mm น.").toString()
                        binding.textViewCategory.text = info.groupSubject
                        // Tapping the category opens the filter only for a signed-in user.
                        binding.textViewCategory.setOnClickListener {
                            AppConfig.getInstance().userInfoModel?.let {
                                ActivityNavigate.getInstance()
                                    .onOpenCatFilterEbookActivity(
                                        this@EbookDetailActivityV2,
                                        info.groupId,
                                        info.groupSubject
                                    )
                            }
                        }

                        // Each detail row is shown only when its value is present: a non-empty
                        // list or text, or a size above zero.
                        binding.lnContentWarning.visibility = if (info.warningWords.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                        binding.lnKeyword.visibility = if (info.searchTags.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                        binding.layoutDescription.visibility = if (info.description.isNullOrEmpty().not()) View.VISIBLE else View.GONE

                        binding.lnDescFileSize.visibility = if (info.size > 0) View.VISIBLE else View.GONE
                        binding.lnDescUpdateDate.visibility = if (info.publishAt.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.lnDescPurchaseDate.visibility = if (info.firstPublishAt.isNotEmpty()) View.VISIBLE else View.GONE
                        // Drop the description tab when it would have nothing to show
                        if (info.warningWords?.isEmpty() == true &&
                            info.searchTags?.isEmpty() == true &&
                            info.size == 0L &&
                            info.publishAt.isNullOrEmpty() &&
                            info.firstPublishAt.isNullOrEmpty()
                        ) {
                            mTabData?.removeTabItem(TabEbookType.DESC.title)
                            shiftSpanCountLayoutManager()
                        }

                        // An exclusive type other than NoneExclusive shows the banner container.
                        // ExclusiveTunwalai shows the exclusive banner; every other type shows the
                        // lead-time banner with its own text, or the default lead-time text when
                        // it has none.
                        info.exclusiveType?.let { exclusiveType ->
                            binding.clExclusive.visibility = if (exclusiveType != ExclusiveType.NoneExclusive) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            when (exclusiveType) {
                                ExclusiveType.ExclusiveTunwalai -> {
                                    binding.layoutExclusive.root.visible()
                                    binding.layoutLeadTime.root.gone()
                                }
                                else -> {
                                    binding.layoutLeadTime.textViewSynopsis.text = getString(
                                        exclusiveType.txt ?: R.string.lead_time_15_msg_banner
                                    )
                                    binding.layoutExclusive.root.gone()
                                    binding.layoutLeadTime.root.visible()
                                }
                            }
                        }
                    }

                    // Together with a loaded price and the direct-purchase extra, this triggers
                    // the purchase confirmation through the observer in onCreate.
                    _isDirectPurchase.value = true

                    // A payment result passed in the launching intent is shown once, then removed
                    // so a later reload does not show it again.
                    val paymentResult =
                        intent.getParcelableExtra<EBookPaymentResult?>("com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT")
                    if (paymentResult != null) {
                        handleEbookPaymentStatus(paymentResult)
                        intent.removeExtra("com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT")
                    } else {
                        Log.d("EBookDetail", "No EBookPaymentResult found. skipped showing payment status dialog.")
                    }

                    // The series list needs the story id, so it is fetched only after the detail
                    // has arrived.
                    fetchEbookList()

                    // The category name comes from the locally cached list; when no entry matches
                    // the groupId, categoryString becomes null and openCategory does nothing.
                    val list = SharePrefUtil.getCategoryList(this@EbookDetailActivityV2)
                    val rankingCategoryNetwork =
                        list.data.items?.firstOrNull { it.id == (ebookDetail?.groupId ?: 0) }
                    categoryString = rankingCategoryNetwork?.shortName

                    bindContentWarning(ebookDetail)

                    if (ebookDetail != null) {
                        // The review adapter and its click handler are attached only once detail
                        // data has arrived.
                        // The cells take their width from the list, so the adapter waits until it is laid out.
                        recyclerView.post {
                            recyclerView.adapter = adapter

                            adapter.setOnClickReviewItem(StatisticItemClickListener(this@EbookDetailActivityV2))
                        }
                    }

                    // Imported novels load their story card; other ebooks hide that section.
                    if (ebookDetail?.isNovelImport == true) {
                        fetchDetailAPI("${ebookDetail?.storyId ?: 0L}")
                    } else {
                        binding.layoutNovelStory.visibility = View.GONE
                    }

                    // Try-read works only with at least one sample chapter; missing detail counts
                    // as zero.
                    binding.buttonTryRead.isEnabled = ebookDetail?.sampleChapterCount ?: 0 > 0

                    loadThumbnail()

                    title = result.data.title
                    binding.txtTitleEbook.setSpanString(result.data.title)
                    binding.txtTitleWriter.text = result.data.authorName + " >"
                    // The keyword list and the chip adapter each get their own copy of the tags.
                    ebookDetail?.let {
                        keywordsList = it.searchTags?.toMutableList() ?: mutableListOf()
                        addKeywordChipList(
                            it.searchTags?.toMutableList() ?: mutableListOf()
                        )
                    }

                    binding.txtTitleWriter.setOnClickListener {
                        ActivityNavigate.getInstance()
                            .onOpenWriterActivity(
                                this@EbookDetailActivityV2,
                                ebookDetail?.authorId?.toString() ?: ""
                            )
                    }

                    // An empty description removes the intro tab and one grid column; the intro
                    // text is set to a placeholder further down.
                    if (result.data?.description.isNullOrEmpty()) {
                        mTabData?.removeTabItem(TabEbookType.INTRO.title)
                        shiftSpanCountLayoutManager()
                    }
                    binding.txtIntro.text = result.data.description ?: ""
                    val readMoreListener = LayoutReadMoreListener(
                        binding.txtIntro,
                        this@EbookDetailActivityV2
                    )
                    introLayoutListener?.let { binding.txtIntro.removeOnLayoutChangeListener(it) }
                    binding.txtIntro.addOnLayoutChangeListener(readMoreListener)
                    introLayoutListener = readMoreListener
                    binding.textViewTitleToolbar.text = result.data.title
                    // Rating and count set here may be overwritten by getEbookRatingStat,
                    // whichever response arrives last.
                    binding.ratingBar2.rating = result.data.rating
                    rating = result.data.rating
                    binding.txtReviewCount.text = "%.1f".format(result.data.rating)
                    reviewCount = result.data.reviewCount

                    // With no flash sale the banner is hidden and clock events stop. With an
                    // active one the discount is full price minus promotion price, for example
                    // 199.0 minus 149.0 shows 50.0, and the full price is shown struck through. An
                    // inactive one also hides the countdown row and stops the clock events.
                    if (result.data.flashSale == null) {
                        binding.layoutFlashSale.visibility = View.GONE
                        if (EventBus.getDefault().isRegistered(this@EbookDetailActivityV2)) {
                            EventBus.getDefault().unregister(this@EbookDetailActivityV2)
                        }
                    } else {
                        val countdownController = controller
                        if (countdownController.shouldInitCountDownEBook(
                                result.data.flashSale?.startDateTime ?: "",
                                result.data.flashSale?.durationDay ?: 0
                            )
                        ) {
                            binding.layoutFlashSale.visibility = View.VISIBLE
                            val discount =
                                (result.data.fullPrice?.price ?: 0.0) - (result.data.flashSale?.promotionPriceTier?.price
                                    ?: 0.0)
                            binding.txtPriceDiscount.text = "ลด ${discount} บาท"
                            val price =
                                NumberUtils.getEbookDisplayPrice(result.data.fullPrice?.price ?: 0.0)
                            val spannable = SpannableString(price)
                            spannable.setSpan(
                                StrikethroughSpan(),
                                0,
                                price.length,
                                0
                            )
                            binding.txtPriceStrike.text = spannable
                            binding.txtPriceStrike.visible()
                        } else {
                            binding.clFlashSale.visibility = View.GONE
                            binding.layoutFlashSale.visibility = View.GONE
                            if (EventBus.getDefault().isRegistered(this@EbookDetailActivityV2)) {
                                EventBus.getDefault().unregister(this@EbookDetailActivityV2)
                            }
                        }
                    }

                    if (result.data.description.isNullOrEmpty()) {
                        binding.txtIntro.text = "ไม่ระบุบทนำ"
                    }
                    // Runs after the banner logic, so for a purchasable ebook
                    // checkFlashSaleAndDiscountPrice has the last say on the sale banner and price
                    // label.
                    checkEbookPriceStatus()
                    checkPurchased()
                    trackAmplitudeViewEbookDetail()
                }

                // A failed load shows the server message, hides the sale banner and still counts
                // toward checkServiceCompleted.
                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(
                        this@EbookDetailActivityV2,
                        errorInfo.errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                    binding.layoutFlashSale.visibility = View.GONE
                    checkServiceCompleted()
                }
            }
        )
    }

    /**
     * Sends the view event with the same defaults as the wishlist event, plus the recommend value
     * and the profile section type id from the launching bundle.
     */
    private fun trackAmplitudeViewEbookDetail(){
        AmplitudeTrackingController.trackEvent(
            "view_ebook_detail",
            AmplitudeTrackingController.AmplitudeViewEbookDetail(
                ebookId.toString(),
                ebookDetail?.authorId?.toString() ?: "",
                ebookDetail?.contentType ?: "novel",
                ebookDetail?.groupId ?: 0,
                "model segment",
                eventSource,
                recommend,
                if(ebookDetail?.storyId?.toString() == "0"){""}else{ebookDetail?.storyId?.toString() ?: ""},
                amplitudeExtraBundle?.profileSectionType?.id
            ).toJSONObject()
        )
    }

    /**
     * Loads the story card for an imported ebook. It returns without a request for an empty id or
     * a missing user id. The subscription is added to compositeDisposable, runs on the I/O
     * scheduler and delivers on the main scheduler.
     */
    private fun fetchDetailAPI(id: String?) {
        if (id.isNullOrEmpty()) {
            return
        }

        // Without an melnevexId no request is made, and the story section keeps whatever visibility
        // it already had.
        val melnevexId = UserStorage.melnevexId ?: return
        val scope =
            CatalogAPI.apiService.getStory(id, melnevexId)
        scope
            .doOnSubscribe { disposable: Disposable ->
                compositeDisposable.add(disposable)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreStoryDetailModel?>(null) {

                override fun onComplete(result: CoreStoryDetailModel?) {
                    // A response that arrives after the activity is destroyed is dropped before
                    // touching the layout.
                    if (this@EbookDetailActivityV2.isDestroyed) {
                        return
                    }
                    val detail = result!!.data

                    binding.layoutNovelStory.visibility = View.VISIBLE
                    binding.textViewStoryTitle.text = detail.subject
                    Glide.with(this@EbookDetailActivityV2).load(detail.imageUrl).into(binding.imageViewStory)
                    binding.buttonReadNovel.setOnClickListener {
                        ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                            this@EbookDetailActivityV2,
                            ebookDetail?.storyId.toString(),
                            detail.subject ?: "",
                            source = AmplitudeTrackingController.EventSource.EBOOK_DETAIL
                        )
                    }
                    // The novel row in the description shows only when the ebook unlocks chapters
                    // of the story.
                    if (ebookDetail?.isUnlockTunwalaiChapter == true) {
                        binding.lnDescNovel.visibility = View.VISIBLE
                    } else {
                        binding.lnDescNovel.visibility = View.GONE
                    }

                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.layoutNovelStory.visibility = View.GONE
                }
            })
    }

    /**
     * An empty countdown text means the sale window is over; the clock subscription stops and the
     * countdown row is hidden.
     */
    private fun updateTextCountDown() {
        if (ebookDetail != null) {
            val content = controller.updateTextCountDown(
                ebookDetail?.flashSale?.startDateTime ?: "",
                ebookDetail?.flashSale?.durationDay ?: 0
            )
            if (content.isNotEmpty()) {
                binding.txtCountdown.text = content
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.clFlashSale.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the review section from the statistics response, using new adapters on each call. The
     * total is the sum of the per-rating counts, so counts 3, 0, 1, 0 and 6 give 10 and show the
     * filled section; a total of 0, or an error, shows the empty-review layout instead.
     */
    private fun getEbookRatingStat() {
        EbookWriterAPI.getInstance()
            .getEBookReviewStat(ebookId, object : IRequestListener<ApiResult<RatingStatsModel>> {
                override fun onComplete(response: ApiResult<RatingStatsModel>) {
                    checkServiceCompleted()
                    binding.txtReviewCount.setText(String.format("%.1f", response.data.rating))
                    binding.ratingBar2.setRating(response.data.getRatingDisplayed())
                    binding.layoutReview.textViewRatingCount
                        .setText(
                            String.format(
                                "%.1f",
                                response.data.rating
                            )
                        )
                    binding.layoutReview.ratingCount.setRating(response.data.getRatingDisplayed())
                    val ratingsAdapter = RatingsItemAdapter()
                    val tagsAdapter: ListAdapter<RatingsTagDesc, RecyclerView.ViewHolder> = TagsItemAdapter()
                    binding.layoutReview.recyclerviewRatings.setLayoutManager(
                        LinearLayoutManager(
                            this@EbookDetailActivityV2
                        )
                    )
                    binding.layoutReview.recyclerviewRatings.setAdapter(ratingsAdapter)
                    binding.layoutReview.recyclerviewRatings.setNestedScrollingEnabled(false)
                    binding.layoutReview.recyclerViewTags.setLayoutManager(
                        LinearLayoutManager(
                            this@EbookDetailActivityV2
                        )
                    )
                    binding.layoutReview.recyclerViewTags.setAdapter(tagsAdapter)
                    binding.layoutReview.recyclerViewTags.setNestedScrollingEnabled(false)
                    var ratingTotal = 0
                    for (ratingsStatDesc in response.data.ratings) {
                        ratingTotal += ratingsStatDesc.value
                    }
                    ratingsAdapter.setTotal(ratingTotal)
                    ratingsAdapter.submitList(response.data.ratings)
                    tagsAdapter.submitList(response.data.tags)
                    if (ratingTotal == 0) {

                        binding.layoutReview.clHaveReview.gone()
                        binding.layoutReview.layoutEmptyReview.root.visible()
                    } else {
                        binding.txtReviewsTotal.text = " (" + Util.getCoolFormat(ratingTotal) + " รีวิว)"
                        binding.layoutReview.textReviewTotal
                            .setText(" (" + Util.getCoolFormat(ratingTotal) + ")")
                        binding.layoutReview.clHaveReview.visible()
                        binding.layoutReview.layoutEmptyReview.root.gone()

                    }
                }

                override fun onError(error: ErrorInfo) {
                    checkServiceCompleted()
                    binding.layoutReview.clHaveReview.gone()
                    binding.layoutReview.layoutEmptyReview.root.visible()
                }
            })
    }

    /**
     * Skipped entirely when the user has no numeric id. On success it stores the price, signals
     * direct purchase, re-renders the buttons and re-checks the store purchase. checkPurchased
     * looks up the product by the sale tier's androidBundle, so it can only find it once this
     * price has loaded.
     */
    private fun getAllPriceEBook() {
        val userInfoModel = userInfoModel
        val melnevexNumericId = userInfoModel?.authorizeModel?.melnevexNumericId
        if (melnevexNumericId != null) {
            EbookWriterAPI.getInstance()
                .getPriceEBookForUser(
                    melnevexNumericId,
                    ebookId,
                    object : IRequestListener<BaseEBookPriceForUser> {
                        override fun onComplete(response: BaseEBookPriceForUser) {
                            checkServiceCompleted()
                            ebookPriceInfo = response.data
                            _isDirectPurchase.setValue(true)
                            checkEbookPriceStatus()
                            checkPurchased()
                        }

                        override fun onError(error: ErrorInfo) {
                            checkServiceCompleted()

                        }
                    })
        }
    }

    /**
     * With a review, the edit label is made visible; without one, only the label text changes and
     * its visibility stays as checkEbookPriceStatus set it.
     */
    fun reviewStatusChange(myReview: ReviewInfoResponseModel?) {
        binding.apply {
            val reviewStringRes = if (myReview != null) {
                txtEditReview.visible()
                R.string.text_edit_review
            } else {
                R.string.text_write_review
            }
            txtEditReview.setText(reviewStringRes)
        }
    }

    private fun checkPurchased() {
        lifecycleScope.launch {
            val purchase = tunwalaiBilling.getPurchase(salePrice?.androidBundle ?: "") ?: return@launch
            val isAlreadyBought = ebookPriceInfo?.isPurchased == true
            if (isAlreadyBought) return@launch
            val purchaseState = purchase.purchaseState
            if (purchaseState == Purchase.PurchaseState.PENDING) {
                binding.buttonPurchase.isEnabled = false
                binding.txtPrice.text = "กำลังดำเนินการ"
            } else {
                val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
                val purchasedInfoJson = SharePrefUtil.getStringPreference(this@EbookDetailActivityV2, "purchase_ebook_$accountId")
                if (gson.fromJson(purchasedInfoJson, EbookPurchasedInfo::class.java) != null) {
                    binding.buttonPurchase.isEnabled = false
                    binding.txtPrice.text = "กำลังดำเนินการ"
                } else {
                    // Purchased in the store but not yet claimed on the server
                    isClaimFree = true
                    mPurchase = purchase
                    binding.txtPrice.text = "${binding.txtPrice.text} (รับ)"
                }
            }
        }
    }

    /**
     * Adapts the callback API to kotlin.Result through CreateOrderEbookListener. Errors become a
     * failure carrying the server's error message.
     */
    private fun createOrderEBook(
        melnevexId: String,
        ebookId: Long,
        callback: (kotlin.Result<CreateOrderEbookModel>) -> Unit
    ) {
        EbookWriterAPI.getInstance()
            .createOrderEbook(melnevexId, ebookId, CreateOrderEbookListener(callback))
    }

    /**
     * After analytics, the path depends on isClaimFree. A store purchase waiting for its claim
     * creates a server order, saves a claim record under the account id and enqueues the claim
     * worker. Otherwise a free ebook is claimed directly and a paid one opens the payment sheet.
     */
    private fun purchaseEBook() {
        GATrackingController.instant.tagEventAnalytics(
            this,
            GATrackingController.EVENT_NAME.PURCHASE_EBOOK.categoryName,
            GATrackingController.EVENT_NAME.PURCHASE_EBOOK.eventName
        )
        when (isClaimFree) {
            true -> {
                lifecycleScope.launch {
                    // google
                    val purchase = tunwalaiBilling.getPurchase(salePrice?.androidBundle ?: "")
                    val json = gson.toJson(purchase)

                    val accountId = purchase?.accountIdentifiers?.obfuscatedAccountId ?: ""
                    val purchasedInfoJson = SharePrefUtil.getStringPreference(this@EbookDetailActivityV2, "purchase_ebook_$accountId")
                    // An existing claim record for this account stops the flow, so a second tap
                    // does not create another order.
                    if (gson.fromJson(purchasedInfoJson, EbookPurchasedInfo::class.java) != null) return@launch


                    // common info
                    val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launch
                    // Both the user id and the price info are needed before an order is created;
                    // if either is missing the flow stops without a request.
                    val ebookPriceInfo = this@EbookDetailActivityV2.ebookPriceInfo ?: return@launch

                    // tunwalai info
                    val createOrderResponse = EbookWriterAPI.getInstance().service.createOrderEbookAsync(melnevexNumericId = melnevexId, ebookId = ebookId, appCode ="TUNWALAI_222" )
                    val createOrderData = createOrderResponse.data

                    val ebookPurchaseInfo = EbookPurchasedInfo(
                        melnevexId = UserStorage.getMelnevexIdOrNull() ?: "",
                        ebookOrderId = createOrderData.ebookOrderId.toString(),
                        ebookId = ebookId.toString(),
                        ebookTitle = ebookDetail?.title ?: "",
                        ebookPriceInfo = ebookPriceInfo
                    )

                    // The record is saved before the worker is enqueued, so checkPurchased shows
                    // the processing state from then on.
                    SharePrefUtil.saveStringPreference(
                        this@EbookDetailActivityV2,
                        key = "purchase_ebook_$accountId",
                        value = Gson().toJson(ebookPurchaseInfo)
                    )

                    ClaimInAppEbookWorker.enqueuePurchase(
                        context = this@EbookDetailActivityV2,
                        purchaseJson = json
                    )
                }
            }
            else -> {
                // An empty store product id or a sale price of 0.0 counts as a free ebook and goes
                // through the free-claim order instead of payment.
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

    /**
     * Needs a signed-in numeric id; the loading overlay is shown before the order request starts.
     */
    private fun callServiceClaimFreeEbook() {
        val melnevexId =
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        translucentLoading.show()
        // The created order is then claimed for free; ClaimFreeEbookListener finishes the flow.
        createOrderEBook(melnevexId, ebookId, ClaimFreeEbookCallback(melnevexId, this))
    }

    /**
     * Without a promotion, the discount is full minus sale price: full 120.0 and sale 120.0 give
     * 0, so only the full price shows, while any positive gap shows the discount. With a promotion
     * and loaded detail, an active flash sale shows the countdown with the promotion price, and
     * the discount is shown only when the promotion price differs from the sale price.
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
        // Missing detail hides the countdown and stops here.
        this.ebookDetail ?: return hidelayoutCountDown()
        val countdownFlag = countdownController.shouldInitCountDownEBook(
            unlockDateTime = ebookDetail?.flashSale?.startDateTime ?: "",
            duration = ebookDetail?.flashSale?.durationDay ?: 0
        )
        if (countdownFlag) {
            showlayoutCountDown()
        } else {
            hidelayoutCountDown()
        }

        if ((promotionPrice?.price ?: 0.0) != price) {
            showDiscountPrice()
        }
    }

    /**
     * Hides the countdown and the flash-sale row, leaving just the sale price label.
     */
    private fun showFullPriceOnly() {
        hidelayoutCountDown()
        binding.apply {
            clFlashSale.gone()
        }
    }

    /**
     * Shows the struck-through full price and a discount amount. With a promotion the amount is
     * sale minus promotion price, for example 100.0 minus 70.0 shows 30.0.
     */
    private fun showDiscountPrice() {
        binding.layoutFlashSale.visible()
        binding.txtPriceDiscount.visible()
        binding.txtPriceStrike.visible()
        val price = NumberUtils.getEbookDisplayPrice(fullPrice?.price ?: DEFAULT_PRICE)
        val spannableString = SpannableString(price)
        spannableString.setSpan(StrikethroughSpan(), 0, price.length, 0)
        binding.txtPriceStrike.text = spannableString
        if (promotionPrice == null) {
            // Without a promotion, the discount is full price minus sale price. For example, a
            // sale price of 80.0 and a full price of 100.0 show 20.0.
            binding.txtPriceDiscount.text = NumberUtils.getEbookDisplayPrice(
                (fullPrice?.price ?: DEFAULT_PRICE) - (salePrice?.price ?: DEFAULT_PRICE)
            )
        } else {
            binding.txtPriceDiscount.text = NumberUtils.getEbookDisplayPrice(
                (salePrice?.price ?: DEFAULT_PRICE) - (promotionPrice?.price ?: DEFAULT_PRICE)
            )
        }
    }

    private fun hidelayoutCountDown() {
        binding.layoutFlashSale.gone()
    }

    /**
     * Besides showing the banner, this replaces the price label with the promotion price.
     */
    private fun showlayoutCountDown() {
        binding.layoutFlashSale.visible()
        binding.txtPrice.text =
            NumberUtils.getEbookDisplayPrice(promotionPrice?.price ?: DEFAULT_PRICE)
    }

    /**
     * Both review flows collect the profile info first; the collector decides the next step.
     */
    private fun doFlowWriteReview() {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect(ProfileInfoCollector(this@EbookDetailActivityV2))
        }
    }

    private fun doFlowEditReview(myReview: ReviewInfoResponseModel) {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect(
                EditReviewFlowCollector(
                    this@EbookDetailActivityV2,
                    myReview
                )
            )
        }

    }

    /**
     * Asks for confirmation before opening the review dialog prefilled with the existing review.
     */
    internal fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        val dialog = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.text_dialog_edit_review_title),
            getString(R.string.text_dialog_edit_review_description),
            getString(R.string.confirm),
            getString(R.string.text_not_now),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    showDialogReviewEBook(myReview)
                }
            }, null
        )
        dialog.show(supportFragmentManager)
    }

    /**
     * Loads the other ebooks of this ebook's story and leaves the current one out. For example,
     * ids 10, 11 and 12 with 11 shown leave two items, at most three, so see-more stays hidden. An
     * empty list hides the section and drops the tab and one grid column. A non-numeric user id
     * throws NumberFormatException during argument parsing, which is caught before any request,
     * leaving the section untouched.
     */
    private fun fetchEbookList() {
        try {
            EbookWriterAPI.getInstance().getEbookInStory(
                ebookDetail?.storyId?.toInt() ?: 0,
                userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: 0,
                0,
                20,
                object : IRequestListener<BaseEbookInStoryList> {
                    override fun onComplete(result: BaseEbookInStoryList) {
                        val data = result.data?.items?.toMutableList() ?: return

                        // Leave the ebook currently shown out of its series list
                        val filteredItem =
                            data.firstOrNull { it.id == (ebookDetail?.id ?: 0).toInt() }
                        if (filteredItem != null) {
                            data.remove(filteredItem)
                        }
                        if (data.isEmpty()) {
                            binding.layoutOtherInSeries.visibility = View.GONE
                            mTabData?.removeTabItem(TabEbookType.EBOOK.title)
                            shiftSpanCountLayoutManager()
                        } else {
                            binding.seeMore.visibility =
                                if (data.size > SPAN_COUNT_THRESHOLD) View.VISIBLE else View.GONE
                            binding.layoutOtherInSeries.visibility = View.VISIBLE
                            binding.recyclerViewOtherInSeries.layoutManager =
                                LinearLayoutManager(this@EbookDetailActivityV2,
                                    LinearLayoutManager.HORIZONTAL,
                                    false)
                            binding.recyclerViewOtherInSeries.isNestedScrollingEnabled = false

                            val adapter = OtherEbookInStoriesAdapter()
                            binding.recyclerViewOtherInSeries.adapter = adapter
                            adapter.setEbookListInfo(data)
                            adapter.notifyDataSetChanged()
                            // Each load builds a new adapter and click handler for the series
                            // list.
                            adapter.setOnItemClickListener(EbookItemClickHandler(this@EbookDetailActivityV2))
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.layoutOtherInSeries.gone()
                    }
                })
        } catch (ignored: NumberFormatException) {
        }

    }

    /**
     * A null list changes nothing; an empty one hides the chips but still passes the empty list to
     * the adapter.
     */
    private fun addKeywordChipList(keywordList: List<String>?) {
        if (keywordList == null) return

        if (keywordList.isEmpty()) {
            binding.recyclerViewKeyWord.visibility = View.GONE
        } else {
            binding.recyclerViewKeyWord.visibility = View.VISIBLE
        }

        storyKeywordAdapter.setKeywordList(keywordList)
    }

    /**
     * Only an explicit true counts as verified; a missing profile does not.
     */
    internal fun checkVerifyEmail(): Boolean {
        return UserStorage.profile?.isVerifiedEmail == true
    }

    /**
     * Confirming opens email verification through the launcher registered earlier.
     */
    internal fun showConfirmVerifyEmailDialog() {
        val dialog = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.text_dialog_verify_email_title),
            getString(R.string.text_dialog_verify_email_description),
            getString(R.string.text_go_to_verify_email),
            getString(R.string.text_not_now),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    verifyEmailLauncher.launch(
                        Intent(
                            this@EbookDetailActivityV2,
                            VerifyEmailActivity::class.java
                        )
                    )
                }
            }, null
        )
        dialog.show(supportFragmentManager)
    }

    /**
     * Shows the insufficient-registration message in the error sheet without a title.
     */
    internal fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment
            .newInstance(
                null,
                getString(R.string.text_dialog_review_insufficient_registered_date)
            )
            .show(supportFragmentManager)
    }

    /**
     * Builds a 2000 ms snackbar with an empty text of its own and puts the custom layout at index
     * 0 of its view. The close button is hidden; type true shows the check icon, false the error
     * icon.
     */
    fun initSnackBar(str: String, type: Boolean = true) {
        val snack_bar = Snackbar.make(binding.root, "", 2000)
        val snackLayout = snack_bar.view
        snack_bar.view.background = ContextCompat.getDrawable(snack_bar.context, R.drawable.container_snackbar)

        val layoutSnackbarBinding = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        layoutSnackbarBinding.textViewMessageSnack.text = str
        layoutSnackbarBinding.imvIcon.setImageResource(if (type) R.drawable.ic_check_snack else R.drawable.ic_error_snack_bar)
        layoutSnackbarBinding.imvCloseSnack.apply {
            this.gone()
            setOnClickListener {
                snack_bar.dismiss()
            }
        }
        // add the custom layout to the snackbar view
        val snackBarLayout = snackLayout as Snackbar.SnackbarLayout
        snackBarLayout.addView(layoutSnackbarBinding.root, 0)

        // show the snackbar
        snack_bar.show()
    }

    /**
     * One row of four columns holds the four section tabs, with intro selected at first. Choosing
     * a tab collapses the app bar, marks the tab and scrolls to the top of its section.
     */
    private fun generateTabLayout() {
        mTabData = TabNVPLayoutAdapter()
        binding.recyclerViewTab.layoutManager =
            GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.recyclerViewTab.adapter = mTabData
        mTabData?.setDataItem(
            listOf(
                TabNVPModel(TabEbookType.INTRO.title, true),
                TabNVPModel(TabEbookType.DESC.title),
                TabNVPModel(TabEbookType.EBOOK.title),
                TabNVPModel(TabEbookType.REVIEW.title)
            )
        )
        mTabData?.setOnItemClickListener(object : TabNVPLayoutAdapter.TabListener {
            override fun onSelect(data: TabNVPModel) {
                binding.appBar.setExpanded(false)
                mTabData?.tabSelect(
                    data.title
                )
                when (data.title) {
                    TabEbookType.INTRO.title -> {
                        binding.layoutDescription.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.layoutDescription.y.toInt())
                    }

                    TabEbookType.DESC.title -> {
                        binding.lnDescThisEbook.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.lnDescThisEbook.y.toInt())
                    }

                    TabEbookType.EBOOK.title -> {
                        binding.layoutOtherInSeries.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.layoutOtherInSeries.y.toInt())
                    }

                    TabEbookType.REVIEW.title -> {
                        binding.layoutReview.root.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.layoutReview.root.y.toInt())
                    }
                }
            }
        })
    }

    /**
     * Either restores four columns or takes one away from the current count. For example, removing
     * the intro and series tabs goes 4, 3, 2; GridLayoutManager rejects a span count below 1,
     * which is why reloads reset to four before tabs can be removed again.
     */
    private fun shiftSpanCountLayoutManager(isClear: Boolean = false) {
        val spanCount = (binding.recyclerViewTab.layoutManager as? GridLayoutManager)?.spanCount ?: 4
        if (isClear) {
            binding.recyclerViewTab.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        } else {
            binding.recyclerViewTab.layoutManager = GridLayoutManager(this, spanCount - 1, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Loads the pinto thumbnails for this ebook. The edit button shows when the total is above 10,
     * for example 14, and the total appears in brackets. The item ids go to bindPinto, and an
     * empty result or an error hides the section.
     */
    private fun fetchPinto() {
        EbookWriterAPI.getInstance()
            .getAllMyEBookPintoThumbnail(
                ebookId.toString(),
                1,
                10,
                object : IRequestListener<ApiResult<PintoListModel>> {


                    override fun onComplete(result: ApiResult<PintoListModel>) {
                        if (result.data.items.isNotEmpty()) {

                            if (result.data.totalItems > 10) {
                                binding.pintoSection.buttonEditPinto.visible()
                            } else {
                                binding.pintoSection.buttonEditPinto.gone()
                            }

                            binding.layoutPintoSection.visible()
                            binding.pintoSection.textViewPintoCount.text = " (${result.data.totalItems}) "
                            val sortingItems = result.data.items
                            bindPinto(sortingItems.map { it.id })

                        } else {
                            binding.layoutPintoSection.gone()
                        }
                    }


                    override fun onError(errorInfo: ErrorInfo) {
                        binding.layoutPintoSection.gone()
                    }
                }
            )
    }

    /**
     * Sends the ids as a JSON array whitelist inside the query variables, so ids a and b become
     * ["a","b"]. On success the list shows when edges exist and the title when none do, and the
     * adapter gets a story model built from the loaded ebook. On failure the section is hidden and
     * an error sheet shows the exception message.
     */
    fun bindPinto(res: List<String>) {
        val jsonArray = JSONArray(res)
        val data = DataModal(
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }",
            "{ \"filter\": { \"whitelistIds\" : $jsonArray } }"
        )
        PintoCrossSaleApi
            .getApiService()
            .pathQueryManyPinto(data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                ResultSingleObserver(
                    null,
                    {
                        if (it.isSuccess) {
                            it.getOrNull()?.let {
                                binding.pintoSection.textViewTitle.isVisible = it.data.ebooks.edges.isEmpty()
                                binding.pintoSection.recyclerViewPinto.isVisible = it.data.ebooks.edges.isNotEmpty()
                                val data = StoryDetailModel().apply {
                                    setStoryInformation(StoryInfo().apply {
                                        this.id = ebookDetail?.storyId ?: 0L
                                        this.writerMelnevexNumericId = ebookDetail?.authorId ?: 0L
                                        this.storyType = "novel"
                                        this.groupId = ebookDetail?.groupId ?: 0
                                    })
                                }
                                mPintoAdapter.bindData(it.data.ebooks.edges.toMutableList(), data)
                            }
                        }

                        it.exceptionOrNull()?.let {
                            binding.layoutPintoSection.gone()
                            showErrorDialog(
                                getString(R.string.text_error_dialog_title),
                                it.message
                            )
                        }
                    }
                )
            )
    }

    /**
     * Shows the error sheet under a fixed tag, passing the optional dismiss listener to it.
     */
    private fun showErrorDialog(title: String? = null, message: String?, dismissListener: DialogInterface.OnDismissListener? = null) {
        val fragment = ErrorBottomSheetDialogFragment.newInstance(title, message).apply {
            setOnDismissListener(dismissListener)
        }
        fragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    internal fun openAllReviewPage() {
    }
}
