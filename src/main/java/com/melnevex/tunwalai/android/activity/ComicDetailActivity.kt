/*
 * Shows the detail screen for one comic story and keeps it in step with the server, the offline
 * download database and the user's actions. onCreate reads the story id and builds the overflow
 * menu list. initView then wires listeners and ViewModel observers, and initValue attaches
 * ComicDetailAdapter and starts the requests, so every result already has an observer waiting.
 * fetchDetailAPI zips five calls into mStoryDetailModel and then starts the chapter, writer,
 * bookmark and review loads, while fetchChapterPurchaseAPI fills mapPermission. Chapters held in
 * listAllChapter reach the adapter only through rearrangeChapterWithMode, which applies the sort
 * mode and the show-all toggle. Downloads go to DownloadComicService after
 * havePermissionVIPDownload allows them, and their progress comes back through WorkManager
 * LiveData, the offline handler and the chapter database observers.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Message
import android.view.Menu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.adapter.ComicDetailAdapter
import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.module.ComicReviewViewModelParameters
import com.melnevex.tunwalai.android.flow.story_detail.AutoPriceStoryInteractor
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.manager.PreventCrashLinearManager
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.EventObserver
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.story_detail.StoryDetailStatisticInfoAdapter
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import io.reactivex.Single
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import kotlin.math.abs
import com.melnevex.shared.models.ContactInfo
import com.melnevex.shared.models.CoreWriterProfileModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import io.reactivex.Maybe
import org.apache.commons.io.FileUtils
import java.nio.charset.Charset
import android.app.Dialog
import android.view.MenuItem
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.shared.utils.isInternetAvailable
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.LayoutDialogOfflineVipBinding
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.offline.DownloadComicService
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.withContext
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.DialogWarring18UpBinding
import com.melnevex.tunwalai.android.databinding.ShortMessageLayoutBinding
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.ConfirmPurchaseChapterBottomSheet
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import android.content.DialogInterface
import com.melnevex.lib.chatnovel.services.local.CallEditMode
import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.flow.story_detail.ChapterFilterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.justAlert
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.ColorFilter
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.model.TabNVPModel
import org.json.JSONArray

class ComicDetailActivity : BaseActivity() {

    lateinit var binding: ActivityComicDetailBinding

    /**
     * Shown by fetchDetailAPI and by showLoading(true). initValue gives it a cancel listener that
     * finishes the activity, so cancelling the first load closes the whole screen rather than
     * leaving an empty page.
     */
    private val mProgressDialog: TransparentProgressDialog by lazy {
        TransparentProgressDialog(this)
    }

    /**
     * Lighter loading overlay, switched through showTranslucentLoading. It covers bulk downloads,
     * chapter deletion, the VIP re-check after a top-up and the full chapter fetch done before
     * downloading everything.
     */
    internal val translucentLoadingDialog by translucentLoadingDialog()

    private var mCurrentPosition: Int = 0

    /**
     * Created on first access, which is in initValue when it is attached to the list. That is
     * before the detail request returns, so mStoryDetailModel is still null here; later story data
     * reaches the adapter through setStoryDetailModel, bindSection and setChapterData.
     */
    internal val mComicDetailAdapter: ComicDetailAdapter by lazy {
        ComicDetailAdapter(mStoryDetailModel, supportFragmentManager).apply {
            setEnableIconDownload(true)
        }
    }
    private var mIsPreview: Boolean = false

    /**
     * Attached to recyclerView in initValue. The sort-mode observer also reads it directly to find
     * the first visible row, so it must stay the list's layout manager.
     */
    private val linearLayoutManager = PreventCrashLinearManager(this, LinearLayoutManager.VERTICAL, false)

    /**
     * Set only by fetchBuyPackageSet when the paywall covers more than one chapter; otherwise it
     * keeps its last value, 0 at first. openPurchaseChapter passes it on as the purchase quantity.
     */
    private var mCoinAfterDiscount: Int = 0
    private var isTrackedStoryBanner: Boolean = false
    /**
     * Last paywall answer from fetchBuyPackageSet. openPurchaseChapter reads its full price,
     * discount and chapter count, and uses 0 for each while this is null.
     */
    var paywallInfo: PaywallInfo? = null
    /**
     * Tab strip adapter created in generateTabLayout. bindTabSection and fetchPinto remove tabs
     * from it, and the scroll listener moves its selection to match the first visible section.
     */
    private var mTabData: TabNVPLayoutAdapter? = null

    /**
     * Stored by onCreateOptionsMenu. Until then it is null, and the close and tint calls made
     * through it do nothing.
     */
    private var mMenu: Menu? = null
    /**
     * Set to true whenever a download service is started from this screen.
     * havePermissionVIPDownload checks it to refuse another download while one started here is
     * running.
     */
    internal var isDownloading: Boolean = false
    /**
     * Read from the intent on every access, not cached. Once the navigate-to-reader observer
     * removes the extra, this turns null, and openReaderIfChapterExists stops acting on later
     * reloads.
     */
    internal val mChapterID: String?
        get() = intent.getStringExtra(CHAPTER_ID_KEY)
    private var isPinto: Boolean = false
    /**
     * Toggled by the CallEditMode event and mirrored into the adapter. onBackPressed clears it
     * before it lets the activity close.
     */
    private var isEditMode: Boolean = false

    /**
     * A Delegates.notNull property throws IllegalStateException when read before it is assigned.
     * Here that happens only when the intent has no story id and onCreate returns early.
     */
    internal var storyId: String by Delegates.notNull()
        private set
    private var storyName: String by Delegates.notNull()

    /**
     * A missing extra or a null intent gives false.
     */
    private val shouldNavigateToComment: Boolean
        get() = intent?.getBooleanExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, false).orFalse()

    /**
     * Defaults to true when the extra is missing, but a null intent makes the call return null,
     * which orFalse turns into false. After the detail loads it decides between the full chapter
     * fetch and the top chapter fetch.
     */
    private val shouldShowAskReadNewChapterDialog: Boolean
        get() = intent?.getBooleanExtra(EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG, true).orFalse()

    /**
     * Plain scope on the main dispatcher with no tie to the lifecycle. onDestroy cancels it, so
     * its UI coroutines stop together with the activity.
     */
    internal val mainScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }
    /**
     * Chapter id mapped to reading access, filled by fetchChapterPurchaseAPI. It starts empty, so
     * before that answer arrives setPurchasedStatus marks every chapter as not purchased.
     */
    private var mapPermission: Map<String, ReadingAccessInfo>? = emptyMap()
    internal var mStoryDetailModel: StoryDetailModel? = null

    internal val mViewModel: StoryDetailViewModel by viewModel()

    /**
     * Full chapter list as last fetched, kept apart from what the adapter shows.
     * rearrangeChapterWithMode filters and sorts it, and getDownloadStatusLiveData writes download
     * status into its items.
     */
    private var listAllChapter: List<ChapterModel> = emptyList()
    /**
     * When false, rearrangeChapterWithMode keeps only chapters whose download status is not
     * STATUS_IDLE. toggleShowChapter flips it, and it is passed to the reader when a chapter is
     * opened.
     */
    private var showAllContent: Boolean = true
    private val MENU_START_OVER = ViewCompat.generateViewId()
    private val MENU_DELETE_OFFLINE_CONTENT = ViewCompat.generateViewId()

    /**
     * Read from AppConfig on every access, so a login or logout made elsewhere is seen at once.
     * Null means logged out.
     */
    internal val userInfoModel: UserInfoModel?
        get() = AppConfig.getInstance().userInfoModel

    private val autoPriceStoryInteractor: AutoPriceStoryInteractor by lazy { AutoPriceStoryInteractor() }

    // Hands download state changes over to the offline handler thread, keeping only the latest one.
    var observerDownload: Observer<List<WorkInfo>> = Observer { allWork ->
        handlerOffline.removeMessages(MSG_UPDATE_CHAPTER_DETAIL)
        // Each change gets a fresh Message that carries the WorkInfo list as obj under
        // MSG_UPDATE_CHAPTER_DETAIL, for OfflineHandler to process on its own looper.
        val message = Message()
        message.what = MSG_UPDATE_CHAPTER_DETAIL
        message.obj = allWork
        handlerOffline.sendMessage(message)
    }

    private var isScrollToTop = false
    /**
     * Only an AmplitudeBundle extra is kept. Any other serializable value, or a missing extra,
     * gives null.
     */
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        when (val serializable = intent?.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE)) {
            is AmplitudeBundle -> serializable
            else -> null
        }
    }
    /**
     * The explicit event-source extra wins. The bundle's source is used only when that extra is
     * missing, and both missing gives null.
     */
    private val eventSource: String? by lazy {
        intent?.getStringExtra(EXTRA_EVENT_SOURCE)
            ?: amplitudeExtraBundle?.source?.source
    }
    private val recommend: String? by lazy { intent?.getStringExtra(EXTRA_EVENT_RECOMMEND) }

    /**
     * Ignores every exception, so a failure in a coroutine launched with this handler ends
     * silently instead of crashing the app.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    private val reviewViewModel: ReviewViewModel by viewModel(parameters = ComicReviewViewModelParameters(ReviewType.Comic))
    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. The result callback does nothing.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
    }

    /**
     * Items behind the overflow bottom sheet. Code finds them by their type string, such as
     * DOWNLOAD, START_READING or DELETE_DOWNLOAD, so those strings must match the ones the click
     * listener handles.
     */
    var menuOption: MutableList<MenuListItem> = mutableListOf()


    /**
     * User state taken from the detail zip. The like button acts only while this is non-null.
     */
    private var userState: StoryUserStateInfo? = null
    /**
     * Kept so that a new-chapter request arriving while the sheet is still showing is dropped,
     * instead of a second sheet being stacked on top.
     */
    internal var newChapterNotificationBottomSheetDialog: NewChapterNotificationBottomSheetDialog? = null

    /**
     * Swipe-to-refresh is allowed only while the app bar is fully expanded, so pulling down in the
     * middle of the list does not start a refresh.
     */
    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            Timber.d(state.toString())
            // The flag is left alone during a refresh, so a running refresh is not disabled
            // partway through. showLoading(false) sets it again afterwards.
            if (binding.swipeRefreshLayout.isRefreshing) return
            binding.swipeRefreshLayout.isEnabled = state == State.EXPANDED
        }
    }

    /**
     * Messages to this handler run on the looper of TunwalaiApp.handlerThread. It receives
     * download updates from observerDownload and save requests after reading access loads.
     */
    private var handlerOffline: OfflineHandler = OfflineHandler(
        this,
        TunwalaiApp.handlerThread.looper,
    )

    companion object {
        const val STORY_TITLE_KEY = "STORY_TITLE_KEY"
        const val STORY_ID_KEY = "STORY_ID_KEY"
        const val CHAPTER_ID_KEY = "CHAPTER_ID_KEY"
        const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT = "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"

        const val EXTRA_AMPLITUDE_BUNDLE =
            "extra_amplitude_bundle"
        const val EXTRA_EVENT_SOURCE = "extra_event_source"
        const val EXTRA_EVENT_RECOMMEND = "extra_event_recommend"

        private const val START_READING = "START_READING"
        private const val SHOW_ALL_CHAPTER = "SHOW_ALL_CHAPTER"
        private const val DOWNLOAD = "DOWNLOAD"
        private const val ADD_TO_TUNLIST = "ADD_TO_TUNLIST"
        private const val SHARE = "SHARE"
        private const val REPORT = "REPORT"
        private const val DELETE_DOWNLOAD = "DELETE_DOWNLOAD"

        // Passed when the comment screen is opened. It has the same value as REQUEST_PAYMENT, so
        // results from the comment screen are handled by that branch of onActivityResult.
        const val REQ_COMMENT = 3232

        const val EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG"

        // Same value as REQUEST_ADD_LIBRARY and as the literal 8 passed when the comic reader is
        // opened, so results from all of these meet in one branch.
        const val REFRESH_CHAPTER_REQUEST_CODE = 8

        // Message codes for handlerOffline. removeMessages uses them to drop pending messages of
        // the same kind.
        private const val MSG_UPDATE_CHAPTER_DETAIL = 324

        private const val MSG_SAVE_CURRENT_TO_DATABASE = 325

        private const val SPAN_COUNT = 2

        private const val KEY_ALERT_TO_ADD_FAV = "ALERT_ID_FAV"
        const val REQUEST_CLOSE_ADS = 274

        // REQUEST_VIP_CHECK equals REQUEST_CLOSE_ADS (274), REQUEST_ADD_LIBRARY equals
        // REFRESH_CHAPTER_REQUEST_CODE (8), and REQUEST_PAYMENT equals REQ_COMMENT (3232).
        // onActivityResult matches only the number, so each pair is one case there.
        private const val REQUEST_VIP_CHECK = 274
        private const val REQUEST_ADD_LIBRARY = 8
        private const val REQUEST_PAYMENT = 3232
    }

    /**
     * EventBus registration comes before the story id check, so even the early-return path is
     * balanced by the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        // The literal is the same string as STORY_ID_KEY.
        val storyId = intent?.getStringExtra("STORY_ID_KEY")
        // Without an id the not-found view is shown and setup stops, leaving storyId unassigned.
        // onStart's IllegalStateException catch absorbs the later read.
        if (storyId == null) {
            showStoryErrorUI(getString(R.string.error_comic_not_found))
            return
        }
        this.storyId = storyId

        val title = intent.getStringExtra("STORY_TITLE_KEY")
        // A missing title shows as a dash until the detail response supplies the subject.
        storyName = title ?: "-"


        // Starting order of the overflow items. START_READING is later put at index 0 and
        // DELETE_DOWNLOAD right after DOWNLOAD, so their final positions depend on this list.
        menuOption.addAll(
            listOf(
                MenuListItem("DOWNLOAD", getString(R.string.download), R.drawable.ic_download_d),
                MenuListItem(
                    "ADD_TO_TUNLIST",
                    getString(R.string.fav_comic_tunlist),
                    R.drawable.ic_fav_tunlist
                ),
                MenuListItem(
                    "REPORT",
                    getString(R.string.text_report_tunlist),
                    R.drawable.ic_flag_report
                ),
                MenuListItem(
                    "SHOW_ALL_CHAPTER",
                    getString(R.string.show_all_chapter),
                    R.drawable.ic_chapter_default
                )
            )
        )

        // initView registers the ViewModel observers before initValue fires the requests, so no
        // result can arrive without a listener.
        initView()
        initValue()

        // Download work is tagged with the story id, so only this story's work items reach
        // observerDownload.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData(storyId)
            .observe(this, observerDownload)
        binding.appBar.addOnOffsetChangedListener(appBarStateListener)
    }

    private fun setSynopsis() {
        // Visible only for a non-empty synopsis; both null and empty hide the view.
        binding.textViewSynopsis.visibility =
            if (mStoryDetailModel?.synopsis != null && mStoryDetailModel?.synopsis!!.length > 0) View.VISIBLE else View.GONE
        mStoryDetailModel?.synopsis?.let {
            binding.textViewSynopsis.text = it
        }
    }

    /**
     * Sets up the tabs, click and scroll listeners and the ViewModel observers. None of these need
     * story data yet; handlers read mStoryDetailModel only when they fire.
     */
    override fun initView() {
        generateTabLayout()

        binding.imgShare.setOnClickListener {
            shareStory(mStoryDetailModel?.id ?: "")
        }

        // Pull-to-refresh reloads only the full chapter list and reading access. The story detail
        // and header are not refetched.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchAllChapterAPI(storyId)
            fetchChapterPurchaseAPI(storyId)
        }

        binding.iconDonate.setOnClickListener {
            // Giving stars needs a logged-in user; otherwise the login sheet opens.
            if (AppConfig.getInstance().userInfoModel == null) {
                openActivityLogin()
            } else {
                showGiveStarDialog()
            }
        }

        // The label on txtEditReview switches between write and edit whenever the user's own
        // review loads or changes.
        mViewModel.myReview.observe(this, EventObserver {
            reviewStatusChange(it)
        })

        // Keeps the tab bar and the sticky chapter header in sync with the first visible section
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val firstItemPosition =
                    mLayoutManager.findFirstVisibleItemPosition()

                // The view type of the first visible row decides which tab is highlighted and
                // whether the sticky chapter header replaces the tab bar.
                val type = mComicDetailAdapter.getItemViewType(firstItemPosition)
                // Rows that belong to the description section hide the sticky chapter header, show
                // the tab bar and select the DESC tab.
                if (type == ViewTypeValue.HEADER.value || type == ViewTypeValue.KEYWORDS.value || type == ViewTypeValue.CONTENT_WARNING.value || type == ViewTypeValue.LATEST.value
                ) {

                    binding.layoutChapterHeader.root.gone()
                    binding.lnTabBar.visible()

                    // The in-list chapter header is turned back on only when it was hidden. The
                    // change is posted, so the adapter is updated after the current scroll
                    // callback instead of inside it.
                    if (!mComicDetailAdapter.isShowHeaderChapter) {
                        binding.recyclerView.post {
                            mComicDetailAdapter.eventChapterHeader(true)
                        }
                    }

                    mTabData?.tabSelect(TabStoryType.DESC.title)
                } else if (type == ViewTypeValue.PROMOTION_EBOOK.value) {

                    // Ebook promotion rows select the EBOOK tab and restore the in-list header in
                    // the same way.
                    binding.layoutChapterHeader.root.gone()
                    binding.lnTabBar.visible()

                    if (!mComicDetailAdapter.isShowHeaderChapter) {
                        binding.recyclerView.post {
                            mComicDetailAdapter.eventChapterHeader(true)
                        }
                    }

                    mTabData?.tabSelect(TabStoryType.EBOOK.title)
                } else if (type == ViewTypeValue.RATING_REVIEW.value
                ) {

                    // Rating and review rows select the REVIEW tab with the same header handling.
                    binding.layoutChapterHeader.root.gone()
                    binding.lnTabBar.visible()

                    if (!mComicDetailAdapter.isShowHeaderChapter) {
                        binding.recyclerView.post {
                            mComicDetailAdapter.eventChapterHeader(true)
                        }
                    }

                    mTabData?.tabSelect(TabStoryType.REVIEW.title)
                } else if (type == ViewTypeValue.CHAPTER_HEADER.value) {

                    // Once the chapter header row reaches the top, the sticky copy outside the
                    // list takes the place of the tab bar and the in-list header is hidden, so
                    // only one header is ever visible.
                    binding.layoutChapterHeader.root.visible()
                    binding.lnTabBar.gone()

                    binding.recyclerView.post {
                        mComicDetailAdapter.eventChapterHeader(false)
                    }
                    mTabData?.tabSelect(TabStoryType.CHAPTER.title)
                }
            }
        })

        // The sticky header's filter button opens the same filter sheet as the adapter's own
        // button.
        binding.layoutChapterHeader.buttonStoryFilter.setOnClickListener {
            openChapterFilterBottomSheetDialog()
        }

        // If a review is already loaded, the edit flow runs; otherwise the write flow runs.
        binding.txtEditReview.setOnClickListener {
            mViewModel.myReview.eventValue?.let {
                doFlowEditReview(it)
            } ?: doFlowWriteReview()
        }


        // Each of these subscribes to a ViewModel stream whose values arrive after fetchDetailAPI
        // or its follow-up requests finish.
        setupNavigateToComment()
        setupShowAskReadNewChapterDialog()
        setupNavigateToReader()
        setupStoryBookmark()
        // Starts observing the offline chapter count, which adds or removes the delete-download
        // menu item.
        checkShouldShowDeleteStory()

        // Blur radius 70 plus 8-pixel rounded corners with no margin, applied to the local
        // background drawable behind the header.
        val multiTransformation = MultiTransformation(
            BlurTransformation(70),
            RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        Glide.with(this).load(R.drawable.background_story_detail_opacity)
            .apply(RequestOptions.bitmapTransform(multiTransformation)).into(binding.imageviewBgBlur)
    }

    /**
     * Builds a StarDialog whose confirm passes the chosen star count to giveStar. Its dismiss
     * callback shows the same dialog again under the same tag.
     */
    private fun showGiveStarDialog() {
        val fm = supportFragmentManager
        val starDialog =
            StarDialog.newInstance(getString(R.string.text_give_star_title_story))

        starDialog.setListener(object : StarDialog.StarDialogListener {
            override fun onConfirmCoin(dialog: DialogFragment, star: Int) {
                giveStar(star)
            }

            override fun onDismiss(dialog: DialogFragment) {

                starDialog.show(
                    fm,
                    StarDialog::class.java.name
                )
            }
        })
        starDialog.show(
            fm,
            StarDialog::class.java.name
        )
    }

    private fun giveStar(star: Int) {

        // Nothing is sent unless the model has an id and an Melnevex id is present.
        mStoryDetailModel?.id?.let { id ->
            doOnMelnevexIdIsPresent(GiveStarAction(id, star, this))
        }
    }

    /**
     * Each bookmark value is a pair. first tells whether the user has read this story, and second
     * is the bookmarked chapter or null.
     */
    private fun setupStoryBookmark() {
        mViewModel.storyBookmark.observe(
                this, EventObserver { readInformation ->

            mStoryDetailModel?.let { model ->
                binding.buttonStartRead.isEnabled = !isNullOrZero(model.numChapter)
            }

            // The click listener is replaced on every value, so it always holds the latest
            // bookmark. Starting to read needs a logged-in user; otherwise the login sheet opens.
            binding.buttonStartRead.setOnClickListener {
                val eventName = GATrackingController.EVENT_NAME.START_TO_READ
                GATrackingController.getInstant().tagEventAnalytics(this, eventName.categoryName, eventName.eventName)
                AppConfig.getInstance().userInfoModel ?: run {
                    this.openActivityLogin()
                    return@setOnClickListener
                }

                // Opens the bookmarked chapter, or passes null when there is no bookmark chapter.
                mViewModel.navigateToReader(readInformation.second?.chapterId?.toString())
            }
            // A story the user has read shows the continue label and the review link.
            if (readInformation.first) {
                binding.txtEditReview.visible()
                binding.buttonStartRead.text = getString(R.string.read_cont_story)
                // Offer "start over" at the top of the menu only once.
                if (menuOption.all { it.title != getString(R.string.text_start_read_over) }) {
                    menuOption.add(0, MenuListItem("START_READING", getString(R.string.text_start_read_over), R.drawable.ic_start_reading))
                }
            } else {
                // For an unread story, the review link stays only if the user already has a
                // review.
                binding.txtEditReview.visibility =
                        if (mViewModel.myReview.eventValue == null) View.GONE else View.VISIBLE
                binding.buttonStartRead.text = getString(R.string.start_read)

                // Closes the options menu, then after 150 ms on the main scheduler sets the back
                // icon on the toolbar, but only when an action bar has been set.
                mMenu?.close()
                Observable.timer(150, TimeUnit.MILLISECONDS)
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe { shouldClose ->
                        supportActionBar?.let { actionBar ->
                            // Set back arrow to toolbar.
                            binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                    }

            }
            // Passes the bookmark, possibly null, to the adapter so it can mark the matching
            // chapter row.
            mComicDetailAdapter.setBookmarkChapter(readInformation.second)
        })
    }

    /**
     * When the ViewModel asks for comments, the comment screen opens with REQ_COMMENT as the
     * request code.
     */
    private fun setupNavigateToComment() {
        mViewModel.navigateToComment.observe(
                this,
                EventObserver { id ->
                    ActivityNavigate.getInstance().onOpenCommentActivity(
                            this, id, BaseCommentFragment.CommentType.STORY, REQ_COMMENT
                    )
                }
        )
    }

    private fun setupShowAskReadNewChapterDialog() {
        mViewModel.showAskReadNewChapterDialog.observe(
                this,
                EventObserver { info ->
                    if (newChapterNotificationBottomSheetDialog?.isShowing == true) return@EventObserver
                    // A fresh sheet is built for each request. The two callback objects receive
                    // the sheet's actions, and the second one keeps the emitted info.
                    newChapterNotificationBottomSheetDialog = NewChapterNotificationBottomSheetDialog(this)
                    newChapterNotificationBottomSheetDialog?.setInfo(
                            info.storyTitle,
                            info.chapterTitle,
                            info.storyBookmark,
                            NewChapterDialogCallback(this),
                            NewChapterInfoDialogCallback(info, this)
                    )
                    newChapterNotificationBottomSheetDialog?.show()
                }
        )
    }

    /**
     * The shared path into the reader, used by the start button and by the new-chapter flow
     * through the ViewModel.
     */
    private fun setupNavigateToReader() {
        mViewModel.navigateToReader.observe(
                this, EventObserver { parameter ->
            val chapterID = parameter.chapterId
            // Removing the extra makes mChapterID null. A later detail reload, for example after
            // writing a review, then neither reopens the reader nor asks about the new chapter
            // again.
            intent?.removeExtra("CHAPTER_ID_KEY")
            // The caller receives RESULT_OK once the reader has been opened from this screen.
            setResult(RESULT_OK)
            mStoryDetailModel?.let { model ->
                ActivityNavigate.getInstance().onOpenComicReaderActivity(
                        this@ComicDetailActivity,
                        8,
                        model,
                        chapterID,
                        mIsPreview,
                        showAllContent,
                        shouldNavigateToComment = shouldNavigateToComment
                )
            }
        })
    }

    /**
     * Collects the reviewer profile flow in the lifecycle scope, so collection stops when the
     * activity is destroyed. EditReviewFlowCollector gets each profile together with the existing
     * review.
     */
    private fun doFlowEditReview(reviewInfo: ReviewInfoResponseModel) {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect(
                EditReviewFlowCollector(
                    this@ComicDetailActivity,
                    reviewInfo
                )
            )
        }

    }

    /**
     * Runs after initView. It attaches the layout manager and adapter before any data exists, then
     * starts fetchDefaultService and fetchDetailAPI, which run in parallel.
     */
    override fun initValue() {
        setSupportActionBar(binding.toolbar)
        // Cancelling the progress dialog closes the screen.
        mProgressDialog.setOnCancelListener { finish() }
        mViewModel.sendStoryAnalytic(storyId)
        binding.textViewToolbarTitle.text = storyName

        binding.toolbar.overflowIcon =
            ContextCompat.getDrawable(this, R.drawable.ic_three_dots)
        // The layout uses its own back image and title, so the action bar's default home
        // affordances are turned off.
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        binding.imageViewBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = mComicDetailAdapter
        // With no item animator, the frequent notifyDataSetChanged calls during download updates
        // redraw rows without animating them.
        binding.recyclerView.itemAnimator = null
        // When the screen is opened for a specific chapter, the loading dialog stays until
        // openReaderIfChapterExists hides it.
        if (!TextUtils.isEmpty(mChapterID)) {
            showLoading(true)
        }
        fetchDefaultService()
        fetchDetailAPI(storyId)
        // The adapter reports user actions back to the activity through this listener.
        mComicDetailAdapter.setOnStoryDetailAdapterListener(object :
            OnStoryDetailAdapterListener {
            override fun onStoryFilterClick() {
                openChapterFilterBottomSheetDialog()


            }

            fun onFollowClick(isFavorite: Boolean) {
                if (mStoryDetailModel == null) {
                    return
                }
                val model = mStoryDetailModel
                model!!.isFavorite = isFavorite
                setStoryDetailModel(model)
                doAddFavoriteAPI(isFavorite)

                val userInfoModel = AppConfig.getInstance().userInfoModel
                if (isFavorite && userInfoModel?.userProfileModel?.followingStat != null) {
                    val totalFavorite =
                        userInfoModel?.userProfileModel?.followingStat?.totalFavorite ?: 0
                    userInfoModel?.userProfileModel?.followingStat?.totalFavorite = totalFavorite + 1
                } else if (!isFavorite && userInfoModel?.userProfileModel?.followingStat != null) {
                    val totalFavorite =
                        userInfoModel?.userProfileModel?.followingStat?.totalFavorite ?: 0
                    userInfoModel?.userProfileModel?.followingStat?.totalFavorite = totalFavorite - 1
                }
                Util.saveUserInfo(this@ComicDetailActivity, userInfoModel)
                UserPref.setShouldRefreshFavorite(
                    this@ComicDetailActivity,
                    userInfoModel?.authorizeModel?.melnevexNumericId ?: "", true
                )
            }

            fun onToolTipClick() {
            }

            fun onBuyEbookClick(
                androidBundle: String,
                ebookId: Int?,
                title: String?,
                coverImageUrl: String?
            ) {
            }

            // A bad position makes scrollToPosition throw IllegalArgumentException. It is recorded
            // in Crashlytics instead of crashing the app.
            override fun scrollToIntro(position: Int) {
                try {
                    binding.recyclerView.scrollToPosition(position)
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // Opens the reader directly at the tapped chapter with the current preview and
            // show-all flags, without going through the ViewModel.
            override fun onChapterClick(
                chapterId: String,
                contentType: DisplayContent.ContentType,
                chapter: ChapterModel?
            ) {
                setResult(RESULT_OK)
                ActivityNavigate.getInstance()
                    .onOpenComicReaderActivity(this@ComicDetailActivity, 8, mStoryDetailModel!!, chapterId, mIsPreview, showAllContent)
            }

            fun onGiveStarClick() {
                showGiveStarDialog()
            }

            // Buying all chapters needs login. After that a GA purchase event is sent and the
            // purchase sheet opens.
            override fun onBuyAllClick(isAllBuyNovel: Int) {
                if (AppConfig.getInstance().userInfoModel == null) {
                    openActivityLogin()
                } else {
                    GATrackingController.getInstant().tagEventAnalytics(
                        this@ComicDetailActivity,
                        GATrackingController.EVENT_NAME.PURCHASE_STORY.categoryName,
                        GATrackingController.EVENT_NAME.PURCHASE_STORY.eventName
                    )
                    openPurchaseChapter()
                }
            }

            override fun onOpenEbookClick(
                itemView: View,
                naverReadId: Int,
                title: String,
                coverImageUrl: String
            ) {
                if (AppConfig.getInstance().userInfoModel == null) {
                    openActivityLogin()
                } else {
                    // The ebook detail is opened with COMIC_DETAIL as the event source, passed
                    // both on its own and wrapped in an AmplitudeBundle.
                    val eventSource = AmplitudeTrackingController.EventSource.COMIC_DETAIL

                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        this@ComicDetailActivity,
                        naverReadId.toString(),
                        null,
                        coverImageUrl,
                        null,
                        eventSource,
                        null,
                        null,
                        AmplitudeBundle(eventSource),
                        null
                    )
                }
            }

            override fun onSeeAllReviewClick() {
                // The purchase flag is the first value of the last bookmark, or false when no
                // bookmark has arrived yet.
                val isPurchased =
                    mViewModel.storyBookmark.eventValue?.first ?: false

                val intent = Intent(this@ComicDetailActivity, AllReviewEBookActivity::class.java)
                intent.putExtra("EXTRA_STORY_ID", mStoryDetailModel?.id)
                intent.putExtra("isPurchased", isPurchased)
                // The owner flag is true when the writer's id equals the current user's id.
                intent.putExtra(
                    "IS_STORY_OWNER",
                    mStoryDetailModel?.writer?.melnevexNumericId == UserStorage.getMelnevexIdOrNull()
                )
                intent.putExtra("EXTRA_REVIEW_TYPE", ReviewType.Comic)

                startActivity(intent)
            }

            // Writing a review is allowed only when the bookmark says the story has been read;
            // otherwise an explanatory sheet is shown.
            override fun onWriteNewReviewClick() {
                val isPurchased =
                    mViewModel.storyBookmark.eventValue?.first ?: false
                if (!isPurchased) {
                    showDialogReadBeforeReview()
                    return
                }

                doFlowWriteReview()
            }

            // Shows a tooltip popup above the tapped icon, with a link that opens in an external
            // viewer.
            override fun onPintoIconClick(view: View?) {
                val bindingPintoPopup =
                    PopupTooltipPintoBinding.inflate(
                        this@ComicDetailActivity.layoutInflater,
                        null,
                        false
                    )
                val popupWindow = PopupWindow(this@ComicDetailActivity).apply {
                    contentView = bindingPintoPopup.root
                    // With isOutsideTouchable, a touch outside the popup dismisses it, and
                    // focusable lets back close it.
                    isOutsideTouchable = true
                    isClippingEnabled = true
                    isFocusable = true

                    setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@ComicDetailActivity,
                            R.drawable.background_popup_window_with_border
                        )
                    )
                }

// Handle the link click
                bindingPintoPopup.textViewPintoLink.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://reader.example/about")
                    startActivity(intent)
                }

// Measure popup window size
                popupWindow.contentView.measure(
                    50000,
                    50000
                )
                // Width and height are fixed from the measured content. yOffset below depends on
                // the height.
                popupWindow.width = popupWindow.contentView.measuredWidth
                popupWindow.height = popupWindow.contentView.measuredHeight

// Get icon location
                val location = IntArray(2)
                // If view is null the location stays 0,0, which puts the popup above the top of
                // the screen.
                view?.getLocationOnScreen(location)
                val iconY = location[1]

// Position: just above the icon
                val yOffset = iconY - popupWindow.height

                // Placed 16 dp from the left edge. For example, with the icon's top at 800 px and
                // a popup 200 px high, yOffset is 600.
                popupWindow.showAtLocation(
                    binding.root,
                    Gravity.NO_GRAVITY,
                    16.toPx(),
                    yOffset
                )

            }
        })
        // Every new sort mode, set by the filter sheet, jumps to the chapter section and applies
        // the order again.
        val sortModeLiveData = mViewModel.sortModeLiveData
        sortModeLiveData.observe(this@ComicDetailActivity) {
            val firstPosition1 =
                linearLayoutManager.findFirstVisibleItemPosition()
            // A first visible row whose view type is below CHAPTER_HEADER leaves the list where it
            // is. Otherwise the list jumps to the chapter header, and -1 means there is no header
            // to jump to.
            if (mComicDetailAdapter.getItemViewType(firstPosition1) < ViewTypeValue.CHAPTER_HEADER.value) {

            } else {
                if (mComicDetailAdapter.getChapterHeaderPosition() != -1) {
                    binding.recyclerView.scrollToPosition(mComicDetailAdapter.getChapterHeaderPosition())
                }


            }
            // listChapters is the number of chapters loaded, and numChapters is the story's total.
            val listChapters = mStoryDetailModel?.listChaptersModel?.items?.size ?: 0
            val numChapters = mStoryDetailModel?.numChapter ?: 0
            // Only the first page of chapters is loaded; fetch the rest before rearranging
            if (listChapters == 50 && listChapters < numChapters) {
                fetchAllChapterAPI(storyId)
            } else {
                // For example, 50 loaded out of 120 triggers the full fetch, whose success then
                // rearranges. 30 out of 30 rearranges at once.
                rearrangeChapterWithMode()
            }

        }


    }

    /**
     * Same as the edit flow, but WriteReviewFlowCollector gets no existing review.
     */
    private fun doFlowWriteReview() {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect(
                WriteReviewFlowCollector(
                    this@ComicDetailActivity
                )
            )
        }

    }

    /**
     * Asks before editing; confirming opens the review dialog filled with myReview.
     */
    fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.text_dialog_edit_review_title),
            getString(R.string.text_dialog_edit_review_description),
            getString(R.string.confirm),
            getString(R.string.text_not_now),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    showDialogReviewEBook(myReview)
                }
            },
            null
        ).show(supportFragmentManager)
    }

    /**
     * The only place that pushes chapters to the adapter. It filters by download state, picks the
     * slice for the sort mode, then updates the header and the adapter on the main thread.
     */
    private fun rearrangeChapterWithMode(
    ) {
        val filterListChapterByShowAllContent =
            if (showAllContent) listAllChapter else listAllChapter.filter { it.statusDownloadContent != ChapterModel.STATUS_IDLE }
        // With no chosen mode the default is Latest, limited to 50 when the story has more than 50
        // chapters. For example, 120 chapters gives Latest(50), and 30 chapters gives
        // Latest(null), which means no limit.
        val mode =
            mViewModel.sortModeLiveData.value ?: ListChaptersModel.SortMode.Latest(
                length = if ((mStoryDetailModel?.numChapter
                        ?: 0) > 50
                ) 50 else null
            )

        val listChapterModel = when {
            filterListChapterByShowAllContent.isEmpty() -> {
                emptyList()
            }

            // Reversing the list and taking length items keeps the last items in reverse order.
            // With 120 chapters and length 50, the last 50 are shown, last first.
            mode is ListChaptersModel.SortMode.Latest -> {
                mode.length?.let { filterListChapterByShowAllContent.reversed().take(it) }
                    ?: kotlin.run { filterListChapterByShowAllContent.reversed() }
            }

            // Group mode takes length items starting at start, cut off at the end of the list.
            mode is ListChaptersModel.SortMode.Group -> {
                // Example with 50 chapters: start 40 and length 20 give toIndex 60, so items 40 to
                // 49 are shown. start 60 gives an empty list, and start 50 gives an empty sublist.
                val toIndex = mode.start + mode.length

                if (toIndex <= filterListChapterByShowAllContent.size){
                    filterListChapterByShowAllContent.subList(mode.start , toIndex)
                } else if (mode.start > filterListChapterByShowAllContent.size){
                    emptyList()
                } else {
                    filterListChapterByShowAllContent.subList(mode.start , filterListChapterByShowAllContent.size)
                }
            }

            else -> {
                filterListChapterByShowAllContent
            }
        }

        // Launched in lifecycleScope on the main dispatcher, so the UI update runs after the
        // current call returns and is skipped once the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.layoutChapterHeader.buttonStoryFilter.text = mode.description
            mStoryDetailModel?.let {
                binding.layoutChapterHeader.textViewSortCount.text =
                    "ตอนทั้งหมด (${it.numChapter})"
            }
            // The header label and the adapter's filter text both come from mode.description.
            mComicDetailAdapter.updateChapterFilter(filter = mode.description)
            mComicDetailAdapter.setChapterData(
                listChapterModel, mode
            )
        }
    }

    /**
     * Fetches the user's state for this story after the library screen returns, then may offer to
     * add the story to favorites.
     */
    private fun fetchAddToLib(storyId: String) {
        MemberAPI.apiService
            .getStoryUserStateInfo(
                appCode = "TUNWALAI_222",
                userId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                storyId = storyId
            )
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<StoryUserStateInfo>>() {
                override fun onComplete(result: ApiResult<StoryUserStateInfo>) {
                    // Stores the server's favorite flag on the model.
                    mStoryDetailModel?.isFavorite = result.data.isFavorite
                    // The offer needs a numeric story id and a story that is not yet a favorite.
                    // alertDialogFav then shows it at most once per id.
                    storyId.toIntOrNull()?.let {
                        if (!result.data.isFavorite) {
                            alertDialogFav(it)
                        }
                    }
                    checkButtonAddToFavorite()
                }

                // On failure only the loading state is cleared.
                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(isLoading = false)
                }
            })
    }

    /**
     * Sheet shown when the user tries to review before reading.
     */
    private fun showDialogReadBeforeReview() {
        val fragment = ErrorBottomSheetDialogFragment.newInstance(
            null, getString(R.string.text_read_before_review_description)
        )
        fragment.show(supportFragmentManager)
    }

    /**
     * Handles results by request code. Because several constants share values, each branch serves
     * every screen launched with its number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ADD_LIBRARY -> {
                // After RESULT_OK for code 8, the cross-sell list, reading access and paywall are
                // reloaded, the favorite state is refreshed, and a bookmark is rebuilt from the
                // stored last read.
                if (resultCode == RESULT_OK) {
                    fetchDefaultService()
                    fetchAddToLib(storyId = storyId)

                    val profileId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""

                    val lastRead = UserPref.getLastRead(this, profileId, storyId)
                    // A bookmark is emitted only when both the stored last-read value and storyId
                    // parse as integers.
                    lastRead?.toIntOrNull()?.let { chapterId ->
                        val chapterOrder = storyId.toIntOrNull()
                        chapterOrder?.let {
                            val storyBookmarkModel = StoryBookmarkModel(chapterId, chapterOrder)
                            mViewModel.emitStoryBookmark(storyBookmarkModel)
                        }
                    }
                }
            }

            // Checks VIP status again after the top-up screen reports success.
            REQUEST_VIP_CHECK -> {
                if (resultCode == RESULT_OK) {
                    doOnMelnevexIdIsPresent { melnevexId ->
                        showTranslucentLoading(true)
                        // retry(3) subscribes again up to three times after an error, so at most
                        // four requests are made.
                        val observable = UserAPI.apiService
                            .checkVIP(melnevexId)
                            .retry(3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // The result value is not inspected. Loading hides and checkVip reads the
                        // ads flag again whether the request succeeded or failed.
                        observable.subscribeWithResult {
                            showTranslucentLoading(false)
                            checkVip()
                        }
                    }
                }
            }

            REQUEST_PAYMENT -> {
                if (resultCode == RESULT_OK) {
                    val commentCount = data?.getIntExtra("comment_count", 0)
                    commentCount?.let {
                    }
                }
            }
        }
    }

    /**
     * Each time the screen starts, read information is refreshed and this story's cache folder is
     * cleared.
     */
    override fun onStart() {
        super.onStart()
        // Reading storyId throws IllegalStateException when onCreate returned early. The catch
        // lets onStart carry on.
        try {
            setReadList(userInfoModel, storyId)
            getFolder()?.deleteRecursively()
        } catch (e: IllegalStateException) {
        }

        binding.recyclerView.scrollTo(0, mCurrentPosition)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Reads the extra again rather than storyId, so destroying the activity after an early
        // return does not throw. It deletes the JSON cache written by saveStoryDetail.
        val storyId = intent?.getStringExtra("STORY_ID_KEY")
        File(filesDir, "${storyId}.ob").delete()
        // Cancels everything launched in mainScope, including pending UI updates.
        mainScope.cancel()
        super.onDestroy()
    }

    /**
     * Menu items and the ads flag can change while another screen is on top, so both are checked
     * again on resume.
     */
    override fun onResume() {
        super.onResume()
        checkMenuItem()
        checkVip()
    }

    /**
     * Back first leaves chapter edit mode; only a second back closes the screen.
     */
    override fun onBackPressed() {
        if (isEditMode) {
            isEditMode = false
            mComicDetailAdapter.enableEditMode(isEditMode)
        } else super.onBackPressed()
    }

    private fun checkVip() {
        mainScope.launch {
            // The user's isDisableAds flag, or false when logged out, goes to the adapter as its
            // first argument.
            val enableAds = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
            val enableObAdChapterList =
                PositionAdsCheckInfo.isEnableObAdsChapterListPosition(this@ComicDetailActivity)
            mComicDetailAdapter.setVip(enableAds, enableObAdChapterList)
        }
    }

    /**
     * Cache subfolder named after the story id. onStart deletes it recursively.
     */
    private fun getFolder(): File? {
        var file: File? = null
        try {
            file = File(cacheDir, storyId)
        } catch (e: NullPointerException) {
        }

        return file
    }

    /**
     * Replaces the content with the not-found view, hides loading and the read button, and
     * disables the app bar.
     */
    private fun showStoryErrorUI(message: String?) {
        binding.storyNotFoundContainer.root.visible()
        showLoading(false)

        binding.buttonStartRead.gone()
        binding.storyNotFoundContainer.textViewErrorMessage.text = message
        binding.storyNotFoundContainer.imageViewBack.setOnClickListener { finish() }
        binding.appBar.isEnabled = false
    }

    private fun showLoading(isLoading: Boolean) {
        if (isFinishing || isDestroyed) return

        // No dialog is shown while the swipe refresh spinner is already visible.
        if (isLoading && binding.swipeRefreshLayout.isRefreshing) return

        if (isLoading) {
            mProgressDialog.show()
        } else {
            mProgressDialog.dismiss()
            // Hiding also stops the swipe refresh and turns it back on only when the app bar is
            // expanded, matching appBarStateListener.
            binding.swipeRefreshLayout.isEnabled =
                appBarStateListener.getState() == AppBarStateChangeListener.State.EXPANDED
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun refreshLikeButton() {
        mainScope.launch {
            Glide
                .with(this@ComicDetailActivity)
                .load(if (userState?.isLike == true) R.drawable.ic_like_circle_activated else R.drawable.ic_like_circle)
                .into(binding.iconLike)
        }

        checkButtonAddToFavorite()
    }

    /**
     * Loads the story from five requests at once and, on success, starts the rest of the screen's
     * loading.
     */
    @SuppressLint("CheckResult")
    private fun fetchDetailAPI(storyID: String) {
        mProgressDialog.show()

        // Single.zip waits for all five results. The user-state call falls back to an empty
        // StoryUserStateInfo on error, so a failed or logged-out user call does not fail the whole
        // load, while a failure in any other call goes to onError.
        val observable = Single.zip(
            CatalogV2API.apiService.getInfomationStoryDetail(storyID).subscribeOn(TunwalaiScheduler.ioScheduler()),
            CatalogV2API.getStoryDescription(storyID).subscribeOn(TunwalaiScheduler.ioScheduler()),
            CatalogV2API.apiService.getStoryStatInfo(storyID).subscribeOn(TunwalaiScheduler.ioScheduler()),
            CatalogV2API.apiService.getFavoriteTotal(storyID).subscribeOn(TunwalaiScheduler.ioScheduler()),
            MemberAPI.apiService.getStoryUserStateInfo("TUNWALAI_222", AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(), storyID)
                .onErrorResumeNext(Single.just(ApiResult(data = StoryUserStateInfo())))
                .subscribeOn(TunwalaiScheduler.ioScheduler())
        ) { storyInfomation, aboutInfo, statInfo, favStat, userStateAPI ->
            val storyDetail = StoryDetailModel()
            // A null stat payload or chapter count throws here. RxJava passes exceptions thrown by
            // the zip function to the error callback.
            storyDetail.numChapter = statInfo.data?.chapters!!.toInt()
            aboutInfo.segments?.let { storyDetail.segments = it }
            aboutInfo.htmlContent?.let { storyDetail.detail = it }
            storyDetail.setStoryInformation(storyInfomation.data)
            storyDetail.setStatisics(statInfo.data!!.parseToStatistic())
            storyDetail.isFavorite = userStateAPI.data!!.isFavorite
            storyDetail.totalFav = favStat.data!!.value
            // Kept for the like button. It is set inside the zip function, before the main-thread
            // callback runs.
            this.userState = userStateAPI.data

            // Sets the reader orientation: comicReaderType 0 means vertical, and any other value
            // means horizontal.
            SharePrefUtil.setReaderOrientation(
                this@ComicDetailActivity,
                if (storyDetail.comicReaderType == 0) SlidingPageLayout.ORIENTATION.VERTICAL else SlidingPageLayout.ORIENTATION.HORIZONTAL
            )
            storyDetail
        }

        observable
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<StoryDetailModel>() {
                override fun onComplete(data: StoryDetailModel) {

                    // The new-type flag is cleared on the IO dispatcher within the lifecycle
                    // scope.
                    lifecycleScope.launch(Dispatchers.IO) {
                        clearNewTypeFlag(storyID)
                    }

                    mProgressDialog.dismiss()

                    mStoryDetailModel = data
                    // The ViewModel and the file cache get the model before the chapter, writer
                    // and bookmark loads below, which read it.
                    mViewModel.setStoryDetail(mStoryDetailModel)

                    saveStoryDetail(mStoryDetailModel)

                    setRatingStory(storyID, mStoryDetailModel)

                    setSynopsis()
                    // The adapter and the chapter-count LiveData get the server's total, which can
                    // be larger than the number of chapters loaded.
                    mComicDetailAdapter.actualChapterCount = data.numChapter

                    mViewModel.chapterCountLiveData.value = data.numChapter

                    // For any status other than 1, the stored offline copy, if there is one, takes
                    // the new status.
                    if (mStoryDetailModel == null || mStoryDetailModel!!.status != 1) {
                        val prefsComicOfflineContent = PrefsComicOfflineContent()
                        val model = prefsComicOfflineContent.loadStoryDetail(this@ComicDetailActivity, storyId)
                        model?.status = mStoryDetailModel?.status ?: 0
                        model?.let {
                            prefsComicOfflineContent.saveStoryDetail(this@ComicDetailActivity, model)
                        }
                    }

                    // Writer contact info loads separately and is skipped when there is no writer
                    // id.
                    fetchWriterDetailAPI(mStoryDetailModel?.writer?.melnevexNumericId)

                    // Asking about a new chapter needs the full list; otherwise only the top
                    // chapters are fetched.
                    if (shouldShowAskReadNewChapterDialog) {
                        fetchAllChapterAPI(storyID)
                    } else {
                        fetchTopChapterAPI(storyID)
                    }

                    setStoryDetailModel(data)

                    binding.textViewToolbarTitle.text = mStoryDetailModel?.subject ?: storyName
                    binding.textViewTitleStory.visibleIsEnd(mStoryDetailModel?.isEnd ?: false)
                    binding.textViewTitleStory.text = mStoryDetailModel?.subject ?: storyName

                    // A missing exclusiveType leaves both banners as laid out. NoneExclusive hides
                    // the container, the Tunwalai type shows the exclusive banner, and any other
                    // type shows the lead-time banner with its own text or a default string.
                    mStoryDetailModel?.exclusiveType?.let { exclusiveType ->
                        binding.clExclusive.isVisible = exclusiveType != ExclusiveType.NoneExclusive
                        when (exclusiveType) {
                            ExclusiveType.ExclusiveTunwalai -> {
                                binding.layoutExclusive.root.visible()
                                binding.layoutLeadTime.root.gone()
                            }
                            else -> {
                                binding.layoutLeadTime.textViewSynopsis.text = getString(exclusiveType.txt ?: R.string.lead_time_15_msg_banner)
                                binding.layoutExclusive.root.gone()
                                binding.layoutLeadTime.root.visible()
                            }
                        }

                    }

                    if (mStoryDetailModel == null) {
                        finish()
                        return
                    }

                    // load review
                    mViewModel.getOwnerStoryReview(UserStorage.getMelnevexIdOrNull(), storyID)
                    // The statistics row is sized from the indicator's width minus its horizontal
                    // padding, as measured at this moment.
                    binding.recyclerViewIndicator.layoutManager = LinearLayoutManager(this@ComicDetailActivity, LinearLayoutManager.HORIZONTAL, false)
                    binding.recyclerViewIndicator.adapter = StoryDetailStatisticInfoAdapter(mStoryDetailModel, binding.recyclerViewIndicator.width - (binding.recyclerViewIndicator.paddingStart + binding.recyclerViewIndicator.paddingEnd), this@ComicDetailActivity)

                    // Tabs are pruned only after the adapter sections exist.
                    bindTabSection()
                    setStoryDetail()
                    initStoryDetail(mStoryDetailModel)
                    // The argument is the story id. The read button stays disabled until the
                    // bookmark observer turns it back on.
                    fetchStoryBookmark(storyID)
                    // Emits navigation to comments only when the launch extra asked for it.
                    mViewModel.checkAndNavigateToComment(shouldNavigateToComment, storyID, mChapterID)
                    trackAmplitudeViewStoryDetail()

                    // Runs last, so a requested chapter is handled with the story fully bound.
                    openReaderIfChapterExists()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    // 404 and 403 update the stored offline copy, with status 0 for 404 and 2 for
                    // 403. Other codes leave it untouched.
                    if (errorInfo.code == 404 || errorInfo.code == 403) {
                        val prefsComicOfflineContent = PrefsComicOfflineContent()
                        val model = prefsComicOfflineContent.loadStoryDetail(this@ComicDetailActivity, storyId)
                        model?.status = if (errorInfo.code == 404) 0 else 2
                        model?.let {
                            prefsComicOfflineContent.saveStoryDetail(this@ComicDetailActivity, model)
                        }
                    }

                    // 404 and 403 get fixed messages; other codes show the server's text.
                    val errorMessage = when (errorInfo.code) {
                        404 -> getString(R.string.error_comic_not_found)
                        403 -> getString(R.string.error_comic_already_hidden_or_deleted)
                        else -> errorInfo.errorMessage
                    }
                    showStoryErrorUI(errorMessage)
                }
            })
    }

    /**
     * Skips when no model is given. The rating observer receives the model and this activity.
     */
    private fun setRatingStory(
        storyID: String,
        mStoryDetailModel: StoryDetailModel?
    ) {
        if (mStoryDetailModel == null)
            return
        CatalogV2API.apiService.getRatingInfront(storyID)
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ComicDetailRatingObserver(mStoryDetailModel, this))
    }

    /**
     * Binds header views and click handlers from mStoryDetailModel, and returns early once the
     * activity is destroyed.
     */
    private fun setStoryDetail() {
        if (isDestroyed) return
        mStoryDetailModel?.let {
            // Stories with closing purchase show the cover overlay.
            if (it.isClosingPurchase) binding.layoutCoverImg.root.visible() else binding.layoutCoverImg.root.gone()
        }
        binding.textViewAuthorName.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel != null)
                ActivityNavigate.
                    getInstance()
                    .onOpenWriterActivity(
                        this,
                        mStoryDetailModel?.writer?.melnevexNumericId ?: ""
                    )
        }
        binding.imgAddLibrary.isSelected = mStoryDetailModel?.isFavorite ?: false
        checkButtonAddToFavorite()
        // The favorite toggle flips the model first for immediate feedback, then calls the API.
        // The cached user's favorite count moves by one, and a refresh flag is stored for this
        // user.
        binding.imgAddLibrary.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) openActivityLogin()
            else {
                mStoryDetailModel?.let { storyDetailModel ->
                    storyDetailModel.isFavorite = (!storyDetailModel.isFavorite)
                    binding.imgAddLibrary.isSelected = storyDetailModel.isFavorite
                    checkButtonAddToFavorite()
                    doAddFavoriteAPI(storyDetailModel.isFavorite)
                    if (storyDetailModel.isFavorite) {
                        // Track Amplitude
                        trackAmplitudeAddBookToLibrary()
                        initSnackBar(getString(R.string.text_snack_fav_comic))
                    } else {
                        initSnackBar(getString(R.string.text_snack_unfav_comic))
                    }

                    AppConfig.getInstance().userInfoModel?.let { userInfoModelData ->
                        if (storyDetailModel.isFavorite) {
                            userInfoModelData.userProfileModel.followingStat!!.totalFavorite += 1
                        } else {
                            userInfoModelData.userProfileModel.followingStat!!.totalFavorite -= 1
                        }
                        Util.saveUserInfo(this, userInfoModelData)
                        UserPref.setShouldRefreshFavorite(
                            this,
                            userInfoModelData.authorizeModel.melnevexNumericId,
                            true
                        )
                    }
                }
            }
        }

        binding.textViewTitleStory.text = mStoryDetailModel?.subject ?: storyName
        binding.textViewAuthorName.text = mStoryDetailModel?.writer?.displayName ?: ""
        binding.textViewAuthorName.visible()

        binding.textViewCategory.text = mStoryDetailModel?.groupSubject ?: "-"
        // Logged-in users open the category filter; a missing group id uses 0.
        binding.textViewCategory.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel != null) ActivityNavigate
                .getInstance().onOpenCatFilterActivity(
                    this,
                    0,
                    mStoryDetailModel?.groupId?.let { Integer.parseInt(it) }
                        ?: 0,
                    mStoryDetailModel?.groupSubject ?: "",
                    AmplitudeBundle(AmplitudeTrackingController.EventSource.CATEGORY_LIST)
                )
        }

        // Loads the cover as a bitmap with a placeholder. Both listener callbacks return false, so
        // Glide still puts the image or error on the view itself.
        Glide.with(this)
            .asBitmap()
            .load(mStoryDetailModel?.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder).centerCrop())
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(binding.imageViewCoverHead)

    }

    /**
     * Launched on mainScope so the adapter update runs on the main thread. Latest(50) is used when
     * no sort mode has been chosen.
     */
    private fun setStoryDetailModel(storyDetailModel: StoryDetailModel) {
        mainScope.launch {
            mComicDetailAdapter.setStoryDetailModel(
                storyDetailModel,
                mViewModel.sortModeLiveData.value ?: ListChaptersModel.SortMode.Latest(50)
            )
        }
    }

    /**
     * Recolors the toolbar icons as the app bar moves, using normalColor while it is fully
     * expanded.
     */
    fun setAppBarListener(
        normalColor: Int
    ) {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            val absVerticalOffset = abs(verticalOffset)
            when {
                // The bar is fully collapsed when the size of the offset equals totalScrollRange.
                // With a range of 300, offset -300 collapses, 0 expands, and -150 only hides the
                // title.
                absVerticalOffset == appBarLayout.totalScrollRange -> {
                    // Collapsed
                    val color = ContextCompat.getColor(
                        this,
                        com.melnevex.shared.models.R.color.colorDrawableTint

                    )
                    binding.imageViewBack.setColorFilter(color)
                    binding.textViewToolbarTitle.visibility = TextView.VISIBLE
                    binding.imgAddLibrary.setColorFilter(color)
                    binding.imgShare.setColorFilter(color)
                    //menu
                    val menu = mMenu?.findItem(R.id.menu_show_more)?.icon
                    // mutate gives this icon its own drawable state, so the tint does not spread
                    // to other users of the same resource.
                    menu?.mutate()
                    menu?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
                verticalOffset == 0 -> {
                    // Expanded
                    binding.imageViewBack.setColorFilter(normalColor)
                    binding.textViewToolbarTitle.visibility = TextView.GONE
                    binding.imgAddLibrary.setColorFilter(normalColor)
                    binding.imgShare.setColorFilter(normalColor)
                    //menu
                    val menu = mMenu?.findItem(R.id.menu_show_more)?.icon
                    menu?.mutate()
                    menu?.colorFilter = PorterDuffColorFilter(normalColor, PorterDuff.Mode.SRC_IN)
                }
                else -> {
                    binding.textViewToolbarTitle.visibility = TextView.GONE
                }
            }
        })
    }

    /**
     * Reloads the cross-sell list, reading access and the buy-all paywall. Each request runs and
     * fails on its own.
     */
    private fun fetchDefaultService() {
        fetchPinto()
        fetchChapterPurchaseAPI(storyId)
        fetchBuyPackageSet()
    }

    /**
     * Reloads which chapters the user may read, and on success optionally runs callback.
     */
    @SuppressLint("CheckResult")
    private fun fetchChapterPurchaseAPI(storyId: String?, callback: (() -> Unit)? = null) {
        if (storyId == null) return

        // Marks permissions as not yet loaded for the adapter.
        mComicDetailAdapter.setIsChapterPurchaseLoaded(false)
        MemberAPI.getReadingAccess(
            AppConfig.getInstance().getMelnevexId(),
            storyId
        )
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribeWithResult {
                // On success the map goes to the adapter, is kept in mapPermission and marks
                // purchased chapters. Then a save message is queued and the list is rearranged.
                it.onSuccess { readingAccessMap ->
                    mComicDetailAdapter.setChapterPermissions(readingAccessMap)
                    mapPermission = readingAccessMap
                    setPurchasedStatus(readingAccessMap)
                    // Removing pending save messages first leaves at most one queued, and sending
                    // it at the front puts it ahead of messages already waiting.
                    handlerOffline.removeMessages(MSG_SAVE_CURRENT_TO_DATABASE)
                    val msgOffline = Message()
                    msgOffline.what = MSG_SAVE_CURRENT_TO_DATABASE
                    handlerOffline.sendMessageAtFrontOfQueue(msgOffline)
                    rearrangeChapterWithMode()
                    // The callback runs only after a successful load, for example to handle a
                    // requested chapter after a purchase.
                    callback?.invoke()
                }
                it.onFailure {
                }
            }
    }

    /**
     * Sets isPurchased on each loaded chapter in place and returns them. It is true only for
     * Permanent access, so Temporary and missing entries count as not purchased. A null map
     * returns the items unchanged, and no chapters gives an empty list.
     */
    private fun setPurchasedStatus(purchasedMap: Map<String, ReadingAccessInfo>?): List<ChapterModel> {
        return purchasedMap?.let { readingPermissionMap ->
            mStoryDetailModel?.listChaptersModel?.items?.map {
                it.isPurchased = readingPermissionMap[it.id] is ReadingAccessInfo.Permanent
                return@map it
            }?.toMutableList()
        } ?: mStoryDetailModel?.listChaptersModel?.items ?: arrayListOf()
    }

    /**
     * The buy-all offer is loaded only for a logged-in user and a non-empty story id.
     */
    private fun fetchBuyPackageSet() {
        UserStorage.getMelnevexId()?.let {
            if (storyId.isNotEmpty()) {
                MemberAPI.getApiService().inquiryPaywall(it, storyId)
                    .doOnSubscribe { compositeDisposable.add(it) }.subscribeWithResult() { result ->
                        result.onSuccess {
                            paywallInfo = it.data
                            // A package covering more than one chapter shows the buy-all promotion
                            // with its discounted price; one chapter or fewer removes it.
                            if (it.data.chapterCount > 1) {
                                mCoinAfterDiscount = it.data.coinAfterDiscount
                                mComicDetailAdapter.setPromotionTunBuyAll(it.data)
                            } else {
                                mComicDetailAdapter.removePromotionTunBuyAll()
                            }
                        }
                        // Only a 404 removes the promotion; other errors leave it as it was.
                        result.exceptionOrNull()?.let {
                            // No buy-all package exists for this story
                            if ((it as? TunwalaiErrorException)?.errorInfo?.code == 404) {
                                mComicDetailAdapter.removePromotionTunBuyAll()
                            }
                        }
                    }
            }

        }
    }

    /**
     * Needs both the writer's id and the current user's id. Errors are ignored and the contact
     * view stays as it was.
     */
    private fun fetchWriterDetailAPI(writerMelnevexId: String?) {
        if (writerMelnevexId.isNullOrEmpty()) return
        UserStorage.getMelnevexId()?.also { melnevexId ->
            CatalogAPI.getApiService().getProfileDetailFromMelnevexId(writerMelnevexId, melnevexId)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<CoreWriterProfileModel>() {
                    override fun onComplete(result: CoreWriterProfileModel) {
                        val writerProfile = result.data.profile
                        binding.contactWriterView.setShouldTint(false)
                        binding.contactWriterView.setContactInfo(ContactInfo(
                            writerProfile.facebookId,
                            writerProfile.lineId,
                            writerProfile.twitterId,
                            writerProfile.instagramId,
                            writerProfile.emailContact
                        ))
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }
                })
        }
    }

    /**
     * Loads every chapter together with its statistics and hands the combined model to
     * fetchChapterAPI.
     */
    private fun fetchAllChapterAPI(storyId: String) {
        val chapterListSingle = CatalogV2API.getApiService()
            .getStoryChaptersV2All(storyId).map(FetchAllChaptersMapper)

        val chapterStatisticSingle = CatalogV2API.getApiService()
            .getChapterAllStatistic(storyId).map(FetchAllChapterStatisticsMapper)

        // Statistics are joined by chapter id; a chapter with no entry gets null.
        val listChapterModelSingle = Single.zip(
            chapterListSingle,
            chapterStatisticSingle,
            { chapterList, metricMap ->
                ListChaptersModel().apply {
                    items = chapterList.map {
                        it.parseToChapterModel()
                            .apply { setStatisticFromV2(metricMap[it.id]) }
                    }.toMutableList()
                }
            }
        )

        fetchChapterAPI(listChapterModelSingle)
    }

    /**
     * Shared ending for the full and top chapter loads. It adds offline download times, stores the
     * list and refreshes the screen.
     */
    private fun fetchChapterAPI(listChapterModelSingle: Single<ListChaptersModel>) {
        showLoading(true)
        // The database lookup runs inside map, before observeOn, so it stays off the main thread.
        listChapterModelSingle.map {
            val idToMetaListFromOffline = ContentComicOfflineManager.instant.db
                .metaChapterDao()
                .getAllFromStoryId(storyId)
                ?.associateBy({
                    it.id
                }, {
                    it
                })
            it.items.forEach {
                val chapterId = it.id
                // Chapters that were never downloaded get a null downloadAt.
                it.downloadAt = idToMetaListFromOffline?.get(chapterId)?.downloadAt
            }
            return@map it
        }.doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ListChaptersModel>() {
                override fun onComplete(result: ListChaptersModel) {
                    // Without a story model the result is dropped and the loading state stays.
                    mStoryDetailModel?.let {
                        showLoading(false)
                        it.listChaptersModel = result
                        mViewModel.setStoryDetail(it)
                        saveStoryDetail(it)
                        // listAllChapter is replaced before rearranging, because rearranging reads
                        // it.
                        listAllChapter = it.listChaptersModel?.items ?: emptyList()
                        rearrangeChapterWithMode()
                        // Download status observation starts after the list exists, so the status
                        // can be copied into its items. Each load registers another observer.
                        getDownloadStatusLiveData()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    showErrorMessage(errorInfo)
                    showLoading(false)
                }
            })
    }

    /**
     * Loads only the top chapters, which the request returns in descending order.
     */
    private fun fetchTopChapterAPI(storyId: String) {
        val topChapterListSingle = CatalogV2API.getApiService()
            .getTopStoryChaptersByDescending(storyId).map(FetchTopChaptersMapper)

        val chapterStatisticSingle = CatalogV2API.getApiService()
            .getTopChapterStatisticByDescending(storyId).map(FetchTopChapterStatisticsMapper)

        val listChapterModelSingle = Single.zip(
            topChapterListSingle,
            chapterStatisticSingle,
            { chapterList, metricMap ->
                ListChaptersModel().apply {
                    // The descending list is reversed into ascending order; for example 10, 9, 8
                    // becomes 8, 9, 10, the same order rearranging expects.
                    items = chapterList.map {
                        it.parseToChapterModel()
                            .apply { setStatisticFromV2(metricMap[it.id]) }
                    }.toMutableList().reversed().toMutableList()

                }
            }
        )
        fetchChapterAPI(listChapterModelSingle)
    }

    private fun showErrorMessage(errorInfo: ErrorInfo) {
        Util.showErrorMessage(errorInfo)
    }

    // Caches the story detail as JSON in the app's files directory
    @SuppressLint("CheckResult")
    private fun saveStoryDetail(storyDetailModel: StoryDetailModel?) {
        // Writing runs on the IO scheduler and errors are only printed. onDestroy removes the
        // file.
        storyDetailModel?.let { model ->
            Maybe.fromCallable {
                val json = StoryGsonBuilder().create().toJson(model)
                val storyId = model.id
                FileUtils.write(File(filesDir, "$storyId.ob"), json, Charset.forName("utf-8"))
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .doOnSubscribe { compositeDisposable.add(it) }
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                }, { throwable ->
                    throwable.printStackTrace()
                })

        }
    }

    /**
     * Each time the LiveData emits, download state is copied from the database into the matching
     * chapters, then the whole list is redrawn.
     */
    private fun getDownloadStatusLiveData() {
        ContentComicOfflineManager.instant.db.metaChapterDao()
                .getChapterDownloadStatusLiveData(storyId)
                .observe(this) { listDbChapter ->
                    for (info in listDbChapter) {
                        // Each database row is matched by id with a linear search. Rows with no
                        // matching chapter are skipped.
                        listAllChapter.firstOrNull { info?.id == it.id }?.let {
                            it.isCompleteDownload = info?.isCompleteDownload
                            // A null row or a null status gives 0.
                            it.statusDownloadContent = info?.statusDownloadContent ?: 0
                        }
                    }
                    mComicDetailAdapter.notifyDataSetChanged()
                }
    }

    /**
     * Tints the overflow icon white and stores the menu for later tinting and closing.
     */
    override fun onCreateOptionsMenu(mMenu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_story_detail, mMenu)
        mMenu?.findItem(R.id.menu_show_more)?.icon?.let {
            it.mutate()
            it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
        }
        this.mMenu = mMenu
        checkMenuItem()
        return true
    }

    /**
     * Only the show-more item opens the option sheet built from the current menuOption. Every item
     * is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_show_more) {
            val bottomSheetFragment: MenuListBottomSheetDialogFragment = MenuListBottomSheetDialogFragment.Builder(menuOption).build()
            bottomSheetFragment.setOnOptionItemClickListener(ComicDetailOptionClickListener(bottomSheetFragment, this))
            bottomSheetFragment.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
        }
        return true
    }

    private fun shareStory(message: String) {
        ShareUtils.shareText(this@ComicDetailActivity, mStoryDetailModel?.shareUrl ?: "")
    }

    /**
     * Refreshes the menu list and the read button from stored read information.
     */
    internal fun checkMenuItem() {
        mainScope.launch {

            // The SHOW_ALL_CHAPTER item is removed by value, so remove finds it only if
            // MenuListItem equality matches the freshly built item.
            menuOption.firstOrNull { menuListItem -> menuListItem.type == "SHOW_ALL_CHAPTER" }?.let {
                menuOption.remove(MenuListItem("SHOW_ALL_CHAPTER", getString(R.string.show_all_chapter), R.drawable.ic_chapter_default))
            }
            // Stored read information is read on the IO dispatcher.
            val hasRead = withContext(Dispatchers.IO) {
                hasReadInformation(this@ComicDetailActivity)
            }

            if (hasRead) {
                binding.buttonStartRead.text = getString(R.string.read_cont_story)

                // let with an empty block returns Unit, so the lambda after the elvis runs only
                // when no START_READING item exists, and it adds one at index 0.
                menuOption.firstOrNull { menuListItem -> menuListItem.type == "START_READING" }?.let {

                } ?: {
                    menuOption.add(0, MenuListItem("START_READING", getString(R.string.text_start_read_over), R.drawable.ic_start_reading))
                }()
            } else {
                binding.buttonStartRead.text = getString(R.string.start_read)
                mMenu?.close()

                // For an unread story, StartReadingRemover gets the timer's value after 150 ms.
                Observable.timer(150, TimeUnit.MILLISECONDS)
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .subscribe(StartReadingRemover(this@ComicDetailActivity))
            }
            // Each call registers another observer on the offline chapter count.
            checkShouldShowDeleteStory()
        }
    }

    /**
     * Sets isScrollToTop, jumps to the first row and expands the app bar with animation.
     */
    internal fun scrollToTop() {
        isScrollToTop = true
        binding.recyclerView.scrollToPosition(0)
        binding.appBar.setExpanded(true, true)
    }

    /**
     * Downloads every chapter. When only the first page is loaded, the full list is fetched first.
     */
    internal fun downloadAll() {
        val storyDetail = mStoryDetailModel ?: return
        storyDetail.listChaptersModel?.items?.let { listChapters ->
            if (!havePermissionVIPDownload()) return
            // A full first page may mean more chapters remain on the server; fetch them all first
            if (listChapters.size == 50 && storyDetail.numChapter > listChapters.size) {
                showTranslucentLoading(true)
                // The offline download times are merged in map, before observeOn, so the database
                // read stays off the main thread.
                autoPriceStoryInteractor.getChapterAll(storyDetail.id)
                        .map {
                            val map = ContentComicOfflineManager.instant.db.metaChapterDao().getAllFromStoryId(storyId)?.associateBy({ chapter -> chapter.id }, { chapter -> chapter })
                            it.items.forEach { chapter ->
                                chapter.downloadAt = map?.get(chapter.id)?.downloadAt
                            }
                            it
                        }
                        .doOnSubscribe { compositeDisposable.add(it) }
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .subscribe(object : SingleObserver<ListChaptersModel> {
                            // On success the full list replaces the model's chapters, is saved and
                            // copied to listAllChapter, and then the downloads start.
                            override fun onSuccess(result: ListChaptersModel) {
                                showTranslucentLoading(false)
                                mStoryDetailModel?.listChaptersModel = result
                                saveStoryDetail(mStoryDetailModel)
                                listAllChapter = mStoryDetailModel?.listChaptersModel?.items ?: emptyList()
                                performDownloadAll(storyDetail, result.items)
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            // On error only the overlay hides, and nothing is downloaded.
                            override fun onError(e: Throwable) {
                                showTranslucentLoading(false)
                            }
                        })
                return
            }
            // With fewer than 50 loaded, or all chapters already loaded, the current list is
            // downloaded at once; for example 30 of 30 or 50 of 50.
            performDownloadAll(storyDetail, listChapters)
        }
    }

    /**
     * Saves the story as the current download, then starts DownloadComicService with the
     * purchase-flagged chapters and the given list.
     */
    private fun performDownloadAll(storyDetail: StoryDetailModel, listChapters: List<ChapterModel>) {
        // filterChapter is the model's chapters with isPurchased set from mapPermission;
        // listChapters goes in as the second list.
        val filterChapter = setPurchasedStatus(mapPermission)

        OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this, storyDetail)
        val intent = Intent(this, DownloadComicService::class.java)
        intent.putExtra("listChapter", DownloadComicService.ListChapterDisplay(filterChapter, listChapters))
        startService(intent)
        // Marks a download as running and redraws the rows.
        isDownloading = true
        mComicDetailAdapter.notifyDataSetChanged()
    }

    /**
     * Gate for any download. It returns true only for a VIP user with no work tagged offline_comic
     * and no download started here.
     */
    @SuppressLint("InflateParams")
    private fun havePermissionVIPDownload(): Boolean {
        // Checks run in this order: connection, login, VIP. Each failure shows its own UI and
        // returns false.
        if (!isInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return false
        }
        if (!AppConfig.getInstance().isAuthorize) {
            openActivityLogin()
            return false
        }

        if (AppConfig.getInstance().userInfoModel?.isDisableAds == true) {
            val workManager = WorkManager.getInstance(this)
            // get() blocks the calling thread until the WorkManager query finishes.
            val status = workManager.getWorkInfosByTag("offline_comic").get()
            return if (status.isNotEmpty() || isDownloading) {
                showAlertDownloadDialog()
                false
            } else {
                true
            }
        } else {
            // Non-VIP users always get false and a dialog. Its image opens the top-up store, and
            // its close button dismisses it.
            val layoutRoot = LayoutDialogOfflineVipBinding.inflate(layoutInflater)
            val dialog = Dialog(this, R.style.TransparentDialogTheme)
            dialog.setContentView(layoutRoot.root)

            layoutRoot.img.setOnClickListener {
                dialog.dismiss()
                TopUpStoreBottomSheet.newInstance(2).apply {
                    setListener(VipTopUpListener(this@ComicDetailActivity))
                }.show(this@ComicDetailActivity.supportFragmentManager, "TopUpStoreBottomSheet")
            }
            layoutRoot.imgClose.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
            return false
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, when showing a dialog would fail.
     */
    fun showTranslucentLoading(show: Boolean) {
        if (!isFinishing && !isDestroyed) {
            if (show) {
                translucentLoadingDialog.show()
            } else {
                translucentLoadingDialog.dismiss()
            }
        }
    }

    private fun showAlertDownloadDialog() {
        // Confirming cancels all WorkManager work in the app, not only downloads, prunes finished
        // work and clears the stored current download. The other button does nothing.
        AlertDialogExtension.setAlertDialog(
            this,
            null,
            "\u0e21\u0e35\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e01\u0e33\u0e25\u0e31\u0e07\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e04\u0e49\u0e32\u0e07\u0e2d\u0e22\u0e39\u0e48 \n\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e01\u0e48\u0e2d\u0e19\u0e2b\u0e19\u0e49\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48",
            true,
            "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14",
            "\u0e23\u0e2d",
            { _, _ ->
                WorkManager.getInstance(this@ComicDetailActivity).cancelAllWork()
                WorkManager.getInstance(this@ComicDetailActivity).pruneWork()
                OfflineComicSharePref.INSTANCE.removeStoryDownload(this@ComicDetailActivity)
            }
        ) { _ -> }
    }

    /**
     * Switches between all chapters and downloaded ones only, applies the order again and updates
     * the menu label.
     */
    fun toggleShowChapter() {
        showAllContent = !showAllContent
        rearrangeChapterWithMode()
        refreshStateMenuShowAllContent()
    }

    /**
     * Replaces the SHOW_ALL_CHAPTER item, which moves to the end of the list. If the item is
     * missing, nothing changes.
     */
    private fun refreshStateMenuShowAllContent() {
        menuOption.firstOrNull { it.type == "SHOW_ALL_CHAPTER" }?.let {
            menuOption.remove(it)
            // The label names the mode that the next tap switches to.
            if (showAllContent) {
                menuOption.add(
                    MenuListItem(
                        "SHOW_ALL_CHAPTER",
                        "Show Only Download",
                        com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_chapter_default
                    )
                )
            } else {
                menuOption.add(
                    MenuListItem(
                        "SHOW_ALL_CHAPTER",
                        "Show All Chapters",
                        com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_chapter_default
                    )
                )
            }
        }
    }

    /**
     * Deletes all offline content for this story off the main thread, then reloads chapters and
     * access so the download marks clear.
     */
    fun deleteThisStory() {
        mainScope.launch {
            showTranslucentLoading(true)
            withContext(Dispatchers.IO) { deleteStoryOffline(this@ComicDetailActivity) }
            fetchAllChapterAPI(this@ComicDetailActivity.storyId)
            fetchChapterPurchaseAPI(this@ComicDetailActivity.storyId)
            // Runs right after the fetches start, not after they finish; fetchAllChapterAPI shows
            // its own loading.
            showTranslucentLoading(false)
        }
    }

    /**
     * Loads stored read information for this story in mainScope. A blank id skips it.
     */
    fun setReadList(userInfo: UserInfoModel?, storyId: String?) {
        try {
            if (storyId.isNullOrBlank()) return
            mainScope.launch {
                getReadList(userInfo, storyId)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Queries on Dispatchers.Default with the user's profile id, which is empty when logged out;
     * ReadListListener receives the answer.
     */
    private suspend fun getReadList(userInfo: UserInfoModel?, storyId: String?): Unit =
        withContext(Dispatchers.Default) {
            UserPref.getReadInformationListener(
                this@ComicDetailActivity,
                userInfo?.userProfileModel?.id ?: "",
                storyId ?: "",
                ReadListListener(this@ComicDetailActivity)
            )
        }

    /**
     * Adds the delete-download item while any chapter of this story is stored offline, and removes
     * it when none are.
     */
    private fun checkShouldShowDeleteStory() {
        ContentComicOfflineManager.instant.db.metaChapterDao()
            .getTotalOfflineChapterFromStoryIdLiveData(storyId)
            .observe(this) { totalOfflineChapter ->
                if (totalOfflineChapter > 0) {
                    val deleteOfflineStoryMenu =
                        menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" }
                    val downloadMenu = menuOption.firstOrNull { it.type == "DOWNLOAD" }
                    // The item goes right after DOWNLOAD: with DOWNLOAD at index 1 it goes to 2.
                    // Without DOWNLOAD the index is 0, so it goes to 1.
                    var indexOfDownloadMenu = if (downloadMenu != null) {
                        menuOption.indexOf(downloadMenu)
                    } else 0
                    // Added only once, even when the count changes again.
                    if (deleteOfflineStoryMenu == null) {
                        menuOption.add(
                            indexOfDownloadMenu + 1,
                            MenuListItem(
                                "DELETE_DOWNLOAD",
                                getString(
                                    com.melnevex.tunwalai.android.dev.ezy.R.string.text_story_detail_menu_delete_story_offline_content
                                ),
                                com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_trash,
                                com.melnevex.tunwalai.android.dev.ezy.R.color.colorRed
                            )
                        )
                    }
                } else {
                    menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" }?.let { menuOption.remove(it) }
                }
            }
    }

    /**
     * Runs the mature-content gate and wires the like, comment and support popup. Returns early
     * for a destroyed or finishing activity or a null story.
     */
    private fun initStoryDetail(storyDetail: StoryDetailModel?) {
        if (isDestroyed || isFinishing || storyDetail == null) return
        showLoading(false)
        // Logged-in and logged-out users take separate paths, and only logged-in users see the
        // mature gate.
        AppConfig.getInstance().userInfoModel?.let { userInfoModel ->
            val melnevexNumericId = userInfoModel.authorizeModel?.melnevexNumericId ?: ""
            val isDisableMature =
                UserPref.isDisableMature(context = this@ComicDetailActivity, userId = melnevexNumericId)
            // Mature stories show the 18+ confirmation until this user has confirmed once; the
            // stored choice is keyed by the numeric id.
            if (storyDetail.isMatureContent && !isDisableMature) {
                val binginDialog = DialogWarring18UpBinding.inflate(layoutInflater)
                val builder = AlertDialog.Builder(this@ComicDetailActivity)
                builder.setView(binginDialog.root)
                val create = builder.create()
                create.show()
                // Cancelling the dialog, for example with back, leaves the screen.
                create.setOnCancelListener {
                    it.dismiss()
                    finish()
                }
                with(binginDialog) {
                    btnConfirm.setOnClickListener {
                        // Confirm needs the checkbox. Without it a small alert explains and the
                        // 18+ dialog stays open.
                        if (!chk18Up.isChecked) {
                            val builderError = AlertDialog.Builder(this@ComicDetailActivity)
                            builderError.setMessage(com.melnevex.tunwalai.android.dev.ezy.R.string.txt_please_confrim_18_up)
                                .setPositiveButton(com.melnevex.tunwalai.android.dev.ezy.R.string.confirm) { dialog, _ -> dialog.dismiss() }
                            builderError.create().show()
                            return@setOnClickListener
                        }
                        create.dismiss()
                        // Saves the confirmation, then copies it into the static AppConfig flag.
                        UserPref.setDisableMature(
                            context = this@ComicDetailActivity,
                            userId = userInfoModel.authorizeModel.melnevexNumericId,
                            value = true
                        )

                        AppConfig.isDisableMature =
                            UserPref.isDisableMature(
                                context = this@ComicDetailActivity,
                                userId = userInfoModel.authorizeModel.melnevexNumericId
                            )

                        // The support popup appears only after confirming, and only when the story
                        // has a support message.
                        if (storyDetail.supportMessage.isNullOrEmpty()) {
                            binding.storyPopup.isVisible = false
                        } else {
                            binding.storyPopup.isVisible = true
                            binding.storyPopup.playAnimation()
                            binding.storyPopup.setOnClickListener {
                                showSupportMessage(storyDetail.supportMessage)
                            }
                        }
                    }
                    // Declining closes the screen.
                    btnCancel.setOnClickListener {
                        create.dismiss()
                        finish()
                    }
                }
            } else {
                // Stories that are not mature, or already confirmed, handle the support popup the
                // same way straight away.
                if (storyDetail.supportMessage.isNullOrEmpty()) {
                    binding.storyPopup.isVisible = false
                } else {
                    binding.storyPopup.isVisible = true
                    binding.storyPopup.playAnimation()
                    binding.storyPopup.setOnClickListener {
                        showSupportMessage(storyDetail.supportMessage)
                    }
                }
            }

            // The like and comment listeners are set only when statistics exist.
            if (storyDetail.statistics != null) {
                // Like marks the user state as liked before the request. With no user state the
                // tap does nothing.
                binding.iconLike.setOnClickListener {
                    userState?.let {
                        it.isLike = true
                        addLike()
                    }
                }

                binding.iconComment.setOnClickListener {
                    if (AppConfig.getInstance().userInfoModel == null) {
                        openActivityLogin()
                    } else {
                        mViewModel.navigateToComment(storyId)
                    }
                }
            }

            // Read information is refreshed with the loaded story's id.
            setReadList(userInfoModel, storyDetail.id)
        } ?: run {
            // When logged out, like and comment both open login.
            binding.iconLike.setOnClickListener {
                openActivityLogin()
            }

            binding.iconComment.setOnClickListener {
                openActivityLogin()
            }
        }
    }

    /**
     * Shows the login sheet; its login button starts LoginActivity.
     */
    fun openActivityLogin() {
        LoginBottomSheet().also {
            it.setListener(object : LoginBottomSheet.Listener {
                override fun login() {
                    Intent(this@ComicDetailActivity, LoginActivity::class.java).also { intent ->
                        startActivity(intent)
                    }
                }
            })
        }.show(this@ComicDetailActivity.supportFragmentManager, "LoginBottomSheet")
    }

    /**
     * Needs a user id and a non-empty story id. The icon switches to liked before the request is
     * sent.
     */
    private fun addLike() {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        if (this.storyId.isEmpty()) return
        val single = MemberAPI.getApiService().likeStory("TUNWALAI_222", melnevexId, this.storyId)
        binding.iconLike.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_like_circle_activated)
        single
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .subscribe(ResultSingleObserver {
                if (it.isSuccess) {
                    // On success the local like count goes up by one, counting from 0 when it is
                    // missing.
                    mStoryDetailModel?.statistics?.let { item ->
                        item.totalLike = (mStoryDetailModel?.statistics?.totalLike
                                ?: 0L) + 1
                    }
                }

                // On failure the error text, or a fallback, is shown, while the icon stays liked.
                if (it.isFailure) {
                    val error = it.exceptionOrNull()?.localizedMessage ?: "Error"
                    DialogUtil.showErrorMessage(context = this@ComicDetailActivity, message = error)
                }
            })
    }

    /**
     * Shows the story's short support message on a transparent background, dimmed more in night
     * mode. Empty text shows nothing.
     */
    @SuppressLint("InflateParams")
    private fun showSupportMessage(shortMessage: String?) {
        if (shortMessage.isNullOrEmpty()) return
        val alertBuilder = AlertDialog.Builder(this@ComicDetailActivity)
        alertBuilder.setOnDismissListener {
        }
        val binding = ShortMessageLayoutBinding.inflate(layoutInflater)
        binding.txtShortMesage.text = shortMessage
        alertBuilder.setView(binding.root)
        val dialog = alertBuilder.create()
        val drawable = ColorDrawable()
        drawable.color = Color.TRANSPARENT

        dialog.window?.setBackgroundDrawable(drawable)
        if (NightModeUtils.isNightMode)
            dialog.window?.setDimAmount(0.9f)
        dialog.window?.setLayout(0, 0)
        // When the dialog shows, the popup animation stops on its final frame.
        dialog.setOnShowListener {
            this@ComicDetailActivity.binding.storyPopup.cancelAnimation()
            this@ComicDetailActivity.binding.storyPopup.progress = 1f
        }
        dialog.show()
    }

    /**
     * Disables the read button until the bookmark observer turns it back on. The ViewModel
     * receives the user id, possibly null, and the given id.
     */
    private fun fetchStoryBookmark(chapterId: String?) {
        binding.buttonStartRead.isEnabled = false
        mViewModel.getStoryBookmark(this, UserStorage.melnevexIdOrNull, chapterId)
    }

    /**
     * Sends the view event with story facts. Missing values fall back to an empty string, comic, 0
     * or false.
     */
    private fun trackAmplitudeViewStoryDetail() {
        AmplitudeTrackingController.trackEvent(
            eventName = "view_story_detail",
            eventValue = AmplitudeTrackingController.AmplitudeViewStoryDetail(
                storyId = storyId,
                writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                storyType = mStoryDetailModel?.storyType ?: "comic",
                category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                numOfChapters = mStoryDetailModel?.numChapter ?: 0,
                hasPaidChapters = mStoryDetailModel?.hasPaidChapter ?: false,
                isBookCompleted = mStoryDetailModel?.isEnd ?: false,
                source = eventSource,
                recommend = recommend,
                profileSectionType = amplitudeExtraBundle?.profileSectionType?.id
            ).toJSONObject().apply {
                // Section data is added only for the home, section and two exclusive sources, and
                // only with a non-zero sequence.
                if (eventSource == AmplitudeTrackingController.EventSource.HOME.source
                    || eventSource == AmplitudeTrackingController.EventSource.SECTION.source
                    || eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT.source
                    || eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME.source
                ) {
                    if (!amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence.isNullOrZero()) {
                        setSectionSequence(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence)
                        addSectionName(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName)
                    }
                }
            }
        )
    }

    /**
     * Acts only when the launch intent named a chapter. It hides loading and leaves it to the
     * ViewModel to ask or open.
     */
    private fun openReaderIfChapterExists() {
        if (mChapterID.isNullOrBlank()) return
        showLoading(false)
        mViewModel.checkAndShowAskReadNewChapterDialog(shouldShowAskReadNewChapterDialog, mChapterID)
    }

    /**
     * Saves listAllChapter through ChapterDatabaseUpdater.
     */
    fun saveCurrentChapterDisplayToDatabase() {
        // toMutableList copies the list, but the chapter objects inside are shared.
        updateListChapterToDatabase(listAllChapter.toMutableList())
    }

    private fun updateListChapterToDatabase(listSave: MutableList<ChapterModel>) {
        // The update runs on IO, and any exception is swallowed by coroutineExceptionHandler.
        mainScope.launch(coroutineExceptionHandler) {
            withContext(Dispatchers.IO) {
                ChapterDatabaseUpdater(this@ComicDetailActivity, listSave).update()
            }
        }
    }

    /**
     * Offers to add the story to favorites at most once per story id. The id is marked as shown
     * before the sheet appears.
     */
    private fun alertDialogFav(noveId: Int) {
        if (UserPref.isModalAlreadyShown(applicationContext, noveId.toString())) return

        // The id goes through a Bundle and back unchanged before it is stored as shown.
        val bundle = Bundle()
        bundle.putString("ALERT_ID_FAV", noveId.toString())
        val alertId = bundle.getString("ALERT_ID_FAV")
        alertId?.let {
            UserPref.setModalIsAlreadyShown(applicationContext, it)
        }

        val confirmDialog = ModalBottomSheetDialogFragment()
        confirmDialog.setProperties(
            resources.getString(R.string.text_story_notify_novel),
            resources.getString(R.string.text_story_fav_novel),
            resources.getString(R.string.text_story_later_novel),
            resources.getString(R.string.text_story_add_novel),
            0
        )
        confirmDialog.listener = object : ModalBottomSheetDialogFragment.Listener {

            override fun confirm() {
                if (AppConfig.getInstance().getUserInfoModel() == null) {
                    openActivityLogin()
                } else {
                    mStoryDetailModel?.let { currentStory ->
                        currentStory.isFavorite = !currentStory.isFavorite
                        binding.imgAddLibrary.isSelected = currentStory.isFavorite
                        checkButtonAddToFavorite()
                        doAddFavoriteAPI(currentStory.isFavorite)
                        if (currentStory.isFavorite) {
                            val favMessage = this@ComicDetailActivity.getString(R.string.text_snack_fav)
                            initSnackBar(favMessage)
                            trackAmplitudeAddBookToLibrary(
                                AmplitudeTrackingController.Recommend.POPUP.value,
                                AmplitudeTrackingController.EventSource.NOVEL_DETAIL.source
                            )
                        }
                        val userInfoModel = AppConfig.getInstance().getUserInfoModel()
                        userInfoModel?.let { model ->
                            if (currentStory.isFavorite) {
                                model.userProfileModel.followingStat!!.totalFavorite += 1
                            } else {
                                model.userProfileModel.followingStat!!.totalFavorite -= 1
                            }
                            Util.saveUserInfo(this@ComicDetailActivity, model)
                            UserPref.setShouldRefreshFavorite(
                                this@ComicDetailActivity,
                                model.authorizeModel.melnevexNumericId,
                                true
                            )
                        }
                    }
                }
            }

            override fun cancel() {
            }
        }
        confirmDialog.show(supportFragmentManager, "AddNovelToShelf")
    }

    /**
     * Custom snackbar shown for 2000 ms. The default text is empty, and the inflated layout is
     * inserted as the first child.
     */
    fun initSnackBar(text: String) {
        val layoutParams = Snackbar.make(binding.rootView, "", 2000)
        val snackBarLayout = layoutParams.view
        snackBarLayout.background = ContextCompat.getDrawable(layoutParams.context, R.drawable.container_snackbar)
        val snackBarBinding = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        snackBarBinding.textViewMessageSnack.text = text
        snackBarBinding.imvCloseSnack.visibility = View.GONE
        snackBarBinding.imvCloseSnack.setOnClickListener {
            layoutParams.dismiss()
        }
        val snackBarLayoutView = snackBarLayout as Snackbar.SnackbarLayout
        snackBarLayoutView.addView(snackBarBinding.root, 0)
        layoutParams.show()
    }

    /**
     * Posts to the UI thread, so callers from any thread can update the bookmark icon.
     */
    private fun checkButtonAddToFavorite() {
        runOnUiThread {
            if (mStoryDetailModel?.isFavorite == true) {
                binding.imgAddLibrary.setImageResource(R.drawable.ic_bookmark_brown_active)
            } else {
                binding.imgAddLibrary.setImageResource(R.drawable.ic_bookmark_brown)
            }
        }
    }

    /**
     * Sends add or remove favorite for a logged-in user. The result is ignored, because the caller
     * has already updated the UI.
     */
    private fun doAddFavoriteAPI(isAdd: Boolean) {
        val melnevexNumericId: String? = userInfoModel?.authorizeModel?.melnevexNumericId
        melnevexNumericId?.let {
            if (isAdd) {
                val eventName = GATrackingController.EVENT_NAME.ADD_TO_MY_LIB
                GATrackingController.getInstant().tagEventAnalytics(
                    this,
                    eventName.categoryName,
                    eventName.eventName
                )
            }
            val favSingle = if (isAdd) {
                MemberAPI.getApiService().favStory("TUNWALAI_222", it, storyId)
            } else {
                MemberAPI.getApiService().unfavStory("TUNWALAI_222", it, storyId)
            }
            favSingle.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribe(ResultSingleObserver { })
        }
    }

    /**
     * The caller's event source wins over the launch source. modalName is null unless the popup
     * triggered the event.
     */
    private fun trackAmplitudeAddBookToLibrary(modalName: String? = null, eventSource: String? = null) {
        AmplitudeTrackingController.trackEvent(
            "add_book_to_library",
            AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                storyId,
                mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                mStoryDetailModel?.storyType ?: "comic",
                mStoryDetailModel?.groupId?.toInt() ?: 0,
                mStoryDetailModel?.numChapter ?: 0,
                mStoryDetailModel?.hasPaidChapter ?: false,
                mStoryDetailModel?.isEnd ?: false,
                eventSource ?: this.eventSource,
                modalName,
            ).toJSONObject()
        )
    }

    /**
     * Builds the buy-all sheet from the story and the last paywall data.
     */
    private fun openPurchaseChapter() {
        val packageInfo = PurchaseChapterInfo(
            storyId = mStoryDetailModel?.id ?: "",
            coverUrl = mStoryDetailModel?.imageUrl ?: "",
            storyName = mStoryDetailModel?.subject ?: "",
            chapterName = getString(R.string.unlock_all_chapter),
            qty = mCoinAfterDiscount, // coin after discount
            priceType = SupportType.PACKAGE,
            trackingContentType = AppsflyerTrackingController.ContentType.COMIC,
            writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
            category = mStoryDetailModel?.groupId?.toInt() ?: 0,
            isBookCompleted = mStoryDetailModel?.isEnd ?: false,
            isCoinOnly = false,
            isEarlyAccess = false
        )

        // Paywall values fall back to 0 while the paywall has not loaded.
        val packageInfo2 = PurchasePackageInfo(
            fullPrice = paywallInfo?.coinBeforeDiscount ?: 0,
            discountPercentage = paywallInfo?.discountPercent ?: 0,
            numOfChapter = paywallInfo?.chapterCount ?: 0,
        )

        val purchaseSheet = ConfirmPurchaseChapterBottomSheet(this)
        purchaseSheet.setInfo(packageInfo)
        purchaseSheet.setPurchasePackageInfo(packageInfo2)
        purchaseSheet.listener = object : ConfirmPurchaseChapterBottomSheet.OnPurhaseConfirmListener {

            override fun confirm() {
                // After a purchase the access list reloads, then a requested chapter is handled.
                fetchChapterPurchaseAPI(storyId) { openReaderIfChapterExists() }
            }

            override fun cancel() {
            }
        }
        purchaseSheet.show()
    }

    /**
     * Blocked while chapters are still missing for a story that has some; a story with 0 chapters
     * still opens the sheet.
     */
    private fun openChapterFilterBottomSheetDialog() {
        val totalChapter = mStoryDetailModel?.numChapter ?: 0
        if (totalChapter != 0 && listAllChapter.isEmpty()) return
        // The chosen mode goes to sortModeLiveData, whose observer in initValue applies it.
        ChapterFilterBottomSheetDialogFragment.newInstance(totalChapter, true)
            .setOnFilterClickListener { sortMode, dialog ->
                mViewModel.sortModeLiveData.value = sortMode
                dialog.dismiss()
            }
            .show(supportFragmentManager, "ChapterFilterBottomSheetDialogFragment")
    }

    /**
     * Opens the review dialog, filled in when a review is given. On success the whole detail
     * reloads and a snackbar shows the text.
     */
    internal fun showDialogReviewEBook(reviewInfoResponseModel: ReviewInfoResponseModel? = null) {
        val writeReviewEBookDialog = WriteReviewEBookDialog(
            storyId,
            object : WriteReviewEBookDialog.OnReviewListener {
                override fun onReviewSuccess(successText: String) {
                    fetchDetailAPI(storyId)
                    SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment.newInstance(
                        getString(R.string.text_error_dialog_title),
                        errorInfo.message
                    ).show(supportFragmentManager)
                }

            },
            reviewInfoResponseModel?.toReviewInfoModel(-1),
            reviewType = ReviewType.Comic
        )
        writeReviewEBookDialog.show(supportFragmentManager, "RatingAndReviewDialog")
    }

    /**
     * True only for a profile whose email is verified; no profile gives false.
     */
    internal fun checkVerifyEmail(): Boolean {
        return UserStorage.profile?.isVerifiedEmail == true
    }

    /**
     * Offers email verification; confirming launches VerifyEmailActivity through the launcher.
     */
    internal fun showConfirmVerifyEmailDialog() {
        val confirmOptionBottomSheet =
            ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_dialog_verify_email_title),
                getString(R.string.text_dialog_verify_email_description),
                getString(R.string.text_go_to_verify_email),
                getString(R.string.text_not_now),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        val intent = Intent(
                            this@ComicDetailActivity, VerifyEmailActivity::class.java
                        )
                        verifyEmailLauncher.launch(intent)
                    }
                }, null
            )

        confirmOptionBottomSheet.show(supportFragmentManager)
    }

    /**
     * With a review, the edit label and the link show. With none the label becomes write, and
     * visibility stays as set elsewhere.
     */
    private fun reviewStatusChange(reviewInfoResponseModel: ReviewInfoResponseModel?) {
        val value: Int
        if (reviewInfoResponseModel != null) {
            binding.txtEditReview.visible()
            value = R.string.text_edit_review
        } else {
            value = R.string.text_write_review
        }
        binding.txtEditReview.setText(value)
    }

    /**
     * Passes the model to the adapter sections, then drops tabs for empty sections.
     */
    private fun bindTabSection() {
        mComicDetailAdapter.bindSection(
            model = mStoryDetailModel
        )
        // The description tab goes when update, content warning, tags and segments are all empty.
        mStoryDetailModel?.let { model ->
            if (model.update.isNullOrEmpty() &&
                model.contentWarning.isNullOrEmpty() &&
                model.tagList.isNullOrEmpty() &&
                model.segments.isNullOrEmpty()
            ) {
                mTabData?.removeTabItem(TabStoryType.DESC.title)
                shiftSpanCountLayoutManager()
            }
            // The chapter tab goes when the count is null or zero. Each removal resets the grid
            // span, so 4 tabs minus 1 gives 3 columns.
            if (model.numChapter.isNullOrZero()) {
                mTabData?.removeTabItem(TabStoryType.CHAPTER.title)
                shiftSpanCountLayoutManager()
            }
        }

    }

    /**
     * Scrolls so the first row of the given view type sits at the top.
     */
    private fun findIndexViewType(viewType: Int) {
        val foundIndex =
            mComicDetailAdapter.viewTypeList.indices.firstOrNull { mComicDetailAdapter.viewTypeList[it].viewType == viewType }
        // scroll only when a section of this view type exists
        if (foundIndex != null) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                foundIndex, 0
            )
        }
    }

    internal fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment.newInstance(
            null, getString(R.string.text_dialog_review_insufficient_registered_date)
        ).show(supportFragmentManager)
    }

    /**
     * Enters edit mode only while the delete-download item exists; otherwise edit mode is forced
     * off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        if (menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" } == null) {
            isEditMode = false
            mComicDetailAdapter.enableEditMode(isEditMode)
            return
        }
        isEditMode = !isEditMode
        mComicDetailAdapter.enableEditMode(isEditMode)
    }

    /**
     * Chapter actions from the list arrive here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        // Delete clears the chapter's offline content on IO, then hides the overlay and redraws
        // that one row.
        if (info.action == ChapterAction.ACTION_DELETE) {
            showTranslucentLoading(true)
            mainScope.launch(coroutineExceptionHandler) {
                withContext(Dispatchers.IO) {
                    deleteChapterContent(this@ComicDetailActivity, info)
                }
                showTranslucentLoading(false)
                mComicDetailAdapter.notifyItemChanged(info.position)
            }
        } else if (info.action == ChapterAction.ACTION_DOWNLOAD)
        {
            // Download passes the VIP gate first. A refused gate resets the chapter's complete
            // flag.
            if (havePermissionVIPDownload())
            {
                // Chapters already downloaded are ignored.
                if(info.chapterInfo.statusDownloadContent == ChapterModel.STATUS_DOWNLOADED)
                {
                    return
                }
                // null means there is no access entry for this chapter.
                val readingPermission = mComicDetailAdapter.getReadingPermission(info.chapterInfo.id)
                // A paid chapter with no access gets an alert and nothing more. Temporary access
                // gets a fixed alert and no download.
                if (info.chapterInfo.isCoin && readingPermission == null) {
                    val message = getString(R.string.donot_unlock_chapter)
                    AlertDialogExtension.setAlertDialog(this, null, message, false, { _, _ -> }, { })

                    return
                } else if (readingPermission is ReadingAccessInfo.Temporary) {
                    justAlert(this, "ไม่สามารถดาวน์โหลดตอนที่ปลดล็อกชั่วคราวได้")
                    return
                }else {
                    // On a mobile network the user must confirm first; otherwise the download
                    // starts at once.
                    if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
                        val message =
                            getString(R.string.you_have_download_on_mobile_network)
                        // Both paths send this one chapter, with isPurchased set from
                        // mapPermission, together with the full list to the service.
                        val listener = DialogInterface.OnClickListener { dialog, which ->
                            mStoryDetailModel?.let {

                                OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this, it)
                                val intent = Intent(this, DownloadComicService::class.java)
                                intent.putExtra(
                                    "listChapter",
                                    DownloadComicService.ListChapterDisplay(
                                        listOf(info.chapterInfo.also {
                                            it.isPurchased =
                                                mapPermission?.get(it.id) is ReadingAccessInfo.Permanent
                                        }),
                                        listAllChapter
                                    )
                                )
                                this.startService(intent)
                                isDownloading = true
                            }
                            mComicDetailAdapter.notifyDataSetChanged()
                        }
                        AlertDialogExtension.setAlertDialog(
                            this,
                            "",
                            message,
                            true,
                            this.getString(R.string.download),
                            this.getString(R.string.cancel),
                            listener
                        )
                    } else {
                        mStoryDetailModel?.let {

                            OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this, it)
                            val intent = Intent(this, DownloadComicService::class.java)
                            intent.putExtra(
                                "listChapter",
                                DownloadComicService.ListChapterDisplay(
                                    listOf(info.chapterInfo.also {
                                        it.isPurchased =
                                            mapPermission?.get(it.id) is ReadingAccessInfo.Permanent
                                    }),
                                    listAllChapter
                                )
                            )
                            this.startService(intent)
                            isDownloading = true
                        }
                        mComicDetailAdapter.notifyDataSetChanged()

                    }
                }
            }else{
                info.chapterInfo.isCompleteDownload = false
            }

        }
    }

    /**
     * Holder for toolbar colors and drawables; every field is mutable.
     */
    data class ToolbarProperties(
        var textColor: Int,
        var colorFilter: ColorFilter,
        var gradientDrawable: GradientDrawable?,
        var bgDrawable: ColorDrawable?
    )

    private fun check4G(function: () -> Unit) {
        if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
            AlertDialogExtension.setAlertDialog(
                this, "",
                getString(R.string.you_have_download_on_mobile_network)
                , true, getString(R.string.download)
                , getString(R.string.cancel),
                Check4GClickListener(function)
            )
        } else {
            function()
        }
    }

    /**
     * Four tabs in a 4-column grid, with DESC selected first.
     */
    private fun generateTabLayout() {
        mTabData = TabNVPLayoutAdapter()
        binding.recyclerViewTab.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.recyclerViewTab.adapter = mTabData
        mTabData?.setDataItem(
            listOf(
                TabNVPModel(TabStoryType.DESC.title, true),
                TabNVPModel(TabStoryType.REVIEW.title),
                TabNVPModel(TabStoryType.EBOOK.title),
                TabNVPModel(TabStoryType.CHAPTER.title)
            )
        )

        // A tap collapses the app bar, selects the tab and scrolls to its first section. Any other
        // title goes to the chapter header.
        mTabData?.setOnItemClickListener(object : TabNVPLayoutAdapter.TabListener {
            override fun onSelect(data: TabNVPModel) {
                binding.appBar.setExpanded(false)
                mTabData?.tabSelect(data.title)
                when (data.title) {
                    // DESC scrolls to view type 0.
                    TabStoryType.DESC.title -> findIndexViewType(0)
                    TabStoryType.REVIEW.title -> findIndexViewType(ViewTypeValue.RATING_REVIEW.value)
                    TabStoryType.EBOOK.title -> findIndexViewType(ViewTypeValue.PROMOTION_EBOOK.value)
                    else -> findIndexViewType(ViewTypeValue.CHAPTER_HEADER.value)
                }
            }
        })
    }

    /**
     * One column for each remaining tab, and never fewer than one.
     */
    private fun shiftSpanCountLayoutManager() {
        val size = mTabData?.itemCount ?: 0
        (binding.recyclerViewTab.layoutManager as? GridLayoutManager)?.spanCount = size.takeIf { it != 0 } ?: 1
    }

    /**
     * Error sheet with an optional dismiss listener.
     */
    private fun showErrorDialog(title: String? = null, message: String?, listener: DialogInterface.OnDismissListener? = null) {
        with(ErrorBottomSheetDialogFragment.newInstance(title, message)) {
            setOnDismissListener(listener)
            show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
        }
    }

    /**
     * Loads up to 10 cross-sell items from the first page.
     */
    private fun fetchPinto() {
        CatalogV2API.getApiService().getPintoStory(storyId, page = 1, take = 10)
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<PintoListModel>>() {
                override fun onComplete(result: ApiResult<PintoListModel>) {
                    // isPinto is true when the list is empty, and in that case the ebook tab is
                    // removed.
                    isPinto = result.data.items.isNullOrEmpty()
                    if (isPinto == true) {
                        mTabData?.removeTabItem(TabStoryType.EBOOK.title)
                        shiftSpanCountLayoutManager()
                    }

                    // The item ids go to bindPinto together with the server's total.
                    if (result.data.items.isNotEmpty()) {
                        bindPinto(
                            result.data.items.map { it.id }, result.data.totalItems
                        )
                    }
                }


                // On error the adapter gets an empty list and a total of 0.
                override fun onError(errorInfo: ErrorInfo) {
                    mComicDetailAdapter.setPinto(arrayListOf(), 0)
                }
            })
    }

    /**
     * Fetches ebook details for the given ids with one GraphQL request.
     */
    fun bindPinto(res: List<String>, total: Int) {
        // JSONArray.toString writes the ids as a JSON array, so ids 12 and 34 become ["12","34"]
        // in the whitelistIds variable.
        val filter = JSONArray(res)
        val modal = DataModal(
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }"
            , "{ \"filter\": { \"whitelistIds\" : $filter } }"
        )
        PintoCrossSaleApi.getApiService().pathQueryManyPinto(modal).subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver<MultiPintoDetail> { result ->
                result.apply {
                    // On success the returned edges are shown with the earlier total. On failure
                    // the list is cleared and an error sheet shows the message.
                    getOrNull()?.let {
                        mComicDetailAdapter.setPinto(it.data.ebooks.edges.toMutableList(), total)
                    }

                    exceptionOrNull()?.let { err ->
                        mComicDetailAdapter.setPinto(arrayListOf(), 0)
                        showErrorDialog(getString(R.string.text_error_dialog_title), err.message)
                    }
                }
            })
    }

    /**
     * Constant screen name.
     */
    override fun getScreenName(): String {
        return "ComicDetailActivity"
    }
}
