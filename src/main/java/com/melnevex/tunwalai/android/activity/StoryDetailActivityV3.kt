/*
 * Shows one story's detail page and handles what the user can do from it: reading, buying,
 * favoriting, liking, reviewing and downloading chapters for offline use. onCreate reads the story
 * id from the intent, initView wires listeners, and initValue starts the network work. Its central
 * step, fetchDetailAPI, zips five requests into a StoryDetailModel and then starts the chapter,
 * rating, writer and bookmark loads. The model, the full chapter list listAllChapter and the
 * permission map mapPermission are shared fields that later callbacks read and change, and
 * rearrangeChapterWithMode combines them with the sort mode and the show-all flag into what
 * StoryDetailAdapterV3 displays. Download progress arrives from WorkManager and the offline
 * chapter DAO, and EventBus delivers per-chapter delete, download and edit-mode events between
 * onCreate and onDestroy.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.Menu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.module.NovelReviewViewModelParameters
import com.melnevex.tunwalai.android.flow.story_detail.AutoPriceStoryInteractor
import com.melnevex.tunwalai.android.flow.story_detail.adapter.StoryDetailAdapterV3
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.manager.PreventCrashLinearManager
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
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
import android.app.Activity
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
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController.EVENT_NAME
import com.melnevex.tunwalai.android.utils.ReadHistoryStoryList
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.core.view.isVisible
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.story_detail.StoryDetailStatisticInfoAdapter
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import io.reactivex.Single
import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlin.math.abs
import com.melnevex.shared.models.ContactInfo
import com.melnevex.shared.models.CoreWriterProfileModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import org.json.JSONArray
import android.view.MenuItem
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import io.reactivex.Maybe
import io.reactivex.functions.BiFunction
import java.nio.charset.Charset
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import android.app.Dialog
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.shared.utils.isInternetAvailable
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.LayoutDialogOfflineVipBinding
import com.melnevex.tunwalai.android.offline.DownloadService
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.databinding.DialogWarring18UpBinding
import com.melnevex.tunwalai.android.databinding.ShortMessageLayoutBinding
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NightModeUtils
import okhttp3.ResponseBody
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.lib.chatnovel.services.local.CallEditMode
import com.melnevex.tunwalai.android.flow.reader.unlock.ConfirmPurchaseChapterBottomSheet
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.flow.story_detail.ChapterFilterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.DialogInterface
import android.graphics.ColorFilter
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.model.TabNVPModel
import com.melnevex.tunwalai.android.utils.justAlert

class StoryDetailActivityV3 : BaseActivity() {

    /**
     * Assigned first thing in onCreate, before any other member touches a view. Every view
     * reference in the class goes through this binding, including the early error path taken when
     * the story id is missing.
     */
    lateinit var binding: ActivityStoryDetail5Binding

    /**
     * Read from the intent on every access rather than cached. Once setupNavigateToReader removes
     * the extra, this returns null, so a later openReaderIfChapterExists does nothing, for example
     * after a review success runs fetchDetailAPI again.
     */
    internal val mChapterID: String?
        get() = intent.getStringExtra(CHAPTER_ID_KEY)

    /**
     * False when the extra is absent or the intent is null. It is passed to the view model's
     * comment check after the detail loads and forwarded to the reader when navigating from the
     * bookmark.
     */
    private val shouldNavigateToComment: Boolean
        get() = intent?.getBooleanExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, false).orFalse()

    /**
     * Defaults to true when the extra is absent, so callers must pass false explicitly to suppress
     * the dialog. It also selects which chapter request fetchDetailAPI makes: the full list when
     * true, only the top chapters when false.
     */
    private val shouldShowAskReadNewChapterDialog: Boolean
        get() = intent?.getBooleanExtra(EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG, true).orFalse()

    /**
     * Filled inside the fetchDetailAPI zip function, so it is written off the main thread. When
     * the state request fails it holds an empty StoryUserStateInfo rather than null, and the like
     * button changes it in place.
     */
    private var userState: StoryUserStateInfo? = null

    /**
     * Set by fetchPinto to true when the Pinto request returned no items; the EBOOK tab is removed
     * only when isEbook is also true.
     */
    var isPinto: Boolean = false

    /**
     * Null until fetchDetailAPI succeeds, so handlers that reach it through ?. do nothing before
     * then. fetchChapterAPI and downloadAll replace its listChaptersModel, and setPurchasedStatus
     * sets isPurchased on those chapter objects in place.
     */
    var mStoryDetailModel: StoryDetailModel? = null
    /**
     * Stays false throughout this class and is passed to the reader as the preview flag.
     */
    private var mIsPreview = false
    var isEbook: Boolean = false

    /**
     * Created lazily. Cancelling it, for example with back while the first detail request runs,
     * finishes the activity because of the listener set in initValue.
     */
    private val mProgressDialog: TransparentProgressDialog by lazy {
        TransparentProgressDialog(this)
    }

    internal val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Created on first access, which is when initValue assigns the RecyclerView adapter, before
     * any detail has loaded. It therefore starts with a null model and receives the real one later
     * through setStoryDetailModel.
     */
    internal val mStoryDetailAdapter: StoryDetailAdapterV3 by lazy {
        StoryDetailAdapterV3(mStoryDetailModel, supportFragmentManager).apply {
            setEnableIconDownload(true)
        }
    }

    /**
     * Built during field initialization with this activity as context. initValue installs it on
     * the list, and the sort-mode observer uses it to find the first visible row.
     */
    private val linearLayoutManager = PreventCrashLinearManager(this, RecyclerView.VERTICAL, false)
    var mTabData: TabNVPLayoutAdapter? = null

    /**
     * Reading it before onCreate assigns it throws IllegalStateException. It stays unassigned when
     * the intent has no story id, which is why onStart catches that exception and onResume and
     * onDestroy read the extra directly.
     */
    internal var storyId: String by Delegates.notNull()
    private var storyName: String by Delegates.notNull()

    private var isEditMode = false

    // Runs on the app's background handler thread
    private var handlerOffline: Handler = StoryDetailOfflineHandler(this, TunwalaiApp.handlerThread.looper)
    /**
     * Set to true whenever this class requests a DownloadService start; havePermissionVIPDownload
     * refuses a new download while it is true.
     */
    var isDownloading: Boolean = false
    private var mMenu: Menu? = null

    /**
     * A MainScope, so coroutines start on the main thread under a supervisor job. onDestroy
     * cancels it, which also drops pending checkMenuItem, checkVip and chapter-delete work.
     */
    internal val mainScope: CoroutineScope by lazy { MainScope() }

    private var isTrackedStoryBanner = false
    /**
     * Maps chapter id to the reader access returned by getReadingAccess. A Permanent entry marks a
     * chapter as purchased, both for display and for downloads; a missing or Temporary entry does
     * not.
     */
    private var mapPermission: Map<String, ReadingAccessInfo>? = emptyMap()

    internal val mViewModel: StoryDetailViewModel by viewModel()

    /**
     * Holds every loaded chapter in ascending order, unfiltered. rearrangeChapterWithMode derives
     * the displayed list from it, and download status updates change its elements directly.
     */
    private var listAllChapter: List<ChapterModel> = emptyList()
    /**
     * True shows every chapter; false limits the list to chapters whose statusDownloadContent is
     * not STATUS_IDLE. toggleShowChapter flips it, and the value is also handed to the reader.
     */
    private var showAllContent: Boolean = true

    private var isScrollToTop = false

    private val MENU_START_OVER: Int = ViewCompat.generateViewId()
    private val MENU_DELETE_OFFLINE_CONTENT: Int = ViewCompat.generateViewId()

    internal var newChapterNotificationBottomSheetDialog: NewChapterNotificationBottomSheetDialog? =
        null

    private var mCurrentPosition = 0
    /**
     * Taken from the paywall response only when it covers more than one chapter, and used as the
     * quantity in the buy-all purchase sheet; it stays 0 otherwise.
     */
    private var mCoinAfterDiscount = 0

    private val autoPriceStoryInteractor: AutoPriceStoryInteractor by lazy {
        AutoPriceStoryInteractor()
    }

    /**
     * The safe cast yields null when the extra is missing or is not an AmplitudeBundle, and every
     * reader of this value accepts null.
     */
    private val amplitudeExtraBundle by lazy {
        intent?.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as? AmplitudeBundle
    }

    /**
     * An explicit source extra takes priority; otherwise the source inside the Amplitude bundle is
     * used, and the value is null when neither exists.
     */
    private val eventSource: String? by lazy {
        intent?.getStringExtra(EXTRA_EVENT_SOURCE) ?: amplitudeExtraBundle?.source?.source
    }

    private val recommend: String? by lazy {
        intent?.getStringExtra(EXTRA_EVENT_RECOMMEND)
    }

    /**
     * Attached to the coroutines in updateListChapterToDatabase and onActionChapterInfo, so an
     * exception thrown by their database work is logged instead of reaching the thread's uncaught
     * handler.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

    private val reviewViewModel: ReviewViewModel by viewModel(parameters = NovelReviewViewModelParameters(ReviewType.Novel))

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. The result callback is empty, so returning from email
     * verification changes nothing here.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { }

    private var paywallInfo: PaywallInfo? = null

    /**
     * Each WorkInfo change first removes any still-queued update message and then posts the new
     * list. A burst of progress updates therefore collapses into one message carrying the latest
     * state for the background handler.
     */
    var observerDownload: Observer<List<WorkInfo>> = object : Observer<List<WorkInfo>> {
        override fun onChanged(allWork: List<WorkInfo>) {
            handlerOffline.removeMessages(MSG_UPDATE_CHAPTER_DETAIL)
            val message = Message()
            message.what = MSG_UPDATE_CHAPTER_DETAIL
            message.obj = allWork
            handlerOffline.sendMessage(message)
        }
    }

    var menuOption: MutableList<MenuListItem> = ArrayList()

    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded, so a downward swipe
     * inside the scrolled list does not start a refresh. While a refresh is running the state is
     * left alone, so the spinner is not cut off.
     */
    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            Timber.d(state.toString())
            if (binding.swipeRefreshLayout.isRefreshing) return
            binding.swipeRefreshLayout.isEnabled = state == State.EXPANDED
        }
    }

    /**
     * Read from the AppConfig singleton on every access; the class treats a null value as logged
     * out throughout.
     */
    internal val userInfoModel: UserInfoModel? get() = AppConfig.getInstance().userInfoModel

    fun getPaywallInfo(): PaywallInfo? {
        return this.paywallInfo
    }

    fun setPaywallInfo(paywallInfo: PaywallInfo?) {
        this.paywallInfo = paywallInfo
    }

    /**
     * Several request codes share a value: REQ_COMMENT and REQUEST_BUY_STORY are both 3232,
     * REQUEST_CLOSE_ADS and REQUEST_CHECK_VIP are both 274, and REFRESH_CHAPTER_REQUEST_CODE and
     * REQUEST_LOGIN_BUY_PACK are both 8. onActivityResult therefore handles a result for either
     * name of a pair in the same branch. MSG_SAVE_CURRENT_TO_DATABASE and MSG_ADD_OFFLINE_DATA are
     * both 325, so removing messages of one also removes the other.
     */
    companion object {
        const val EXTRA_AMPLITUDE_BUNDLE = "extra_amplitude_bundle"
        const val EXTRA_EVENT_SOURCE = "extra_event_source"
        const val EXTRA_EVENT_RECOMMEND = "extra_event_recommend"

        const val STORY_TITLE_KEY = "STORY_TITLE_KEY"
        const val STORY_ID_KEY = "STORY_ID_KEY"
        const val CHAPTER_ID_KEY = "CHAPTER_ID_KEY"
        private const val KEY_ALERT_TO_ADD_FAV = "ALERT_ID_FAV"

        private const val SPAN_COUNT = 4

        private const val MSG_UPDATE_CHAPTER_DETAIL = 324
        private const val MSG_SAVE_CURRENT_TO_DATABASE = 325

        const val REQ_COMMENT = 3232

        const val REQUEST_CLOSE_ADS = 274
        const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"

        const val EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG"

        const val REFRESH_CHAPTER_REQUEST_CODE = 8

        /**
         * These type keys identify menuOption entries. Some code compares against the same text
         * written as string literals, so a renamed key must be changed in both places.
         */
        private const val REPORT = "REPORT"
        private const val DELETE_DOWNLOAD = "DELETE_DOWNLOAD"
        private const val DOWNLOAD = "DOWNLOAD"
        private const val ADD_TO_TUNLIST = "ADD_TO_TUNLIST"
        private const val SHOW_ALL_CHAPTER = "SHOW_ALL_CHAPTER"
        private const val SHARE = "SHARE"
        private const val START_READING = "START_READING"

        /**
         * The size of the first chapter page. A loaded list of exactly this many entries, when the
         * story has more chapters, is treated as partial and triggers a full fetch.
         */
        private const val MAX_ITEMS = 50
        const val REQUEST_LOGIN_BUY_PACK: Int = 8
        private const val REQUEST_CHECK_VIP = 274
        private const val REQUEST_BUY_STORY = 3232
        private const val MSG_ADD_OFFLINE_DATA = 325
        private const val EMPTY_STRING = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoryDetail5Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registering before the missing-id check means onDestroy's unregister always has a
        // matching registration, even on the error path.
        EventBus.getDefault().register(this)

        val storyID = intent?.getStringExtra(STORY_ID_KEY)
        // Without a story id, the error screen is shown and the method returns before the menu,
        // listeners, fetches and WorkManager observer are set up.
        if (storyID == null) {
            showStoryErrorUI(getString(R.string.error_story_not_found))
            return
        }
        this.storyId = storyID
        // Falls back to "-" as the title until the detail response supplies the subject.
        storyName = intent.getStringExtra(STORY_TITLE_KEY) ?: "-"

        // The initial option menu. checkMenuItem later removes the SHOW_ALL_CHAPTER entry and may
        // add START_READING at the front, and checkShouldShowDeleteStory inserts DELETE_DOWNLOAD
        // after DOWNLOAD.
        menuOption.addAll(
            listOf(
                MenuListItem("DOWNLOAD", getString(R.string.download), R.drawable.ic_download_d),
                MenuListItem("ADD_TO_TUNLIST", getString(R.string.fav_novel_tunlist), R.drawable.ic_fav_tunlist),
                MenuListItem("REPORT", getString(R.string.text_report_tunlist), R.drawable.ic_flag_report),
                MenuListItem("SHOW_ALL_CHAPTER", getString(R.string.show_all_chapter), R.drawable.ic_chapter_default)
            )
        )

        // initView creates the tab adapter and the view model observers before initValue starts
        // the requests whose results use them.
        initView()

        initValue()

        // Download work is tagged with the story id, so only this story's jobs reach
        // observerDownload; the observation is bound to this activity's lifecycle.
        WorkManager.getInstance(this)
                .getWorkInfosByTagLiveData(storyId)
                .observe(this, observerDownload)

        binding.appBar.addOnOffsetChangedListener(appBarStateListener)
    }

    /**
     * Hides the synopsis view when the text is null or empty and otherwise shows it with that
     * text; it runs after each successful detail load.
     */
    private fun setSynopsis() {
        val isSynopsisNotNullOrEmpty = mStoryDetailModel?.synopsis.isNullOrEmpty()
        binding.textViewSynopsis.visibility = if (isSynopsisNotNullOrEmpty) View.GONE else View.VISIBLE
        mStoryDetailModel?.synopsis?.let {
            binding.textViewSynopsis.text = it
        }
    }

    override fun initView() {
        generateTabLayout()

        // Shares the loaded story's share URL; before the detail loads, an empty string is shared.
        binding.imgShare.setOnClickListener {
            shareStory(mStoryDetailModel?.id ?: "")
        }

        // A refresh reloads only the full chapter list and the reading permissions; the story
        // details, statistics and bookmark are not requested again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchAllChapterAPI(this@StoryDetailActivityV3.storyId)
            fetchChapterPurchaseAPI(this@StoryDetailActivityV3.storyId)
        }

        // Giving stars requires a logged-in user; otherwise the login bottom sheet opens.
        binding.iconDonate.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) {
                openActivityLogin()
            } else {
                showGiveStarDialog()
            }
        }

        // Each review event updates the review button's label: edit when the user already has a
        // review, write otherwise.
        mViewModel.myReview.observe(this, EventObserver {
            reviewStatusChange(it)
        })

        // Keeps the tab bar and the pinned chapter header in step with the first visible row.
        // While a description, keyword, warning, latest, ebook or review row is first, the pinned
        // header is hidden, the tab bar is shown and the matching tab is selected. Once the
        // chapter header row reaches the top, the pinned copy replaces the tab bar. Rows of any
        // other type leave everything as it was.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val llm = binding.recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleView = llm.findFirstVisibleItemPosition()
                when (mStoryDetailAdapter.getItemViewType(firstVisibleView)) {
                    ViewTypeValue.HEADER.value,
                    ViewTypeValue.KEYWORDS.value,
                    ViewTypeValue.CONTENT_WARNING.value,
                    ViewTypeValue.LATEST.value -> {
                        binding.layoutChapterHeader.root.gone()
                        binding.lnTabBar.visible()
                        if (!mStoryDetailAdapter.isShowHeaderChapter) {
                            // The adapter change is posted rather than made directly because
                            // RecyclerView rejects adapter updates in the middle of a scroll or
                            // layout pass.
                            binding.recyclerView.post { mStoryDetailAdapter.eventChapterHeader(true) }
                        }
                        mTabData?.tabSelect(TabStoryType.DESC.title)
                    }
                    ViewTypeValue.PROMOTION_EBOOK.value -> {
                        binding.layoutChapterHeader.root.gone()
                        binding.lnTabBar.visible()
                        if (!mStoryDetailAdapter.isShowHeaderChapter) {
                            binding.recyclerView.post { mStoryDetailAdapter.eventChapterHeader(true) }
                        }
                        mTabData?.tabSelect(TabStoryType.EBOOK.title)

                    }
                    ViewTypeValue.RATING_REVIEW.value -> {
                        binding.layoutChapterHeader.root.gone()
                        binding.lnTabBar.visible()
                        if (!mStoryDetailAdapter.isShowHeaderChapter) {
                            binding.recyclerView.post { mStoryDetailAdapter.eventChapterHeader(true) }
                        }
                        mTabData?.tabSelect(TabStoryType.REVIEW.title)
                    }
                    ViewTypeValue.CHAPTER_HEADER.value -> {
                        binding.layoutChapterHeader.root.visible()
                        binding.lnTabBar.gone()
                        // Unlike the other branches, this posts every time the chapter header row
                        // is first, not only when the adapter's inline header is showing.
                        binding.recyclerView.post { mStoryDetailAdapter.eventChapterHeader(false) }
                        mTabData?.tabSelect(TabStoryType.CHAPTER.title)
                    }
                }
            }
        })

        binding.layoutChapterHeader.buttonStoryFilter.setOnClickListener {
            openChapterFilterBottomSheetDialog()
        }

        // Edits the user's existing review when the view model holds one; otherwise it starts the
        // write-review flow.
        binding.txtEditReview.setOnClickListener {
            mViewModel.myReview.eventValue?.let { myReviewModel ->
                doFlowEditReview(myReviewModel)
            } ?: doFlowWriteReview()

        }

        setupNavigateToComment()
        setupShowAskReadNewChapterDialog()
        setupNavigateToReader()
        setupStoryBookmark()
        checkShouldShowDeleteStory()

        // The decorative background is a bundled drawable that Glide blurs and rounds, so it does
        // not depend on the story cover.
        val multiTransformation = MultiTransformation(
                BlurTransformation(70),
                RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        Glide.with(this)
            .load(R.drawable.background_story_detail_opacity)
            .apply(RequestOptions.bitmapTransform(multiTransformation))
            .into(binding.imageviewBgBlur)
    }

    /**
     * Confirming a coin amount in the star dialog passes it to giveStar.
     */
    private fun showGiveStarDialog() {
        val fm = supportFragmentManager
        val dialog  = StarDialog.newInstance(getString(R.string.text_give_star_title_story))
        dialog.setListener(object : StarDialog.StarDialogListener {
            override fun onConfirmCoin(dialogFragment: DialogFragment, coin: Int) {
                giveStar(coin)
            }

            override fun onDismiss(dialogFragment: DialogFragment) {
                dialog.show(fm, StarDialog::class.java.name)
            }
        })

        dialog.show(fm, StarDialog::class.java.name)
    }

    private fun giveStar(coinAmount: Int) {
        // This does nothing until a model with an id is loaded. The star request itself only runs
        // inside doOnMelnevexIdIsPresent.
        mStoryDetailModel?.id?.let { storyId ->
            doOnMelnevexIdIsPresent(StoryDetailGiveStarAction(storyId, coinAmount, this))
        }
    }

    /**
     * Each bookmark event carries a flag and the last read chapter. The start button is enabled
     * only when the story has chapters. Its click handler is replaced on every event, so it always
     * opens the reader at the most recent bookmark. When the flag is true, the review button is
     * shown, the button reads as continue, and a START_READING entry is put first in the option
     * menu. Otherwise the button reads as start, and that entry is removed after the menu closes.
     */
    private fun setupStoryBookmark() {
        mViewModel.storyBookmark.observe(this, EventObserver {
            val (isLogin, readInformation) = it

            mStoryDetailModel?.let { model ->
                binding.buttonStartRead.isEnabled = !model.numChapter.isNullOrZero()
            }

            binding.buttonStartRead.setOnClickListener {
                GATrackingController.getInstant().tagEventAnalytics(
                    this,
                    GATrackingController.EVENT_NAME.START_TO_READ.categoryName,
                    GATrackingController.EVENT_NAME.START_TO_READ.eventName
                )

                if (AppConfig.getInstance().userInfoModel == null) {
                    openActivityLogin()
                } else {
                    mViewModel.navigateToReader(readInformation?.chapterId?.toString())
                }
            }
            if (isLogin) {
                binding.txtEditReview.visible()
                binding.buttonStartRead.text = getString(R.string.read_cont_story)
                // This duplicate check compares the localized title, while checkMenuItem checks
                // the type key. Both add the entry with the same title and key, so either check
                // finds an entry added by the other.
                if (!menuOption.any {
                        it.title == getString(
                            R.string.text_start_read_over
                        )
                    }) {
                    menuOption.add(
                        0, MenuListItem(
                            "START_READING",
                            getString(R.string.text_start_read_over),
                            R.drawable.ic_start_reading
                        )
                    )
                }

            } else {
                // With the flag false, the review button stays visible only if the user already
                // has a review.
                binding.txtEditReview.visibility =
                    if (mViewModel.myReview.eventValue != null) View.VISIBLE else View.GONE
                binding.buttonStartRead.text = getString(R.string.start_read)
                mMenu?.close()
                // After a 150 ms delay the START_READING entry is dropped from the menu. It is
                // observed on the main scheduler because it touches views.
                Observable.timer(150, TimeUnit.MILLISECONDS)
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe(StartReadingRemoverForStoryDetail(this@StoryDetailActivityV3))
            }
            // The bookmark is handed to the adapter on every event, whichever branch ran.
            mStoryDetailAdapter.setBookmarkChapter(it.second)
        })
    }

    private fun setupNavigateToComment() {
        mViewModel.navigateToComment.observe(this, EventObserver {
            ActivityNavigate.getInstance().onOpenCommentActivity(
                this,
                it,
                BaseCommentFragment.CommentType.STORY,
                REQ_COMMENT
            )
        })
    }

    /**
     * Ignores a new event while a dialog is already showing, so repeated events never stack two
     * dialogs. Otherwise a fresh dialog is built for each event, and its callbacks receive this
     * activity and the event data.
     */
    private fun setupShowAskReadNewChapterDialog() {
        mViewModel.showAskReadNewChapterDialog.observe(this, EventObserver {
            if (newChapterNotificationBottomSheetDialog?.isShowing == true) return@EventObserver

            newChapterNotificationBottomSheetDialog =
                NewChapterNotificationBottomSheetDialog(this)
            newChapterNotificationBottomSheetDialog?.setInfo(
                it.storyTitle,
                it.chapterTitle,
                it.storyBookmark,
                NewChapterDismissCallback(this),
                NewChapterInfoCallback(it, this)
            )
            newChapterNotificationBottomSheetDialog?.show()
        })
    }

    /**
     * Opens the reader when the view model emits. The chapter extra is removed first, so
     * mChapterID is null from then on, and RESULT_OK is set for whoever started this screen.
     * Nothing opens while the detail model is still null. Request code 8 equals
     * REQUEST_LOGIN_BUY_PACK, so a RESULT_OK coming back from the reader runs that refresh branch
     * in onActivityResult.
     */
    private fun setupNavigateToReader() {
        mViewModel.navigateToReader.observe(this, EventObserver {
            val chapterId = it.chapterId

            intent?.removeExtra("CHAPTER_ID_KEY")
            setResult(Activity.RESULT_OK)

            mStoryDetailModel?.let { story ->
                ActivityNavigate.getInstance().onOpenReaderActivity(
                    this@StoryDetailActivityV3,
                    8,
                    story,
                    chapterId,
                    mIsPreview,
                    showAllContent,
                    shouldNavigateToComment = shouldNavigateToComment
                )
            }
        })
    }

    /**
     * Collects the profile flow in lifecycleScope and hands each emission to WriteReviewCollector;
     * collection stops when the activity is destroyed.
     */
    private fun doFlowWriteReview() {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect(WriteReviewCollector(this@StoryDetailActivityV3))
        }
    }

    /**
     * Uses the same flow as doFlowWriteReview, but the collector also carries the user's existing
     * review.
     */
    private fun doFlowEditReview(mReviewInfo: ReviewInfoResponseModel) {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect(
                EditReviewCollector(
                    this@StoryDetailActivityV3,
                    mReviewInfo
                )
            )
        }
    }

    /**
     * Runs inside binding.run, so view names such as toolbar and recyclerView resolve on the
     * binding. The toolbar and list are set up first. Then the requests in fetchDefaultService and
     * the detail request start concurrently, so permission, paywall and Pinto responses may arrive
     * before the detail model exists and must cope with it being null.
     */
    override fun initValue() = binding.run {
        setSupportActionBar(toolbar)

        // Cancelling the loading dialog leaves the screen, so a user cannot stay on a page whose
        // detail never arrived.
        mProgressDialog.setOnCancelListener {
            finish()
        }

        // Records this story in the local reading history as soon as the screen opens, before any
        // request completes.
        ReadHistoryStoryList().addHistoryStory(this@StoryDetailActivityV3, storyId)

        mViewModel.sendStoryAnalytic(storyId)

        textViewToolbarTitle.text = storyName
        toolbar.overflowIcon = ContextCompat.getDrawable(this@StoryDetailActivityV3, R.drawable.ic_three_dots)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        imageViewBack.setOnClickListener { finish() }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mStoryDetailAdapter

        recyclerView.itemAnimator = null

        // When the screen was opened for a specific chapter, the loading dialog is shown up front;
        // openReaderIfChapterExists hides it after the detail loads.
        if (!TextUtils.isEmpty(mChapterID)) {

            showLoading(true)
        }

        fetchDefaultService()
        fetchDetailAPI(storyId)

        mStoryDetailAdapter.setOnStoryDetailAdapterListener(object : OnStoryDetailAdapterListener {
            override fun onOpenEbookClick(view: View, chapterId: Int, title: String, coverImageUrl: String) {

                if (AppConfig.getInstance().userInfoModel == null) {

                    openActivityLogin()
                } else {
                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        this@StoryDetailActivityV3,
                        chapterId.toString(),
                        null,
                        coverImageUrl, null, AmplitudeTrackingController.EventSource.NOVEL_DETAIL
                    )
                }
            }

            // Opens the reader at the tapped chapter with the current preview and show-all flags,
            // after marking this screen's result as OK.
            override fun onChapterClick(
                chapterId: String,
                contentType: DisplayContent.ContentType,
                model: ChapterModel?
            ) {
            setResult(Activity.RESULT_OK)


                ActivityNavigate.getInstance().onOpenReaderActivity(
                    this@StoryDetailActivityV3,
                    requestCodeUpdate = R.id.item_type_story,
                    storyDetail = mStoryDetailModel!!,
                    chapterID = chapterId,
                    isPreview = mIsPreview,
                    showAllChapter = showAllContent,
                )
            }

            // Buy-all requires login. The purchase sheet is built from the paywall data fetched
            // earlier, not from the price argument.
            override fun onBuyAllClick(price: Int) {

                if (AppConfig.getInstance().userInfoModel == null) {

                    openActivityLogin()
                } else {

                    GATrackingController.instant
                        .tagEventAnalytics(
                            this@StoryDetailActivityV3,
                            EVENT_NAME.PURCHASE_STORY.categoryName,
                            EVENT_NAME.PURCHASE_STORY.eventName
                        )
                    openPurchaseChapter()
                }
            }

            fun onFollowClick(isAdd: Boolean) {
                mStoryDetailModel?.run {
                    isFavorite = isAdd

                    setStoryDetailModel(this)

                    doAddFavoriteAPI(isAdd)
                    val mUserInfoModel = AppConfig.getInstance().userInfoModel
                    if (isAdd) {
                        if (mUserInfoModel?.userProfileModel?.followingStat != null) {
                            mUserInfoModel.userProfileModel.followingStat!!.totalFavorite =
                                (mUserInfoModel.userProfileModel?.followingStat?.totalFavorite ?: 0) + 1
                        }
                    } else {
                        if (mUserInfoModel?.userProfileModel?.followingStat != null) {
                            mUserInfoModel.userProfileModel.followingStat!!.totalFavorite =
                                (mUserInfoModel.userProfileModel?.followingStat?.totalFavorite ?: 0) - 1
                        }
                    }
                    Util.saveUserInfo(this@StoryDetailActivityV3, mUserInfoModel)
                    UserPref.setShouldRefreshFavorite(
                        this@StoryDetailActivityV3,
                        mUserInfoModel?.authorizeModel?.melnevexNumericId ?: "",
                        true
                    )
                }
            }

            fun onGiveStarClick() {
                showGiveStarDialog()
            }


            // An out-of-range position reported by RecyclerView is recorded in Crashlytics instead
            // of crashing the screen.
            override fun scrollToIntro(size: Int) {
                try {
                    binding.recyclerView.scrollToPosition(size)
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun onStoryFilterClick() {
                openChapterFilterBottomSheetDialog()
            }

            // The purchase flag comes from the first value of the latest bookmark event and is
            // false before any event arrives. The owner flag compares the writer's id with the
            // stored user id, so it is also true when both are null.
            override fun onSeeAllReviewClick() {
                val intent =
                    Intent(this@StoryDetailActivityV3, AllReviewEBookActivity::class.java)
                val eventValue: Pair<Boolean, StoryBookmarkModel?> =
                    mViewModel.storyBookmark.eventValue ?: Pair(first = false, null)
                intent.putExtra("EXTRA_STORY_ID", mStoryDetailModel?.id)
                intent.putExtra("isPurchased", eventValue.first)
                intent.putExtra(
                    "IS_STORY_OWNER",
                    mStoryDetailModel?.writer?.melnevexNumericId == UserStorage.getMelnevexIdOrNull()
                )
                intent.putExtra("EXTRA_REVIEW_TYPE", ReviewType.Novel)
                startActivity(intent)
            }

            // Writing a review is allowed only when that same bookmark flag is true; otherwise a
            // sheet says the story must be read first.
            override fun onWriteNewReviewClick() {
                val eventValue = mViewModel.storyBookmark.eventValue ?: Pair(first = false, null)
                if (eventValue.first) {
                    doFlowWriteReview()
                } else {
                    showDialogReadBeforeReview()
                }

            }

            // Shows a tooltip popup above the Pinto button. The content is measured first so the
            // window can be sized to it. The popup is then placed at a fixed left offset, with its
            // bottom at the anchor's top. If the anchor view is null, its location stays at zero
            // and the popup's y is negative.
            override fun onPintoIconClick(buttonPinto: View?) {
                val inflater: LayoutInflater = this@StoryDetailActivityV3.layoutInflater
                val popupBinding =
                    PopupTooltipPintoBinding.inflate(inflater, null, false)

                val popupWindow = PopupWindow(this@StoryDetailActivityV3).apply {
                    contentView = popupBinding.root
                    isOutsideTouchable = true // Makes the popup dismiss when touching outside
                    isClippingEnabled = true
                    isFocusable = true
                    setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@StoryDetailActivityV3,
                            R.drawable.background_popup_window_with_border
                        )
                    )
                }

                // Set an action for the button in popup


                popupBinding.textViewPintoLink.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://readerapp.example/about")
                    startActivity(intent)
                }

                popupWindow.contentView.measure(50000, 50000)

// Set the width and height of the popup window
                popupWindow.width = popupWindow.contentView.measuredWidth
                popupWindow.height = popupWindow.contentView.measuredHeight

// Get the location of the anchor view
                val anchorLocation = IntArray(2)
                buttonPinto?.getLocationOnScreen(anchorLocation)
                // With Gravity.NO_GRAVITY, the x and y arguments are offsets from the window's
                // top-left corner, which is why the anchor's screen position is used directly.
                popupWindow.showAtLocation(
                    binding.root,
                    Gravity.NO_GRAVITY,
                    16.toPx(),
                    anchorLocation[1] - popupWindow.height
                )
            }

            fun onBuyEbookClick(
                androidBundle: String,
                price: Int?,
                bookCode: String?,
                bookCoverUrl: String?
            ) {
                // Do nothing intentionally
            }

            fun onToolTipClick() {
                // Do nothing intentionally
            }

        })

        // When the list is scrolled into the chapter section, a sort change jumps back to the
        // chapter header so the user sees the start of the re-sorted list. The test uses >= on
        // view type values, so it relies on chapter-related types being numbered at or above
        // CHAPTER_HEADER.
        mViewModel.sortModeLiveData.observe(this@StoryDetailActivityV3) {
            val index = linearLayoutManager.findFirstVisibleItemPosition()
            if (mStoryDetailAdapter.getItemViewType(index) >= ViewTypeValue.CHAPTER_HEADER.value) {
                val headerIndex = mStoryDetailAdapter.getChapterHeaderPosition()
                if (headerIndex != RecyclerView.NO_POSITION) {
                    binding.recyclerView.scrollToPosition(headerIndex)
                }
            }

            // Only the first page of chapters is loaded: fetch all of them before re-sorting
            val currentSize = mStoryDetailModel?.listChaptersModel?.items?.size ?: 0
            val numChapterForCall = mStoryDetailModel?.numChapter ?: 0
            // Example: with 50 of 120 chapters loaded, fetchAllChapterAPI runs and its completion
            // calls rearrangeChapterWithMode. With 50 of exactly 50, or 30 of 30, the list is
            // already complete and is re-sorted at once.
            if (currentSize == MAX_ITEMS && currentSize < numChapterForCall) {
                fetchAllChapterAPI(storyId)
            } else {
                rearrangeChapterWithMode()
            }
        }
    }

    /**
     * Opens the review writing screen for this story on every emission. Cover and title come from
     * the loaded model, or are empty strings before it loads, and the emitted profile result does
     * not change what opens.
     */
    private class ProfileInfoCollector(
        private val activity: StoryDetailActivityV3
    ) :
        FlowCollector<Result<UserProfileModel>> {
        override suspend fun emit(value: Result<UserProfileModel>) {
            ActivityNavigate.getInstance().openReviewWriteDetailActivityForResult(
                fragment = activity,
                bookId = activity.storyId,
                typeReview = ReviewType.Novel,
                displayInfo = BookDisplayInfo(type = BookType.NovelEditor, cover = activity.mStoryDetailModel?.imageUrl.orEmpty(), title = activity.mStoryDetailModel?.subject.orEmpty())
            )
        }
    }

    /**
     * The edit variant opens the same screen, marked as editing and given the id of the review to
     * change.
     */
    private class ProfileInfoEditCollector(
        private val activity: StoryDetailActivityV3,
        private val mReviewInfo: ReviewInfoResponseModel
    ) :
        FlowCollector<Result<UserProfileModel>> {
        override suspend fun emit(value: Result<UserProfileModel>) {
            ActivityNavigate.getInstance().openReviewWriteDetailActivityForResult(
                fragment = activity,
                bookId = activity.storyId,
                typeReview = ReviewType.Novel,
                displayInfo = BookDisplayInfo(type = BookType.NovelEditor, cover = activity.mStoryDetailModel?.imageUrl.orEmpty(), title = activity.mStoryDetailModel?.subject.orEmpty(), isEdit = true),
                editReviewId = mReviewInfo.id
            )
        }
    }

    /**
     * Confirming the sheet opens the review dialog pre-filled with the user's current review. The
     * second listener is null, so declining only closes the sheet.
     */
    internal fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        val confirmDialog = ConfirmOptionBottomSheet.newInstance(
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
        )

        confirmDialog.show(supportFragmentManager)
    }

    /**
     * Called after a login result. The user id is built with toString on a nullable value, so
     * without a logged-in user the request carries the text "null". On success, the model's
     * favorite flag is updated. When the story id is numeric and the story is not a favorite, the
     * add-to-library prompt is offered; alertDialogFav shows it at most once per story.
     */
    private fun fetchAddToLib(storyId: String) {
        MemberAPI.apiService
                .getStoryUserStateInfo(
                        "TUNWALAI_222",
                        AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId.toString(),
                        storyId
                )
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<StoryUserStateInfo>>() {
                    override fun onComplete(result: ApiResult<StoryUserStateInfo>) {
                        mStoryDetailModel?.isFavorite = result.data.isFavorite
                        val bookId: Int? = storyId.toIntOrNull()
                        if (bookId != null) {
                            if (result.data.isFavorite != true) {
                                alertDialogFav(bookId)
                            }
                        }
                        checkButtonAddToFavorite()
                    }

                    // A failure only hides the loading dialog; the favorite flag stays as it was.
                    override fun onError(errorInfo: ErrorInfo) {
                        showLoading(false)
                    }
                })
    }

    /**
     * Builds the displayed chapter list from listAllChapter: downloaded-only filtering first, then
     * the sort mode. Without a chosen mode, Latest(50) is used for stories with more than 50
     * chapters and Latest with no length otherwise. Example with 120 ascending chapters:
     * Latest(50) reverses the list and takes chapters 120 down to 71. Group(start 100, length 50)
     * overruns, so subList(100, 120) gives the last 20. A Group starting at 120 or 130 gives
     * nothing.
     */
    private fun rearrangeChapterWithMode() {
        val allChapters: List<ChapterModel> = if (!showAllContent) {
            listAllChapter.filter {
                it.statusDownloadContent != ChapterModel.STATUS_IDLE
            }
        } else {
            listAllChapter
        }

        val mode = mViewModel.sortModeLiveData.value
                ?: ListChaptersModel.SortMode.Latest(if ((mStoryDetailModel?.numChapter
                        ?: 0) > 50) 50 else null)
        val sizeChapters = if (allChapters.isNotEmpty()) {
            when (mode) {
                is ListChaptersModel.SortMode.Latest -> {
                    mode.length?.let { allChapters.reversed().take(it) } ?: allChapters.reversed()
                }
                is ListChaptersModel.SortMode.Group -> {
                    if (mode.start + mode.length <= allChapters.size) {
                        allChapters.subList(mode.start, mode.start + mode.length)
                    } else {
                        if (mode.start > allChapters.size) {
                            emptyList()
                        } else {
                            allChapters.subList(mode.start, allChapters.size)
                        }
                    }
                }
                else -> allChapters
            }
        } else emptyList()

        // The header and adapter are updated inside lifecycleScope on Main, so the update is
        // dropped once the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.layoutChapterHeader.buttonStoryFilter.text = mode.description
            mStoryDetailModel?.let { model ->
                binding.layoutChapterHeader.textViewSortCount.text = "ตอนทั้งหมด (${model.numChapter})"
            }
            mStoryDetailAdapter.updateChapterFilter(mode.description)
            mStoryDetailAdapter.setChapterData(sizeChapters, mode)
        }
    }

    private fun showDialogReadBeforeReview() {
        val sure = ErrorBottomSheetDialogFragment.newInstance(
                null,
                getString(R.string.text_read_before_review_description)
        )

        sure.show(supportFragmentManager)
    }

    /**
     * After a successful REQUEST_CHECK_VIP return, the VIP state is queried again and handed to
     * VipUpdateCallback. After a successful REQUEST_LOGIN_BUY_PACK return, every user-dependent
     * request is repeated, and a locally stored last-read chapter is emitted as the bookmark.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_BUY_STORY -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getIntExtra("comment_count", 0)
                }
            }

            REQUEST_CHECK_VIP -> {
                if (resultCode == Activity.RESULT_OK) {
                    doOnMelnevexIdIsPresent {
                        this.showTranslucentLoading(true)
                        // retry(3L) resubscribes up to three more times, so at most four attempts
                        // are made before an error reaches VipUpdateCallback.
                        UserAPI.apiService
                                .checkVIP(it)
                                .retry(3L)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWithResult(VipUpdateCallback(this))
                    }
                }
            }

            REQUEST_LOGIN_BUY_PACK -> {
                if (resultCode == Activity.RESULT_OK) {
                    this.fetchPinto()
                    this.fetchChapterPurchaseAPI(storyId)
                    this.fetchBuyPackageSet()
                    fetchAddToLib(storyId = storyId)
                    val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id  ?: ""
                    // The last-read chapter is emitted only when both the chapter id and the story
                    // id parse as integers; a story id "abc" or a stored chapter "x" skips it. The
                    // inner storyId shadows the property with its integer form.
                    UserPref.getLastRead(this, userId, storyId)?.let {
                        val storyId = storyId.toIntOrNull()
                        val chapterId = it.toIntOrNull()
                        if (chapterId != null) {
                            if (storyId != null) {
                                mViewModel.emitStoryBookmark(StoryBookmarkModel(chapterId, storyId))
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * storyId throws IllegalStateException when the intent had no id, and the catch lets onStart
     * finish on the error screen. The story's cache folder is removed on every start.
     */
    override fun onStart() {
        super.onStart()
        try {
            setReadList(userInfoModel, storyId)
            getFolder()?.deleteRecursively()
        } catch (ignore: IllegalStateException) {
        }
        binding.recyclerView.scrollTo(0, mCurrentPosition)
    }

    /**
     * Reads the id from the intent rather than storyId, which could still be unassigned. Deleting
     * the .ob file removes the JSON snapshot written by saveStoryDetail, so that snapshot exists
     * only while this screen is alive. mainScope is cancelled before super.onDestroy, which stops
     * its pending coroutines.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        val storyID = this.intent?.getStringExtra("STORY_ID_KEY")
        File(filesDir, "$storyID.ob").delete()
        mainScope.cancel()
        super.onDestroy()
    }

    /**
     * checkMenuItem reaches storyId through checkShouldShowDeleteStory, so it only runs when the
     * intent has an id. checkVip runs on every resume either way.
     */
    override fun onResume() {
        super.onResume()
        if (intent?.getStringExtra(STORY_ID_KEY) != null) {
            checkMenuItem()
        }
        checkVip()
    }

    /**
     * Back first leaves chapter edit mode; only a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (isEditMode) {
            isEditMode = false
            mStoryDetailAdapter.enableEditMode(isEditMode)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Treats a user with ads disabled as VIP and passes that, with the ad position check, to the
     * adapter; a logged-out user counts as not VIP.
     */
    private fun checkVip() {
        mainScope.launch {
            val isVIP = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
            val positionAdsCheckInfo =
                    PositionAdsCheckInfo.isEnableObAdsChapterListPosition(this@StoryDetailActivityV3)
            mStoryDetailAdapter.setVip(isVIP, positionAdsCheckInfo)
        }
    }

    /**
     * Returns the per-story cache directory that onStart deletes. File(File, String) throws
     * NullPointerException only for a null child. An unassigned storyId throws
     * IllegalStateException instead, which onStart catches.
     */
    private fun getFolder(): File? {
        return try {
            File(cacheDir, storyId)
        } catch (ex: NullPointerException) {
            null
        }
    }

    /**
     * Turns the page into an error page. The error container shows the message, loading is hidden,
     * the start button goes, the container's back arrow finishes the activity, and the app bar is
     * disabled.
     */
    private fun showStoryErrorUI(message: String) {
        binding.storyNotFoundContainer.root.visible()
        showLoading(false)
        binding.buttonStartRead.gone()
        binding.storyNotFoundContainer.textViewErrorMessage.text = message
        binding.storyNotFoundContainer.imageViewBack.setOnClickListener {
            finish()
        }
        binding.appBar.setEnabled(false)
    }

    /**
     * Does nothing once the activity is finishing or destroyed, since showing a dialog on a dead
     * window fails. While the pull-to-refresh spinner is active, the progress dialog is not
     * stacked on top. Hiding also re-enables pull-to-refresh according to the app bar state and
     * stops the spinner, so every request end that calls this resets both indicators.
     */
    private fun showLoading(show: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (show && binding.swipeRefreshLayout.isRefreshing) {
            return
        }
        if (show) {
            mProgressDialog.show()
        } else {
            mProgressDialog.dismiss()
            binding.swipeRefreshLayout.setEnabled(appBarStateListener.getState() === AppBarStateChangeListener.State.EXPANDED)
            binding.swipeRefreshLayout.setRefreshing(false)
        }
    }

    private fun refreshLikeButton() {
        mainScope.launch {
            Glide.with(this@StoryDetailActivityV3)
                .load(if (userState?.isLike == true) R.drawable.ic_like_circle_activated else R.drawable.ic_like_circle)
                .into(binding.iconLike)
        }
        checkButtonAddToFavorite()
    }

    /**
     * Fires five requests in parallel on the IO scheduler and combines them with Single.zip into
     * one StoryDetailModel. A failing user-state request is replaced by an empty
     * StoryUserStateInfo, so the page still loads without it. A failure in any of the other four
     * fails the whole zip and reaches onError. The combiner runs off the main thread and also
     * writes userState.
     */
    private fun fetchDetailAPI(storyId: String) {
        mProgressDialog.show()
        val storyInfomationAPI = CatalogV2API.apiService.getInfomationStoryDetail(storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        val storyDescriptionAPI = CatalogV2API.getStoryDescription(storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        val statAPI = CatalogV2API.apiService.getStoryStatInfo(storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        val favTotalAPI = CatalogV2API.apiService.getFavoriteTotal(storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        val userStateAPI = MemberAPI.apiService
            .getStoryUserStateInfo(
                appCode = "TUNWALAI_222",
                userId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                storyId = storyId
            )
            .onErrorResumeNext(Single.just(ApiResult(data = StoryUserStateInfo())))
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        Single.zip(storyInfomationAPI,
            storyDescriptionAPI,
            statAPI,
            favTotalAPI,
            userStateAPI,
            { storyInfoApiResult, storyDescriptionApiResult, statInfoApiResult, storyFavoriteTotalApiResult, userStateApiResult ->
                StoryDetailModel().apply {
                    // The chapter count comes from the statistics response, not the story
                    // information. It later decides the default sort length, chapter tab
                    // visibility and partial-list detection.
                    numChapter = statInfoApiResult.data.chapters.toInt()

                    storyDescriptionApiResult.segments?.let {
                        segments = it
                    }

                    storyDescriptionApiResult.htmlContent?.let {
                        detail = it
                    }

                    setStoryInformation(storyInfoApiResult.data)

                    setStatisics(statInfoApiResult.data.parseToStatistic())

                    isFavorite = userStateApiResult.data.isFavorite
                    totalFav = storyFavoriteTotalApiResult.data.value


                    this@StoryDetailActivityV3.userState = userStateApiResult.data
                }
            })
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<StoryDetailModel>() {
                // On success, the model is stored and shared with the view model and the file
                // snapshot first. The rating, synopsis, chapter and writer steps that read it
                // follow, and setStoryDetail and initStoryDetail run only after the field is set.
                override fun onComplete(data: StoryDetailModel) {
                    // Runs on Dispatchers.IO within lifecycleScope, so it is cancelled if the
                    // activity is destroyed first.
                    lifecycleScope.launch(Dispatchers.IO) {
                        markStoryAsNotNew(storyId)
                    }
                    mProgressDialog.dismiss()
                    mStoryDetailModel = data
                    mViewModel.setStoryDetail(mStoryDetailModel)
                    saveStoryDetail(mStoryDetailModel)
                    setRatingStory(storyId, mStoryDetailModel)
                    setSynopsis()
                    mStoryDetailAdapter.setActualChapterCount(data.numChapter)
                    mViewModel.chapterCountLiveData.value = data.numChapter
                    // For any status other than 1, a previously saved offline copy of the story
                    // takes the server's status; when no copy was saved, nothing is written.
                    if (mStoryDetailModel?.status != 1) {
                        val helper = PrefsOfflineContent()
                        val localStoryDetail =
                            helper.loadStoryDetail(this@StoryDetailActivityV3, this@StoryDetailActivityV3.storyId)
                        localStoryDetail?.status = mStoryDetailModel?.status ?: 0
                        localStoryDetail?.let { it1 ->
                            helper.saveStoryDetail(
                                this@StoryDetailActivityV3,
                                it1
                            )
                        }
                    }

                    fetchWriterDetailAPI(mStoryDetailModel?.writer?.melnevexNumericId)
                    // With the new-chapter dialog enabled, all chapters are loaded. Otherwise only
                    // the top chapters are loaded; they arrive newest first and are reversed in
                    // fetchTopChapterAPI.
                    if (shouldShowAskReadNewChapterDialog) {
                        fetchAllChapterAPI(storyId)
                    } else {
                        fetchTopChapterAPI(storyId)
                    }

                    setStoryDetailModel(data)

                    binding.textViewToolbarTitle.text =
                        mStoryDetailModel?.subject ?: storyName
                    binding.textViewTitleStory.visibleIsEnd(mStoryDetailModel?.isEnd ?: false)
                    binding.textViewTitleStory.text = mStoryDetailModel?.subject ?: storyName

                    // Exclusivity decides the banners. NoneExclusive hides the container,
                    // ExclusiveTunwalai shows the exclusive banner, and any other type shows the
                    // lead-time banner with that type's text, or the default lead-time string when
                    // it has none. A null exclusiveType leaves both banners untouched.
                    mStoryDetailModel?.let { model ->
                        model.exclusiveType?.let { exclusiveType ->
                            binding.clExclusive.isVisible =
                                exclusiveType != ExclusiveType.NoneExclusive
                            when (exclusiveType) {
                                ExclusiveType.ExclusiveTunwalai -> {
                                    binding.layoutExclusive.root.visible()
                                    binding.layoutLeadTime.root.gone()
                                }
                                else -> {
                                    binding.layoutLeadTime.textViewSynopsis.text =
                                        getString(exclusiveType.txt ?: R.string.lead_time_15_msg_banner)

                                    binding.layoutExclusive.root.gone()
                                    binding.layoutLeadTime.root.visible()
                                }
                            }
                        }
                    }

                    if (mStoryDetailModel == null) {
                        finish()
                    } else {
                        mViewModel.getOwnerStoryReview(UserStorage.getMelnevexIdOrNull(), storyId)
                        binding.recyclerViewIndicator.apply {
                            layoutManager =
                                LinearLayoutManager(
                                    this@StoryDetailActivityV3,
                                    RecyclerView.HORIZONTAL,
                                    false
                                )
                            // The statistics row is sized to the indicator list's width minus its
                            // horizontal padding, as measured at the moment this runs.
                            adapter = StoryDetailStatisticInfoAdapter(
                                mStoryDetailModel,
                                width - (paddingStart + paddingEnd),
                                this@StoryDetailActivityV3
                            )
                        }
                        bindTabSection()
                        setStoryDetail()
                        initStoryDetail(mStoryDetailModel)
                        fetchStoryBookmark(storyId)
                        mViewModel.checkAndNavigateToComment(
                            shouldNavigateToComment,
                            storyId,
                            mChapterID
                        )
                        trackAmplitudeViewStoryDetail()
                        // Runs last, after the bookmark and comment checks, so the chapter dialog
                        // is raised with the loading indicator hidden.
                        openReaderIfChapterExists()
                    }
                }

                // A 404 or 403 also writes a new status into the saved offline copy before the
                // matching message is shown. Any other code shows the server's message. Every path
                // ends on the error page.
                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    val errorMessage = when (errorInfo.code) {
                        404 -> {
                            val helper = PrefsOfflineContent()
                            val localStoryDetail =
                                helper.loadStoryDetail(this@StoryDetailActivityV3, this@StoryDetailActivityV3.storyId)
                            localStoryDetail?.status = 0
                            localStoryDetail?.let { it1 ->
                                helper.saveStoryDetail(
                                    this@StoryDetailActivityV3,
                                    it1
                                )
                            }
                            getString(R.string.error_story_not_found)
                        }
                        403 -> {
                            val helper = PrefsOfflineContent()
                            val localStoryDetail =
                                helper.loadStoryDetail(this@StoryDetailActivityV3, this@StoryDetailActivityV3.storyId)
                            localStoryDetail?.status = 2
                            localStoryDetail?.let { it1 ->
                                helper.saveStoryDetail(
                                    this@StoryDetailActivityV3,
                                    it1
                                )
                            }
                            getString(R.string.error_story_already_hidden_or_deleted)
                        }
                        else -> errorInfo.errorMessage
                    }
                    showStoryErrorUI(errorMessage)
                }
            })
    }

    /**
     * Requests the rating summary only once a model exists; SetRatingObserver receives both the
     * model and this activity.
     */
    private fun setRatingStory(storyId: String, mStoryDetailModel: StoryDetailModel?) {
        if (mStoryDetailModel == null) {
            return
        } else {
            CatalogV2API.apiService.getRatingInfront(storyId)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(SetRatingObserver(mStoryDetailModel, this))
        }
    }

    /**
     * Binds header views and click handlers from mStoryDetailModel. It is skipped once the
     * activity is destroyed, because Glide rejects loads for a destroyed activity.
     */
    @SuppressLint("RestrictedApi")
    private fun setStoryDetail() {
        if (isDestroyed) return
        val context = this
        mStoryDetailModel?.let {
            if (it.isClosingPurchase) {
                binding.layoutCoverImg.root.visible()
            } else {
                binding.layoutCoverImg.root.gone()
            }
        }
        // Opening the writer's page needs a logged-in user; for a guest the tap does nothing.
        binding.textViewAuthorName.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel != null) {
                ActivityNavigate.getInstance()
                    .onOpenWriterActivity(context, mStoryDetailModel?.writer?.melnevexNumericId ?: "")
            }
        }

        binding.imgAddLibrary.isSelected = (mStoryDetailModel?.isFavorite == true)
        checkButtonAddToFavorite()
        // Favorite toggling is optimistic. The model flag, icon and snackbar change immediately
        // and the request is sent without waiting for its answer. The cached user profile's
        // favorite total moves by one and is saved, and setShouldRefreshFavorite is set for that
        // user.
        binding.imgAddLibrary.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) {
                openActivityLogin()
            } else {
                mStoryDetailModel?.let { storyDetail ->
                    storyDetail.isFavorite = !storyDetail.isFavorite
                    binding.imgAddLibrary.isSelected = (storyDetail.isFavorite)
                    checkButtonAddToFavorite()
                    doAddFavoriteAPI(storyDetail.isFavorite)
                    if (storyDetail.isFavorite) {
                        trackAmplitudeAddBookToLibrary()
                        initSnackBar(getString(R.string.text_snack_fav))
                    } else {
                        initSnackBar(getString(R.string.text_snack_unfav))
                    }

                    val userInfoModel = AppConfig.getInstance().userInfoModel
                    userInfoModel?.let {
                        if (storyDetail.isFavorite) {
                            val followingStat = it.userProfileModel.followingStat!!
                            followingStat.totalFavorite = followingStat.totalFavorite + 1
                        } else {
                            val followingStat = it.userProfileModel.followingStat!!
                            followingStat.totalFavorite = followingStat.totalFavorite - 1
                        }
                        Util.saveUserInfo(context, it)
                        UserPref.setShouldRefreshFavorite(
                            context,
                            it.authorizeModel.melnevexNumericId,
                            true
                        )
                    }
                }
            }
        }

        binding.textViewTitleStory.text = if (mStoryDetailModel?.subject != null)
            mStoryDetailModel?.subject
        else
            storyName
        binding.textViewAuthorName.text = mStoryDetailModel?.writer?.displayName ?: ""
        binding.textViewAuthorName.visible()
        binding.textViewCategory.text = mStoryDetailModel?.groupSubject ?: "-"

        // Opening the category needs a logged-in user; a missing group id opens category 0.
        binding.textViewCategory.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel != null) {
                ActivityNavigate.getInstance().onOpenCatFilterActivity(
                    context,
                    0,
                    mStoryDetailModel?.groupId?.toInt() ?: 0,
                    mStoryDetailModel?.groupSubject ?: "",
                    AmplitudeBundle(AmplitudeTrackingController.EventSource.CATEGORY_LIST)
                )
            }
        }

        // The cover is loaded as a bitmap, so StoryDetailPaletteListener receives the decoded
        // image when it is ready.
        Glide.with(this)
            .asBitmap()
            .load(mStoryDetailModel?.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_place_holder)
                    .centerCrop()
            )
            .listener(StoryDetailPaletteListener(this))
            .into(binding.imageViewCoverHead)

    }

    /**
     * Pushes the model to the adapter on the main scope. It uses the current sort mode, or
     * Latest(50) when none is chosen, whatever the chapter count.
     */
    private fun setStoryDetailModel(model: StoryDetailModel) {
        mainScope.launch {
            mStoryDetailAdapter.setStoryDetailModel(
                model,
                mViewModel.sortModeLiveData.value ?: ListChaptersModel.SortMode.Latest(50)
            )
        }
    }

    /**
     * Tints the toolbar icons according to how far the app bar is collapsed. Fully collapsed uses
     * colorDrawableTint and shows the toolbar title, fully expanded uses defaultColor and hides
     * it, and anything in between only hides the title. When totalScrollRange is 0, an offset of 0
     * matches the collapsed branch first. Each call adds another listener.
     */
    fun setAppBarListener(defaultColor: Int) {
        val context = this
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                val navColor = androidx.core.content.ContextCompat.getColor(
                    context,
                    com.melnevex.shared.models.R.color.colorDrawableTint
                )
                binding.imageViewBack.setColorFilter(navColor)
                binding.textViewToolbarTitle.visibility = View.VISIBLE
                binding.imgAddLibrary.setColorFilter(navColor)
                binding.imgShare.setColorFilter(navColor)

                val drawable = mMenu?.findItem(R.id.menu_show_more)?.icon
                // mutate gives this menu icon its own drawable state, so the colour filter does
                // not spread to other drawables loaded from the same resource.
                drawable?.mutate()
                drawable?.colorFilter = PorterDuffColorFilter(navColor, PorterDuff.Mode.SRC_IN)
            } else if (abs(verticalOffset) == 0) {
                binding.imageViewBack.setColorFilter(defaultColor)
                binding.textViewToolbarTitle.visibility = View.GONE
                binding.imgAddLibrary.setColorFilter(defaultColor)
                binding.imgShare.setColorFilter(defaultColor)

                val drawable = mMenu?.findItem(R.id.menu_show_more)?.icon
                drawable?.mutate()
                drawable?.colorFilter =
                    PorterDuffColorFilter(defaultColor, PorterDuff.Mode.SRC_IN)
            } else {
                binding.textViewToolbarTitle.visibility = View.GONE
            }
        })
    }

    /**
     * These four requests do not need the detail model and start in parallel with fetchDetailAPI.
     */
    private fun fetchDefaultService() {
        fetchEbookList()
        fetchPinto()
        fetchChapterPurchaseAPI(storyId)
        fetchBuyPackageSet()
    }

    /**
     * Both ids must be numeric. toInt throws NumberFormatException otherwise, which is recorded,
     * and then no request is made. Errors before onErrorReturnItem become an empty list, and the
     * list is applied inside lifecycleScope. Disposal is handled through doOnSubscribe, which is
     * why onSubscribe is empty.
     */
    private fun fetchEbookList() {
        try {
            val config = AppConfig.getInstance()
            val melnevexId = config.getMelnevexId()
            EbookWriterAPI.getInstance()
                .service
                .getEbookInStory(storyId.toInt(), melnevexId.toInt(), 0, 5)
                .map(EbookListMapper)
                .onErrorReturnItem(emptyList())
                .doOnSubscribe {
                    compositeDisposable.add(it)
                }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : SingleObserver<List<EbookInStoryInfo>> {
                    override fun onSuccess(ebooks: List<EbookInStoryInfo>) {
                        lifecycleScope.launch {
                            applyEbookList(ebooks)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })
        } catch (e: NumberFormatException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * When the Pinto list is empty and isEbook is set, the EBOOK tab is removed and the tab grid
     * narrowed. A non-empty list sends the item ids and the total to bindPinto. An empty list
     * leaves the adapter untouched, and a failure clears it.
     */
    private fun fetchPinto() {
        CatalogV2API.getApiService().getPintoStory(storyId, 1, 10)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<PintoListModel>>() {
                override fun onComplete(result: ApiResult<PintoListModel>) {
                    val ebookList = result.data.items
                    isPinto = ebookList.isNullOrEmpty()
                    if (isEbook && isPinto) {
                        mTabData?.removeTabItem(TabStoryType.EBOOK.title)
                        shiftSpanCountLayoutManager()
                    }
                    if (ebookList.isNotEmpty()) {
                        val idEbook = ebookList.map { it.id }
                        bindPinto(idEbook, result.data.totalItems)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    mStoryDetailAdapter.setPinto(arrayListOf(), 0)
                }
            })
    }

    /**
     * Looks up the Pinto items through a GraphQL query whose filter whitelists exactly these ids.
     * JSONArray renders the ids as a quoted array, so ids 12 and 34 give { "filter": {
     * "whitelistIds" : ["12","34"] } }. Success gives the adapter the returned edges with
     * totalItems; failure clears the Pinto section and shows an error dialog.
     */
    fun bindPinto(res: List<String>, totalItems: Int) {
        val pintoList = JSONArray(res)
        val model = DataModal(
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }",
            "{ \"filter\": { \"whitelistIds\" : $pintoList } }"
        )
        PintoCrossSaleApi.getApiService().pathQueryManyPinto(model)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess { pintoItem ->
                    mStoryDetailAdapter.setPinto(pintoItem.data.ebooks.edges.toMutableList(), totalItems)
                }
                result.onFailure { ex ->
                    mStoryDetailAdapter.setPinto(arrayListOf(), 0)
                    showErrorDialog(getString(R.string.text_error_dialog_title), ex.message.orEmpty())
                }
            })
    }

    /**
     * Fetches per-chapter reading access for the current user. The adapter is told permissions are
     * not loaded until the request succeeds; a failure changes nothing else. On success the map is
     * stored and chapter purchase flags are updated in place. The offline message is then posted
     * to the front of the handler queue, after removing any queued copy, so it runs before waiting
     * chapter updates. Finally the list is rebuilt and the optional callback runs.
     */
    @SuppressLint("CheckResult")
    private fun fetchChapterPurchaseAPI(storyId: String?, function: (() -> Unit)? = null) {
        val sId = storyId ?: return
        mStoryDetailAdapter.setIsChapterPurchaseLoaded(false)
        MemberAPI.getReadingAccess(AppConfig.getInstance().getMelnevexId(), sId)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribeWithResult { result ->
                result.onSuccess { data ->
                    mStoryDetailAdapter.setChapterPermissions(data)
                    mapPermission = data
                    setPurchasedStatus(mapPermission)
                    handlerOffline.removeMessages(MSG_ADD_OFFLINE_DATA)
                    val msg = Message()
                    msg.what = MSG_ADD_OFFLINE_DATA
                    handlerOffline.sendMessageAtFrontOfQueue(msg)
                    rearrangeChapterWithMode()
                    function?.invoke()
                }
                result.onFailure {
                }
            }
    }

    /**
     * Sets isPurchased on the model's chapter objects in place: true only for a Permanent entry,
     * false for a Temporary entry or none. For example, {"7": Permanent, "8": Temporary} marks
     * chapter 7 purchased and chapter 8 not. It returns the same chapter objects in a new list, or
     * the current items or an empty list when the map or model is missing.
     */
    private fun setPurchasedStatus(permission: Map<String, ReadingAccessInfo>?): List<ChapterModel> {
        if (permission != null) {
            val eBooks = mStoryDetailModel?.listChaptersModel?.items?.map { ebook ->
                ebook.isPurchased = permission[ebook.id] is ReadingAccessInfo.Permanent
                ebook
            }?.toMutableList()
            if (eBooks != null) {
                return eBooks
            }
        }
        return mStoryDetailModel?.listChaptersModel?.items ?: arrayListOf()
    }

    /**
     * Needs a logged-in id and a non-empty story id. A paywall covering more than one chapter
     * shows the buy-all promotion and keeps its discounted price. A single-chapter paywall or a
     * 404 removes the promotion, and other errors leave it as it was. paywallInfo is stored even
     * when the promotion is removed.
     */
    private fun fetchBuyPackageSet() {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val storyId = this.storyId
        if (storyId.isEmpty()) {
            return
        }
        MemberAPI.getApiService().inquiryPaywall(melnevexId, storyId)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult {
                it.onSuccess { response ->
                    paywallInfo = response.data
                    if (response.data.chapterCount > 1) {
                        mCoinAfterDiscount = response.data.coinAfterDiscount
                        mStoryDetailAdapter.setPromotionTunBuyAll(response.data)
                    } else {
                        mStoryDetailAdapter.removePromotionTunBuyAll()
                    }
                }
                it.onFailure { error ->
                    val errorInfo = (error as? TunwalaiErrorException)?.errorInfo
                    if (errorInfo?.code == 404) {
                        mStoryDetailAdapter.removePromotionTunBuyAll()
                    }
                }
            }
    }

    /**
     * Needs both a writer id and a logged-in user. It fills the contact view, untinted, with the
     * writer's social and email contacts; errors leave the view as it was.
     */
    private fun fetchWriterDetailAPI(writerId: String?) {
        if (writerId == null || writerId.isEmpty()) return

        val memberId = UserStorage.getMelnevexId() ?: return
        CatalogAPI.getApiService().getProfileDetailFromMelnevexId(writerId, memberId)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreWriterProfileModel>() {
                override fun onComplete(result: CoreWriterProfileModel) {
                    result.data.also { profile ->
                        binding.contactWriterView.apply {
                            this.setShouldTint(false)
                            this.setContactInfo(
                                ContactInfo(
                                    profile.profile.facebookId,
                                    profile.profile.lineId,
                                    profile.profile.twitterId,
                                    profile.profile.instagramId,
                                    profile.profile.emailContact
                                )
                            )
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
    }

    /**
     * Requests every chapter and every chapter's statistics in parallel and joins them by chapter
     * id; a chapter with no statistics entry receives null. The combined single is handed to
     * fetchChapterAPI, which subscribes to it.
     */
    private fun fetchAllChapterAPI(storyId: String) {

        val chaptersObservable =
            CatalogV2API.getApiService().getStoryChaptersV2All(storyId)
                .map(FetchAllChaptersMapper)
        val chapterStatisticObservable =
            CatalogV2API.getApiService().getChapterAllStatistic(storyId)
                .map(FetchAllChapterStatisticsMapper)
        Single.zip(
            chaptersObservable,
            chapterStatisticObservable
        ) { chapters, statisticMap ->
            ListChaptersModel().apply {
                items =
                    chapters.map {
                        val chapter = it.parseToChapterModel()
                        chapter.setStatisticFromV2(statisticMap[it.id])
                        chapter
                    }.toMutableList()
            }
        }.also(::fetchChapterAPI)
    }

    /**
     * The shared ending for the full and top chapter loads. Before observeOn moves the result to
     * the main thread, each chapter gets the downloadAt of its matching offline record, or null.
     * On success, if the detail model exists, the list replaces the model's chapters, is saved and
     * becomes listAllChapter; then the displayed list is rebuilt and download status observed.
     * Without a model the result is discarded.
     */
    private fun fetchChapterAPI(single: Single<ListChaptersModel>) {
        showLoading(true)
        single.map { listChapterModel ->
            val downloadedChapter =
                ContentOfflineManager.instant.db.metaChapterDao()
                    .getAllFromStoryId(storyId)
            val downloadChapterMap = downloadedChapter?.associateBy { it.id }
            listChapterModel.items.map {
                it.apply {
                    downloadAt = downloadChapterMap?.get(it.id)?.downloadAt
                }
            }
            return@map listChapterModel
        }
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ListChaptersModel>() {
                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    showErrorMessage(errorInfo)
                    showLoading(false)
                }

                override fun onComplete(result: ListChaptersModel) {
                    if (mStoryDetailModel != null) {
                        showLoading(false)

                        mStoryDetailModel?.listChaptersModel = result
                        mViewModel.setStoryDetail(mStoryDetailModel)

                        saveStoryDetail(mStoryDetailModel)
                        listAllChapter = mStoryDetailModel?.listChaptersModel?.items ?: emptyList()
                        rearrangeChapterWithMode()

                        getDownloadStatusLiveData()

                    }
                }
            })
    }

    /**
     * The top chapters and their statistics arrive newest first. Reversing makes the list
     * ascending like the full list, so rearrangeChapterWithMode treats both the same; for instance
     * 120, 119 … 71 becomes 71 … 120.
     */
    private fun fetchTopChapterAPI(storyId: String) {

        val getTopChapterByDescending =
            CatalogV2API.apiService.getTopStoryChaptersByDescending(storyId).map(StoryDetailTopChaptersMapper)
        // Keyed by chapter id; with duplicate ids, the last entry wins.
        val getChapterStatistic = CatalogV2API.apiService.getTopChapterStatisticByDescending(
            storyId
        ).map(StoryDetailTopChapterStatisticsMapper)

        val mergeSingle =
            Single.zip(
                getTopChapterByDescending,
                getChapterStatistic,
                BiFunction { listChapter, chapterStatisticMap ->
                    return@BiFunction ListChaptersModel().apply {
                        items = listChapter.map {
                            val chapterModel = it.parseToChapterModel()
                            chapterModel.setStatisticFromV2(chapterStatisticMap[it.id])
                            return@map chapterModel
                        }.reversed().toMutableList()
                    }
                }
            )

        fetchChapterAPI(mergeSingle)
    }

    private fun showErrorMessage(errorInfo: ErrorInfo) {
        Util.showErrorMessage(errorInfo)
    }

    /**
     * Serializes the model with StoryGsonBuilder into filesDir under the story id with the .ob
     * suffix, on the IO scheduler; onDestroy deletes the same file. A write error is only printed.
     */
    @SuppressLint("CheckResult")
    private fun saveStoryDetail(storyDetailModel: StoryDetailModel?) {
        storyDetailModel ?: return
        Maybe.fromCallable {
            val gson = StoryGsonBuilder().create()
            val storyDetailJSON = gson.toJson(storyDetailModel)

            FileUtils.write(
                File(filesDir, "${storyDetailModel.id}.ob"),
                storyDetailJSON,
                Charset.forName("utf-8")
            )
        }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Watches this story's offline download rows. For each row, the chapter with the same id in
     * listAllChapter takes its complete flag and status, with status 0 when the row has none. Rows
     * with no matching chapter are ignored, and every emission refreshes the whole list.
     */
    private fun getDownloadStatusLiveData() {
        ContentOfflineManager.instant.db.metaChapterDao()
            .getChapterDownloadStatusLiveData(storyId).observe(this) {

                it.forEach { chapterReaderInfo ->
                    val chapterModel =
                        listAllChapter.firstOrNull { chapterModel -> chapterReaderInfo?.id == chapterModel.id }
                    chapterModel?.isCompleteDownload = chapterReaderInfo?.isCompleteDownload
                    chapterModel?.statusDownloadContent = chapterReaderInfo?.statusDownloadContent
                        ?: 0
                }

                mStoryDetailAdapter.notifyDataSetChanged()
            }
    }

    /**
     * Tints the overflow icon white on a mutated copy and keeps the menu, which setAppBarListener
     * tints and other code closes before changing items. Then it refreshes the option entries.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_story_detail, menu)
        val icon = menu?.findItem(R.id.menu_show_more)?.icon
        icon?.mutate()
        icon?.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
        mMenu = menu
        checkMenuItem()
        return true
    }

    /**
     * Every toolbar item is reported as handled. Only the show-more item opens the bottom sheet,
     * built from menuOption as it stands at the moment of the tap.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_show_more) {
            val optionListBottomSheetDialog =
                MenuListBottomSheetDialogFragment.Builder(menuOption).build()
            optionListBottomSheetDialog.setOnOptionItemClickListener(
                OptionDialogClickListener(optionListBottomSheetDialog, this)
            )
            optionListBottomSheetDialog.show(
                supportFragmentManager,
                "OptionListBottomSheetDialogFragment"
            )
        }
        return true
    }

    private fun shareStory(shareUrl: String) {
        ShareUtils.shareText(this, mStoryDetailModel?.shareUrl ?: EMPTY_STRING)
    }

    /**
     * Rebuilds the option entries on the main scope. SHOW_ALL_CHAPTER is removed by passing a
     * newly built item to remove, which depends on MenuListItem equality. Reading history then
     * decides between continue and start, and the delete-entry check runs last.
     */
    internal fun checkMenuItem() {
        mainScope.launch {
            val menuShowAllChapter = menuOption.firstOrNull { it.type == "SHOW_ALL_CHAPTER" }
            if (menuShowAllChapter != null) {
                menuOption.remove(
                    MenuListItem(
                        "SHOW_ALL_CHAPTER",
                        getString(R.string.show_all_chapter),
                        R.drawable.ic_chapter_default
                    )
                )
            }

            // Reading history is read on Dispatchers.IO, and the result returns to the main scope
            // before any view or menu change.
            val isUserRead = withContext(Dispatchers.IO) {
                this@StoryDetailActivityV3.hasReadInformation()
            }

            if (isUserRead) {
                binding.buttonStartRead.text =
                    getString(R.string.read_cont_story)

                val menuStartReading = menuOption.firstOrNull { it.type == "START_READING" }
                if (menuStartReading == null) {
                    menuOption.add(
                        0,
                        MenuListItem(
                            "START_READING",
                            getString(R.string.text_start_read_over),
                            R.drawable.ic_start_reading
                        )
                    )
                }
            } else {
                binding.buttonStartRead.text =
                    getString(R.string.start_read)

                mMenu?.close()
                // Wait briefly for the menu to close before changing its items
                Observable.timer(
                    150,
                    TimeUnit.MILLISECONDS
                ).subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe {
                        menuOption.removeAll { menuListItem -> menuListItem.type == "START_READING" }
                    }
            }

            checkShouldShowDeleteStory()
        }
    }

    /**
     * Called from outside this class; scrolls the list to the first row and expands the app bar
     * with animation.
     */
    internal fun scrollToTop() {
        isScrollToTop = true
        binding.recyclerView.scrollToPosition(0)
        binding.appBar.setExpanded(true, true)
    }

    /**
     * Checks, in order: network, login, VIP, then that no other download is running. Each failed
     * check shows its own message and returns false; a non-VIP user gets the offline VIP dialog,
     * whose image opens the top-up sheet. Only a VIP with no work tagged "offline" and
     * isDownloading false gets true. The WorkManager future's get blocks the calling thread until
     * the work list is available.
     */
    @SuppressLint("InflateParams")
    private fun havePermissionVIPDownload(): Boolean {
        if (!isInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return false
        }

        if (!AppConfig.getInstance().isAuthorize) {
            openActivityLogin()
            return false
        }

        if (AppConfig.getInstance().userInfoModel?.isDisableAds != true) {
            val bindingView = LayoutDialogOfflineVipBinding.inflate(layoutInflater)
            val dialogOffline = Dialog(this, R.style.TransparentDialogTheme)
            dialogOffline.setContentView(bindingView.root)
            bindingView.img.setOnClickListener {
                dialogOffline.dismiss()
                val topUpStoreBottomSheet = TopUpStoreBottomSheet.newInstance(2)
                topUpStoreBottomSheet.setListener(StoryDetailVipTopUpListener(this))
                topUpStoreBottomSheet.show(supportFragmentManager, "TopUpStoreBottomSheet")
            }

            bindingView.imgClose.setOnClickListener {
                dialogOffline.dismiss()
            }

            dialogOffline.show()
        } else {
            val workInfo = WorkManager.getInstance(this@StoryDetailActivityV3).getWorkInfosByTag("offline").get()
            if (workInfo.isNotEmpty() || isDownloading) {
                showAlertDownloadDialog()
                return false
            }

            return true
        }
        return false
    }

    /**
     * Downloads every chapter of the story. Both the model and its chapter list must be loaded,
     * and the download gate is checked before any request.
     */
    fun downloadAll() {
        val currentModel = mStoryDetailModel ?: return
        val items = currentModel.listChaptersModel?.items ?: return


        if (!havePermissionVIPDownload()) return

        // Fetch the full chapter list when only the first 50 of more chapters are loaded
        if (items.size == MAX_ITEMS && items.size < currentModel.numChapter) {
            showTranslucentLoading(true)
            // Example: with 50 of 120 chapters loaded, the full list is fetched and each chapter
            // gets its local downloadAt. The list is saved as the model's chapters and as
            // listAllChapter, and the download starts with all 120. Errors only hide the loading
            // dialog.
            autoPriceStoryInteractor.getChapterAll(currentModel.id)
                .map {

                    val map = ContentOfflineManager.getInstant().db.metaChapterDao().getAllFromStoryId(storyId)?.associateBy {
                        it.id
                    }

                    val mappedList = it.items.map { server->
                        server.downloadAt = map?.get(server.id)?.downloadAt
                        server
                    }

                    return@map it
                }
                .doOnSubscribe {
                compositeDisposable.add(it)
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : SingleObserver<ListChaptersModel>{
                    override fun onSuccess(chaptersAll: ListChaptersModel) {
                        showTranslucentLoading(false)

                        mStoryDetailModel?.listChaptersModel = chaptersAll

                        saveStoryDetail(mStoryDetailModel)

                        listAllChapter = mStoryDetailModel?.listChaptersModel?.items ?: emptyList()

                        performDownloadAll(currentModel, chaptersAll.items)

                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        showTranslucentLoading(false)
                    }
                })
            return
        }


        performDownloadAll(currentModel, items)
    }

    /**
     * setPurchasedStatus refreshes the purchase flags from mapPermission, and the service receives
     * them with the chapters to download. The story is stored as the current download before the
     * service is started.
     */
    private fun performDownloadAll(model: StoryDetailModel, chapters: List<ChapterModel>) {
        val currentDisplay = DownloadService.ListChapterDisplay(setPurchasedStatus(mapPermission), chapters)
        val currentDownload = model
        OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this@StoryDetailActivityV3, currentDownload)

        val intent = Intent(this, DownloadService::class.java).apply {
            putExtra("listChapter", currentDisplay)
        }
        this.startService(intent)
        isDownloading = true
        mStoryDetailAdapter.notifyDataSetChanged()
    }

    /**
     * Like showLoading, does nothing once the activity is finishing or destroyed.
     */
    fun showTranslucentLoading(show: Boolean) {
        if (!isFinishing && !isDestroyed) {
            when (show) {
                true -> translucentLoadingDialog.show()
                else -> translucentLoadingDialog.dismiss()
            }
        }
    }

    /**
     * The positive button cancels all of the app's unfinished WorkManager work, not only this
     * story's. It also prunes finished work records and clears the stored current download.
     */
    private fun showAlertDownloadDialog() {
        AlertDialogExtension.setAlertDialog(this,
            title = null,
            message = "มีรายการที่กำลังดาวน์โหลดค้างอยู่ \nต้องการยกเลิกรายการดาวน์โหลดก่อนหน้าหรือไม่",
            hasNegativeButton = true,
            positiveButtonText = "ยกเลิกการดาวน์โหลด",
            negativeButtonText = "รอ",
            listener = DialogInterface.OnClickListener { _, _ ->

                WorkManager.getInstance(this).cancelAllWork()
                WorkManager.getInstance(this).pruneWork()

                OfflineSharePref.INSTANCE.removeStoryDownload(this)
            })
    }

    /**
     * Flips between all chapters and downloaded-only, rebuilds the displayed list and relabels the
     * menu entry.
     */
    fun toggleShowChapter() {
        showAllContent = !showAllContent

        rearrangeChapterWithMode()

        refreshStateMenuShowAllContent()
    }

    /**
     * Replaces the SHOW_ALL_CHAPTER entry with one labelled for the next toggle, appended at the
     * end; when no such entry is present, nothing changes.
     */
    private fun refreshStateMenuShowAllContent() {
        menuOption.firstOrNull { it.type == SHOW_ALL_CHAPTER }?.let {
            menuOption.remove(it)
            if (showAllContent) {
                menuOption.add(MenuListItem(SHOW_ALL_CHAPTER, "Show Only Download", R.drawable.ic_chapter_default))
            } else {
                menuOption.add(MenuListItem(SHOW_ALL_CHAPTER, "Show All Chapters", R.drawable.ic_chapter_default))
            }
        }
    }

    /**
     * Deletes the offline data on IO, then reloads the full chapter list and the permissions so
     * the download flags are rebuilt. The loading dialog is hidden as soon as those requests
     * start, not when they finish.
     */
    fun deleteThisStory() {
        mainScope.launch {
            showTranslucentLoading(true)
            withContext(Dispatchers.IO) {
                this@StoryDetailActivityV3.deleteStoryOfflineData()
            }

            fetchAllChapterAPI(storyId)
            fetchChapterPurchaseAPI(storyId)
            showTranslucentLoading(false)
        }
    }

    /**
     * Runs on Dispatchers.Default. Missing user or story ids are passed as empty strings, and
     * StoryDetailReadListListener receives the answer.
     */
    private suspend fun getReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        withContext(Dispatchers.Default) {
            UserPref.getReadInformationListener(
                this@StoryDetailActivityV3,
                userInfoModel?.userProfileModel?.id ?: "",
                storyId ?: "",
                StoryDetailReadListListener(this@StoryDetailActivityV3)
            )
        }
    }

    /**
     * A null or blank story id returns before anything is launched.
     */
    fun setReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        try {
            if (storyId.isNullOrBlank()) return
            mainScope.launch {
                getReadList(userInfoModel, storyId)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Each emission of the offline chapter count updates the menu: a positive count inserts
     * DELETE_DOWNLOAD once, right after DOWNLOAD, and zero removes it. With entries
     * [START_READING, DOWNLOAD, …], DOWNLOAD is at 1, so the delete entry goes to 2; without
     * DOWNLOAD it goes to 1. onCallOpenDeleteEditMode allows edit mode only while this entry
     * exists.
     */
    private fun checkShouldShowDeleteStory() {
        ContentOfflineManager.instant.db
            .metaChapterDao()
            .getTotalOfflineChapterFromStoryIdLiveData(storyId)
            .observe(this, Observer { countChapter ->
                if (countChapter > 0) {
                    val countStoryMenu = menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" }
                    val downloadMenuIndex =
                        menuOption.firstOrNull { it.type == "DOWNLOAD" }?.let { menuOption.indexOf(it) }
                            ?: 0

                    if (countStoryMenu == null)
                        menuOption.add(
                            downloadMenuIndex + 1, MenuListItem(
                                "DELETE_DOWNLOAD",
                                getString(R.string.text_story_detail_menu_delete_story_offline_content),
                                R.drawable.ic_trash,
                                R.color.colorRed
                            )
                        )
                } else {
                    val countStoryMenu = menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" }
                    if (countStoryMenu != null)
                        menuOption.remove(countStoryMenu)
                }
            })

    }

    /**
     * Skipped when the activity is finishing or destroyed or the model is null.
     */
    private fun initStoryDetail(
        storyDetailModel: StoryDetailModel?
    ) {

        if (isDestroyed || isFinishing || storyDetailModel == null) return

        this.showLoading(false)
        val userInfoModel = this.userInfoModel
        // Logged-in users may face the mature warning and get working like and comment buttons;
        // guests get buttons that open the login sheet.
        if (userInfoModel != null) {
            val disableMature = UserPref.isDisableMature(
                this,
                userInfoModel.authorizeModel?.melnevexNumericId ?: ""
            )
            // The warning appears only to a logged-in user who has not confirmed before. The
            // confirmation is stored per melnevexNumericId, so another account on the same device
            // sees the warning again.
            if (storyDetailModel.isMatureContent && !disableMature) {
                val bindingDialog = DialogWarring18UpBinding.inflate(layoutInflater)
                val builder = AlertDialog.Builder(this)
                builder.setView(bindingDialog.root)
                val dialog = builder.create()
                dialog?.show()
                // Cancelling the warning, like its cancel button, closes the whole screen, so the
                // content is not reached without confirmation.
                dialog?.setOnCancelListener {
                    it.dismiss()
                    this@StoryDetailActivityV3.finish()
                }
                bindingDialog.btnConfirm.let { view ->
                    bindingDialog.chk18Up.let { chkComfirm ->
                        view.setOnClickListener {
                            // The confirm button proceeds only when the checkbox is ticked.
                            // Otherwise a message asks for confirmation, and the warning stays
                            // open.
                            if (!chkComfirm.isChecked) {
                                val builder = AlertDialog.Builder(this@StoryDetailActivityV3)
                                builder.setMessage(R.string.txt_please_confrim_18_up)
                                    .setPositiveButton(R.string.confirm) { dialog, _ ->
                                        dialog?.dismiss()
                                    }
                                builder.create().show()
                            } else {
                                dialog?.dismiss()
                                // The confirmation is saved and copied into
                                // AppConfig.isDisableMature. Then the support popup is set up
                                // exactly as in the branch without a warning.
                                UserPref.setDisableMature(
                                    this@StoryDetailActivityV3,
                                    userInfoModel.authorizeModel.melnevexNumericId,
                                    true
                                )
                                AppConfig.isDisableMature = UserPref.isDisableMature(this@StoryDetailActivityV3,
                                    userInfoModel.authorizeModel.melnevexNumericId
                                )
                                val message = storyDetailModel.supportMessage
                                if (message == null || message.isEmpty()) {
                                    this.binding.storyPopup.visibility = View.GONE
                                } else {
                                    binding.storyPopup.visibility = View.VISIBLE
                                    binding.storyPopup.playAnimation()
                                    binding.storyPopup.setOnClickListener {
                                        this.showSupportMessage(storyDetailModel.supportMessage)
                                    }
                                }
                            }
                        }
                    }
                }
                bindingDialog.btnCancel.setOnClickListener {
                    dialog?.dismiss()
                    finish()
                }
            } else {
                val message = storyDetailModel.supportMessage
                if (message == null || message.isEmpty()) {
                    binding.storyPopup.visibility = View.GONE
                } else {
                    binding.storyPopup.visibility = View.VISIBLE
                    binding.storyPopup.playAnimation()
                    binding.storyPopup.setOnClickListener {
                        this.showSupportMessage(storyDetailModel.supportMessage)
                    }
                }
            }

            // Like and comment actions are wired only when statistics exist. A like sets isLike on
            // userState first and does nothing when userState is null.
            if (storyDetailModel.statistics != null) {
                binding.iconLike.setOnClickListener {
                    this.userState?.let {
                        it.isLike = true
                        addLike()
                    }
                }
                binding.iconComment.setOnClickListener {
                    if (AppConfig.getInstance().userInfoModel == null) openActivityLogin()
                    else mViewModel.navigateToComment(storyId)
                }
            }

            setReadList(userInfoModel, storyDetailModel.id)
        } else {
            binding.iconLike.setOnClickListener {
                this.openActivityLogin()
            }
            binding.iconComment.setOnClickListener {
                this.openActivityLogin()
            }
        }
    }

    /**
     * Opens LoginActivity with startActivity, not for a result, so this path never reaches the
     * REQUEST_LOGIN_BUY_PACK branch of onActivityResult.
     */
    fun openActivityLogin() {
        val bottomSheet = LoginBottomSheet()
        bottomSheet.setListener(object : LoginBottomSheet.Listener {
            override fun login() {
                val intent = Intent(this@StoryDetailActivityV3, LoginActivity::class.java)
                startActivity(intent)
            }
        })
        bottomSheet.show(supportFragmentManager, "LoginBottomSheet")
    }

    /**
     * The like icon switches before the response arrives. On success the model's local like total
     * grows by one; on failure the error message is shown.
     */
    private fun addLike() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        // No request is sent without an melnevex id or a story id.
        if (storyId.isEmpty()) return
        val like = MemberAPI.getApiService()?.likeStory("TUNWALAI_222", melnevexId, storyId)
        binding.iconLike.setImageResource(R.drawable.ic_like_circle_activated)
        like?.subscribeOn(TunwalaiScheduler.ioScheduler())
            ?.observeOn(TunwalaiScheduler.mainScheduler())
            ?.doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            ?.subscribe(ResultSingleObserver<ResponseBody> { resultResponse ->
                if (resultResponse.isSuccess) {
                    mStoryDetailModel?.statistics?.apply {
                        this.totalLike = (mStoryDetailModel?.statistics?.totalLike ?: 0L) + 1
                    }
                }
                resultResponse.exceptionOrNull()?.let { error ->
                    DialogUtil.showErrorMessage(this, error.localizedMessage ?: "Error")
                }
            })
    }

    /**
     * Shows the support message in a dialog with a transparent window background, dimmed more
     * heavily in night mode. When it shows, the popup animation stops on its last frame. A null or
     * empty message shows nothing.
     */
    @SuppressLint("InflateParams")
    private fun showSupportMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            val builder = AlertDialog.Builder(this)
            builder.setOnDismissListener { }
            val bindingDialog = ShortMessageLayoutBinding.inflate(layoutInflater)
            bindingDialog.txtShortMesage.text = message
            builder.setView(bindingDialog.root)
            builder.create()?.apply {
                this.window?.setBackgroundDrawable(ColorDrawable().apply {
                    this.color = Color.TRANSPARENT
                })
                if (NightModeUtils.isNightMode) this.window?.setDimAmount(0.9f)
                this.window?.setLayout(0, 0)
                setOnShowListener {
                    binding.storyPopup.cancelAnimation()
                    binding.storyPopup.progress = 1f
                }
                show()
            }
        }
    }

    /**
     * Disables the start button until the bookmark event arrives and setupStoryBookmark decides
     * whether to enable it.
     */
    private fun fetchStoryBookmark(
        storyId: String?
    ) {
        binding.buttonStartRead.isEnabled = false
        mViewModel.getStoryBookmark(this, UserStorage.getMelnevexIdOrNull(), storyId)
    }

    private fun trackAmplitudeViewStoryDetail() {
        AmplitudeTrackingController.trackEvent("view_story_detail",
            AmplitudeTrackingController.AmplitudeViewStoryDetail(
                this.storyId,
                mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                mStoryDetailModel?.storyType ?: "novel",
                mStoryDetailModel?.groupId?.toInt() ?: 0,
                mStoryDetailModel?.numChapter ?: 0,
                mStoryDetailModel?.hasPaidChapter ?: false,
                mStoryDetailModel?.isEnd ?: false,
                eventSource,
                recommend,
                amplitudeExtraBundle?.profileSectionType?.id
            ).toJSONObject().apply {
                // Section details are only sent for events coming from home, sections or exclusive lists
                if (eventSource == AmplitudeTrackingController.EventSource.HOME.source
                    || eventSource == AmplitudeTrackingController.EventSource.SECTION.source
                    || eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT.source
                    || eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME.source) {
                    // Sequence and name are added only when the sequence is neither null nor zero.
                    if (!amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence.isNullOrZero()) {
                        setSectionSequence(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence)
                        addSectionName(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName)
                    }
                }
            })
    }

    /**
     * Acts only when the screen was opened for a chapter: it hides loading and lets the view model
     * decide, using the dialog flag, whether to ask about reading that chapter.
     */
    private fun openReaderIfChapterExists() {
        if (mChapterID.isNullOrBlank().not()) {
            showLoading(false)
            mViewModel.checkAndShowAskReadNewChapterDialog(shouldShowAskReadNewChapterDialog, mChapterID)
        }
    }

    /**
     * Passes a new list holding the same chapter objects, so a later reassignment of
     * listAllChapter does not change what is saved.
     */
    internal fun saveCurrentChapterDisplayToDatabase() {
        updateListChapterToDatabase(listAllChapter.toMutableList());
    }

    /**
     * The database update runs on IO within mainScope; exceptions go to coroutineExceptionHandler
     * and are logged.
     */
    private fun updateListChapterToDatabase(listDownloadChapter: MutableList<ChapterModel>) {
        mainScope.launch(coroutineExceptionHandler) {
            withContext(Dispatchers.IO) { UpdateChapterDownloadStatusAction(this@StoryDetailActivityV3, listDownloadChapter).execute() }
        }
    }

    /**
     * Shown at most once per story id: the shown mark is saved before the sheet appears, so
     * dismissing it still counts. Confirming flips the favorite flag, updates the icon and the
     * cached profile total, and sends the request. When the story became a favorite, it also shows
     * the snackbar and tracks the add with the popup recommendation.
     */
    private fun alertDialogFav(idFav: Int) {
        if (UserPref.isModalAlreadyShown(applicationContext,
                idFav.toString())) return

        val test = Bundle()
        test.putString("ALERT_ID_FAV", idFav.toString())


        test.getString("ALERT_ID_FAV")?.let {
            UserPref.setModalIsAlreadyShown(applicationContext, it)
        }


        val channelBottomSheetFragment =
            ModalBottomSheetDialogFragment()
        val titlebottomSheet = getString(R.string.text_story_notify_novel)
        val confirm = getString(R.string.text_story_fav_novel)
        val cancel = getString(R.string.text_story_later_novel)
        val description = getString(R.string.text_story_add_novel)



        channelBottomSheetFragment.setProperties(
            titlebottomSheet,
            confirm, cancel, description, 0
        )

        channelBottomSheetFragment.listener = object :
            ModalBottomSheetDialogFragment.Listener {
            override fun confirm() {
                if (AppConfig.getInstance().userInfoModel == null) {
                    // user not log In
                    openActivityLogin()
                } else {
                    if (mStoryDetailModel != null) {
                        mStoryDetailModel!!.isFavorite = !mStoryDetailModel!!.isFavorite
                        binding.imgAddLibrary.isSelected = mStoryDetailModel!!.isFavorite
                        checkButtonAddToFavorite()
                        doAddFavoriteAPI(mStoryDetailModel!!.isFavorite)

                        if (mStoryDetailModel!!.isFavorite) {
                            initSnackBar(getString(R.string.text_snack_fav))
                            trackAmplitudeAddBookToLibrary(AmplitudeTrackingController.Recommend.POPUP.value,
                                AmplitudeTrackingController.EventSource.NOVEL_DETAIL.source)
                        }

                        AppConfig.getInstance().userInfoModel?.also {
                            if (mStoryDetailModel!!.isFavorite) {
                                it.userProfileModel.followingStat!!.totalFavorite =
                                    it.userProfileModel.followingStat!!.totalFavorite + 1
                            } else {
                                it.userProfileModel.followingStat!!.totalFavorite =
                                    it.userProfileModel.followingStat!!.totalFavorite - 1
                            }

                            Util.saveUserInfo(this@StoryDetailActivityV3, it)
                            UserPref.setShouldRefreshFavorite(
                                this@StoryDetailActivityV3, it.authorizeModel
                                    .melnevexNumericId, true
                            )
                        }
                    }
                }

            }

            override fun cancel() {

            }
        }

        channelBottomSheetFragment.show(
            supportFragmentManager,
            "AddNovelToShelf"
        )

    }

    /**
     * Builds a snackbar with empty text and a 2000 ms duration, then inserts the custom message
     * layout at index 0 of the snackbar layout. The close icon is hidden, so the snackbar simply
     * times out.
     */
    fun initSnackBar(str: String) {
        val snack = Snackbar.make(binding.rootView, "", 2000)
        snack.view.setBackground(
            ContextCompat.getDrawable(
                snack.context,
                R.drawable.container_snackbar
            )
        )
        val layoutBinding = LayoutSnackbarCompleteThreadBinding
            .inflate(layoutInflater)

        val textView: TextView = layoutBinding.textViewMessageSnack
        textView.text = str
        val imvClose: ImageView = layoutBinding.imvCloseSnack
        imvClose.visibility = View.GONE

        imvClose.setOnClickListener {
            snack.dismiss()
        }
        (snack.view as Snackbar.SnackbarLayout).addView(layoutBinding.root, 0)
        snack.show()
    }

    /**
     * runOnUiThread runs at once on the main thread and posts otherwise, so callers on other
     * threads can use this too.
     */
    private fun checkButtonAddToFavorite() {
        this.runOnUiThread {
            if (mStoryDetailModel?.isFavorite == true) {
                binding.imgAddLibrary.setImageResource(R.drawable.ic_bookmark_brown_active)
            } else {
                binding.imgAddLibrary.setImageResource(R.drawable.ic_bookmark_brown)
            }
        }
    }

    /**
     * Sends add or remove favorite for the logged-in user; a missing id at any level ends it
     * silently. Analytics are tagged only for an add. The response is ignored, so the UI state
     * already changed by the caller stays as it is.
     */
    private fun doAddFavoriteAPI(isFavorite: Boolean) {
        val userInfo = userInfoModel ?: return
        val authInfo = userInfo.authorizeModel ?: return
        val userId = authInfo.melnevexNumericId ?: return

        if (isFavorite) GATrackingController.instant.tagEventAnalytics(this,
            GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.categoryName,
            GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.eventName)

        if (isFavorite) {
            MemberAPI
                .apiService
                .favStory(
                    "TUNWALAI_222",
                    userId,
                    storyId
                )
        } else {
            MemberAPI
                .apiService
                .unfavStory("TUNWALAI_222", userId, storyId)
        }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe{ d : Disposable -> compositeDisposable.add(d) }
            .subscribe(ResultSingleObserver { })
    }

    /**
     * The caller can override the source and recommendation; otherwise the screen's event source
     * is used and the recommendation is null.
     */
    private fun trackAmplitudeAddBookToLibrary(recommend: String? = null, eventSource: String? = null) {
        AmplitudeTrackingController.trackEvent("add_book_to_library",
            AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                this.storyId,
                mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                mStoryDetailModel?.storyType ?: "novel",
                mStoryDetailModel?.groupId?.toInt() ?: 0,
                mStoryDetailModel?.numChapter ?: 0,
                mStoryDetailModel?.hasPaidChapter ?: false,
                mStoryDetailModel?.isEnd ?: false,
                eventSource ?: this.eventSource,
                recommend
            ).toJSONObject())

    }

    /**
     * Builds the buy-all sheet from the paywall. The quantity is the discounted coin amount, and
     * the package shows the price before discount, the discount percent and the chapter count,
     * each 0 without paywall data. After confirmation, permissions are refreshed, and
     * PromotionRemover runs only if that request succeeds.
     */
    private fun openPurchaseChapter() {
        val info = PurchaseChapterInfo(
                storyId = mStoryDetailModel?.id ?: "",
                coverUrl = mStoryDetailModel?.imageUrl ?: "",
                storyName = mStoryDetailModel?.subject ?: "",
                chapterName = getString(R.string.unlock_all_chapter),
                qty = mCoinAfterDiscount,
                priceType = SupportType.PACKAGE,
                trackingContentType = AppsflyerTrackingController.ContentType.VOLUME,
                writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = mStoryDetailModel?.isEnd ?: false,
                isCoinOnly = false,
                isEarlyAccess = false
        )

        val packageInfo = PurchasePackageInfo(paywallInfo?.coinBeforeDiscount ?: 0, paywallInfo?.discountPercent
                ?: 0, paywallInfo?.chapterCount ?: 0)

        ConfirmPurchaseChapterBottomSheet(this)
                .apply {
                    setInfo(info)
                    setPurchasePackageInfo(packageInfo)
                    listener = object : ConfirmPurchaseChapterBottomSheet.OnPurhaseConfirmListener {
                        override fun confirm() {
                            fetchChapterPurchaseAPI(storyId, PromotionRemover(this@StoryDetailActivityV3))
                        }

                        override fun cancel() {
                        }
                    }
                }
                .show()
    }

    /**
     * Choosing a sort mode sets the view model's LiveData; its observer in initValue re-sorts the
     * list or fetches the full list.
     */
    private fun openChapterFilterBottomSheetDialog() {
        // Chapters are still loading
        if ((mStoryDetailModel?.numChapter ?: 0) != 0 && listAllChapter.isEmpty()) return
        ChapterFilterBottomSheetDialogFragment.newInstance(mStoryDetailModel?.numChapter
                ?: 0, true)
                .setOnFilterClickListener { sortMode, dialog ->
                    mViewModel.sortModeLiveData.value = sortMode
                    dialog.dismiss()
                }
                .show(supportFragmentManager, "ChapterFilterBottomSheetDialogFragment")
    }

    /**
     * A successful review reloads the whole detail and shows the success text; a failure shows an
     * error sheet. An existing review, when given, pre-fills the dialog.
     */
    internal fun showDialogReviewEBook(model: ReviewInfoResponseModel? = null) {
        this@StoryDetailActivityV3.let { context ->
            WriteReviewEBookDialog(storyId, object : WriteReviewEBookDialog.OnReviewListener {
                override fun onReviewSuccess(successText: String) {
                    fetchDetailAPI(storyId)
                    SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment.newInstance(getString(R.string.text_error_dialog_title), errorInfo.message)
                            .show(supportFragmentManager)
                }
            }, model?.toReviewInfoModel(-1), ReviewType.Novel)
                    .show(context.supportFragmentManager, "RatingAndReviewDialog")
        }
    }

    /**
     * False when no profile is stored.
     */
    internal fun checkVerifyEmail(): Boolean {
        val profile = UserStorage.profile
        return profile != null && profile.isVerifiedEmail
    }

    /**
     * The launcher ignores the verification result, so nothing here is refreshed on return.
     */
    internal fun showConfirmVerifyEmailDialog() {
        ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_dialog_verify_email_title),
                getString(R.string.text_dialog_verify_email_description),
                getString(R.string.text_go_to_verify_email),
                getString(R.string.text_not_now), onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
            override fun callback() {
                verifyEmailLauncher.launch(Intent(this@StoryDetailActivityV3, VerifyEmailActivity::class.java))
            }
        }, null
        ).show(supportFragmentManager)
    }

    /**
     * A null review switches the label to write without changing visibility, which
     * setupStoryBookmark controls.
     */
    private fun reviewStatusChange(model: ReviewInfoResponseModel?) {
        val btnTxt = if (model != null) {
            binding.txtEditReview.visible()
            R.string.text_edit_review
        } else {
            R.string.text_write_review
        }
        binding.txtEditReview.setText(btnTxt)
    }

    /**
     * Removes the description tab when the model has no update text, content warnings, tags or
     * segments, and the chapter tab when it has no chapters. The grid is narrowed after each
     * removal.
     */
    private fun bindTabSection() {
        mStoryDetailAdapter.bindSection(mStoryDetailModel)
        mStoryDetailModel?.apply {
            if ((update.isNullOrEmpty() &&
                            contentWarning.isNullOrEmpty() &&
                            tagList.isNullOrEmpty() &&
                            segments.isNullOrEmpty())) {
                mTabData?.removeTabItem(TabStoryType.DESC.title)
                shiftSpanCountLayoutManager()
            }

            if (numChapter.isNullOrZero()) {
                mTabData?.removeTabItem(TabStoryType.CHAPTER.title)
                shiftSpanCountLayoutManager()
            }
        }
    }

    /**
     * Scrolls to the first row of the given view type, with its top aligned to the top of the
     * list; when no row has that type, nothing moves.
     */
    private fun findIndexViewType(viewType: Int) {
        val index = mStoryDetailAdapter.viewTypeList.indices.firstOrNull {
            mStoryDetailAdapter.viewTypeList[it].viewType == viewType
        }

        index?.let { position ->
            (binding.recyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, 0)
        }
    }

    internal fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment.newInstance(message = this.getString(R.string.text_dialog_review_insufficient_registered_date))
                .show(supportFragmentManager)
    }

    /**
     * Edit mode may be on only while the DELETE_DOWNLOAD entry exists, that is, while offline
     * chapters exist; otherwise the event forces edit mode off. With the entry present, each event
     * toggles it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        menuOption.firstOrNull {
            it.type == "DELETE_DOWNLOAD"
        } ?: run {
            isEditMode = false
            mStoryDetailAdapter.enableEditMode(isEditMode)
            return
        }

        isEditMode = !isEditMode
        mStoryDetailAdapter.enableEditMode(isEditMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        // Deleting runs ChapterInfoDeleter on IO inside mainScope, then hides loading and redraws
        // the affected row.
        if (info.action == ChapterAction.ACTION_DELETE) {
            showTranslucentLoading(true)
            // delete chapter offline
            mainScope.launch(coroutineExceptionHandler) {

                withContext(Dispatchers.IO) {
                    ChapterInfoDeleter(this@StoryDetailActivityV3, info).execute()
                }

                showTranslucentLoading(false)
                mStoryDetailAdapter.notifyItemChanged(info.position)
            }

        } else if (info.action == ChapterAction.ACTION_DOWNLOAD) {
            // A single-chapter download passes through the same gate as downloadAll. An already
            // downloaded chapter is skipped, a coin chapter without permission gets an alert, a
            // temporarily unlocked chapter gets a fixed message, and on mobile data the user
            // confirms first. The chapter's purchase flag is refreshed from mapPermission, and the
            // service receives it with listAllChapter.
            if (havePermissionVIPDownload()) {
                // download chapter
                if (info.chapterInfo.statusDownloadContent == ChapterModel.STATUS_DOWNLOADED)
                    return

                // Check coin
                val permission = mStoryDetailAdapter.getReadingPermission(info.chapterInfo.id)
                if (info.chapterInfo.isCoin && permission == null) {
                    AlertDialogExtension.setAlertDialog(this,
                            null,
                            getString(R.string.donot_unlock_chapter),
                            false,
                            { _, _ ->
                            },
                            { }
                    )
                    return
                }

                if (permission is ReadingAccessInfo.Temporary) {
                    justAlert("ไม่สามารถดาวน์โหลดตอนที่ปลดล็อกชั่วคราวได้")
                    return
                }
                if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
                    AlertDialogExtension.setAlertDialog(this,
                            title = "",
                            message = getString(R.string.you_have_download_on_mobile_network),
                            hasNegativeButton = true,
                            positiveButtonText = getString(R.string.download),
                            negativeButtonText = getString(R.string.cancel),
                            listener = DialogInterface.OnClickListener { d, item ->
                                mStoryDetailModel?.let { story ->
                                    OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this, story)
                                    // store the story and start the download
                                    val downloadService = Intent(this@StoryDetailActivityV3,
                                            DownloadService::class.java)

                                    val chapterInfo = info.chapterInfo

                                    chapterInfo.isPurchased = mapPermission?.get(chapterInfo.id) is ReadingAccessInfo.Permanent

                                    val listChapter = listOf(chapterInfo)
                                    downloadService.putExtra("listChapter", DownloadService.ListChapterDisplay(listChapter, listAllChapter) )
                                    startService(downloadService)
                                    isDownloading = true
                                }
                                mStoryDetailAdapter.notifyDataSetChanged()
                            })

                } else {
                    mStoryDetailModel?.let { story ->
                        // store the story and start the download
                        OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this, story)
                        val downloadService = Intent(this@StoryDetailActivityV3, DownloadService::class.java)
                        val chapterInfo = info.chapterInfo

                        chapterInfo.isPurchased = mapPermission?.get(chapterInfo.id) is ReadingAccessInfo.Permanent

                        val listChapter = listOf(chapterInfo)
                        downloadService.putExtra("listChapter", DownloadService.ListChapterDisplay(listChapter, listAllChapter) )
                        startService(downloadService)
                        isDownloading = true
                    }
                    mStoryDetailAdapter.notifyDataSetChanged()
                }
            } else {
                // When the gate refuses, the chapter's complete flag is cleared.
                info.chapterInfo.isCompleteDownload = false
            }
        }
    }

    /**
     * Runs the action at once on a non-mobile connection, or after the user confirms the mobile
     * data dialog.
     */
    private fun check4G(function: () -> Unit ) {
        if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
            AlertDialogExtension.setAlertDialog(this,
                    title = "",
                    message = getString(R.string.you_have_download_on_mobile_network),
                    hasNegativeButton = true,
                    positiveButtonText = getString(R.string.download),
                    negativeButtonText = getString(R.string.cancel),
                    listener = DialogInterface.OnClickListener { _, _ ->
                        function()
                    }
            )

        } else {
            function()
        }
    }

    /**
     * Builds the four tabs in a four-column grid with the description tab selected. Selecting a
     * tab collapses the app bar and scrolls to the first row of that tab's view type. Any title
     * other than description, review or ebook maps to the chapter header.
     */
    private fun generateTabLayout() {
        mTabData = TabNVPLayoutAdapter()
        binding.recyclerViewTab.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.recyclerViewTab.adapter = mTabData

        mTabData?.setDataItem(listOf(TabNVPModel(TabStoryType.DESC.title, true),
                TabNVPModel(TabStoryType.REVIEW.title),
                TabNVPModel(TabStoryType.EBOOK.title),
                TabNVPModel(TabStoryType.CHAPTER.title)))

        mTabData?.setOnItemClickListener(object : TabNVPLayoutAdapter.TabListener {

            override fun onSelect(data: TabNVPModel) {
                binding.appBar.setExpanded(false)
                mTabData?.tabSelect(data.title)

                when (data.title) {
                    TabStoryType.DESC.title -> findIndexViewType(0)
                    TabStoryType.REVIEW.title -> findIndexViewType(ViewTypeValue.RATING_REVIEW.value)
                    TabStoryType.EBOOK.title -> findIndexViewType(ViewTypeValue.PROMOTION_EBOOK.value)
                    else -> findIndexViewType(ViewTypeValue.CHAPTER_HEADER.value)
                }
            }
        })
    }

    /**
     * Sets one column per remaining tab, and at least one column when the adapter is empty; for
     * example, three tabs give three columns. Does nothing when the tab list does not use a
     * GridLayoutManager.
     */
    fun shiftSpanCountLayoutManager() {
        val numberOfTab = mTabData?.itemCount ?: 0

        val layoutManager = when (val layout = binding.recyclerViewTab.layoutManager) {
            is GridLayoutManager -> layout
            else -> null
        }
        layoutManager?.let { gridLayoutManager ->
            gridLayoutManager.spanCount = if (numberOfTab == 0) 1 else numberOfTab
        }
    }

    /**
     * The optional dismiss listener is attached before the sheet is shown.
     */
    private fun showErrorDialog(error_title: String? = null, error_message: String, listener: DialogInterface.OnDismissListener? = null) {
        ErrorBottomSheetDialogFragment.newInstance(error_title, error_message).apply {
            setOnDismissListener(listener)
        }.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    override fun getScreenName(): String {
        return "StoryDetailActivityV3"
    }

    /**
     * Bundles the colours and drawables used to style the toolbar into one value.
     */
    data class ToolbarProperties(var textColor: Int
                                 , var colorFilter: ColorFilter
                                 , var gradientDrawable: GradientDrawable?
                                 , var bgDrawable: ColorDrawable?)
}
