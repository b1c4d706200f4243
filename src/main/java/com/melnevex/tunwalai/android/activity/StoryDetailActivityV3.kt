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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class StoryDetailActivityV3 : BaseActivity() {

    private lateinit var binding: ActivityStoryDetail5Binding

    /**
     * Read on every access, so it always reflects the activity's current intent.
     */
    private val mChapterID: String?
        get() = intent.getStringExtra(CHAPTER_ID_KEY)

    private val shouldNavigateToComment: Boolean
        get() = intent?.getBooleanExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, false).orFalse()

    /**
     * The extra defaults to true, but a null intent yields false through orFalse.
     */
    private val shouldShowAskReadNewChapterDialog: Boolean
        get() = intent?.getBooleanExtra(EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG, true).orFalse()

    private var userState: StoryUserStateInfo? = null

    private var isPinto = false

    private var mStoryDetailModel: StoryDetailModel? = null
    private var mIsPreview = false
    private var isEbook = false

    private val mProgressDialog: TransparentProgressDialog by lazy {
        TransparentProgressDialog(this)
    }

    private val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Built on first access with whatever mStoryDetailModel holds at that moment; reassigning the
     * field later does not reach this constructor argument.
     */
    private val mStoryDetailAdapter: StoryDetailAdapterV3 by lazy {
        StoryDetailAdapterV3(mStoryDetailModel, supportFragmentManager).apply {
            setEnableIconDownload(true)
        }
    }

    private val linearLayoutManager = PreventCrashLinearManager(this, RecyclerView.VERTICAL, false)
    private var mTabData: TabNVPLayoutAdapter? = null

    /**
     * Reading either value before it is assigned throws IllegalStateException.
     */
    private var storyId: String by Delegates.notNull()
    private var storyName: String by Delegates.notNull()

    private var isEditMode = false

    // Runs on the app's background handler thread
    private var handlerOffline = object : Handler(TunwalaiApp.handlerThread.looper) {}
    private var isDownloading = false
    private var mMenu: Menu? = null

    private val mainScope: CoroutineScope by lazy { MainScope() }

    private var isTrackedStoryBanner = false
    private var mapPermission: Map<String, ReadingAccessInfo>? = emptyMap()

    private val mViewModel: StoryDetailViewModel by viewModel()

    private var listAllChapter = emptyList<ChapterModel?>()
    private var showAllContent = true

    private var isScrollToTop = false

    /**
     * Generated per activity instance, so these ids cannot clash with resource ids but must not be
     * persisted or compared across instances.
     */
    private val MENU_START_OVER: Int = ViewCompat.generateViewId()
    private val MENU_DELETE_OFFLINE_CONTENT: Int = ViewCompat.generateViewId()

    private var newChapterNotificationBottomSheetDialog: NewChapterNotificationBottomSheetDialog? =
        null

    private var mCurrentPosition = 0
    private var mCoinAfterDiscount = 0

    private val autoPriceStoryInteractor: AutoPriceStoryInteractor by lazy {
        AutoPriceStoryInteractor()
    }

    private val amplitudeExtraBundle by lazy {
        // Null when the extra is missing or is not an AmplitudeBundle.
        intent?.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as? AmplitudeBundle
    }

    /**
     * An explicit source extra wins over the source inside the Amplitude bundle; null when neither
     * is present.
     */
    private val eventSource: String? by lazy {
        intent?.getStringExtra(EXTRA_EVENT_SOURCE) ?: amplitudeExtraBundle?.source?.source
    }

    private val recommend: String? by lazy {
        intent?.getStringExtra(EXTRA_EVENT_RECOMMEND)
    }

    /**
     * Logs coroutine failures instead of letting them reach the thread's uncaught-exception
     * handler, wherever this handler is installed.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

    private val reviewViewModel: ReviewViewModel by viewModel { parametersOf() }

    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * reaches STARTED; the result is ignored.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { }

    private var paywallInfo: PaywallInfo? = null

    /**
     * Drops any update still queued before posting the new one, so a burst of WorkManager changes
     * leaves only the newest work list waiting on the background thread.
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

    private var menuOption: MutableList<MenuListItem> = ArrayList()

    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            Timber.d(state.toString())
            // While a refresh is running, the enabled state is left alone, so collapsing the app
            // bar cannot switch off the swipe layout mid-refresh.
            if (binding.swipeRefreshLayout.isRefreshing) return
            // Pull-to-refresh is allowed only when the app bar is fully expanded, so a downward
            // drag while collapsed scrolls instead of refreshing.
            binding.swipeRefreshLayout.isEnabled = state == State.EXPANDED
        }
    }

    /**
     * Fetched from AppConfig on every access rather than cached.
     */
    private val userInfoModel: UserInfoModel? get() = AppConfig.getInstance().userInfoModel

    fun getPaywallInfo(): PaywallInfo? {
        return this.paywallInfo
    }

    fun setPaywallInfo(paywallInfo: PaywallInfo?) {
        this.paywallInfo = paywallInfo
    }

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

        private const val REPORT = "REPORT"
        private const val DELETE_DOWNLOAD = "DELETE_DOWNLOAD"
        private const val DOWNLOAD = "DOWNLOAD"
        private const val ADD_TO_TUNLIST = "ADD_TO_TUNLIST"
        private const val SHOW_ALL_CHAPTER = "SHOW_ALL_CHAPTER"
        private const val SHARE = "SHARE"
        private const val START_READING = "START_READING"
    }
}
