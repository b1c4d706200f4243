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

class ComicDetailActivity : BaseActivity() {

    lateinit var binding: ActivityComicDetailBinding

    private val mProgressDialog: TransparentProgressDialog by lazy {
        TransparentProgressDialog(this)
    }

    internal val translucentLoadingDialog by translucentLoadingDialog()

    private var mCurrentPosition: Int = 0

    /**
     * The model is passed in once, on first access. Later assignments to mStoryDetailModel do not
     * reach this constructor call.
     */
    internal val mComicDetailAdapter: ComicDetailAdapter by lazy {
        ComicDetailAdapter(mStoryDetailModel, supportFragmentManager).apply {
            setEnableIconDownload(true)
        }
    }
    private var mIsPreview: Boolean = false

    private val linearLayoutManager = PreventCrashLinearManager(this, LinearLayoutManager.VERTICAL, false)

    private var mCoinAfterDiscount: Int = 0
    private var isTrackedStoryBanner: Boolean = false
    var paywallInfo: PaywallInfo? = null
    private var mTabData: TabNVPLayoutAdapter? = null

    private var mMenu: Menu? = null
    internal var isDownloading: Boolean = false
    /**
     * Read from the intent on every access, so it follows setIntent. It is null when the extra is
     * absent.
     */
    internal val mChapterID: String?
        get() = intent.getStringExtra(CHAPTER_ID_KEY)
    private var isPinto: Boolean = false
    private var isEditMode: Boolean = false

    /**
     * Reading this before it is assigned throws IllegalStateException.
     */
    internal var storyId: String by Delegates.notNull()
        private set
    private var storyName: String by Delegates.notNull()

    private val shouldNavigateToComment: Boolean
        get() = orFalse(intent?.getBooleanExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, false))

    /**
     * Defaults to true when the extra is absent, unlike shouldNavigateToComment, which defaults to
     * false.
     */
    private val shouldShowAskReadNewChapterDialog: Boolean
        get() = orFalse(intent?.getBooleanExtra(EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG, true))

    internal val mainScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }
    private var mapPermission: Map<String, ReadingAccessInfo>? = emptyMap()
    internal var mStoryDetailModel: StoryDetailModel? = null

    internal val mViewModel: StoryDetailViewModel by viewModel()

    private var listAllChapter: List<ChapterModel> = emptyList()
    private var showAllContent: Boolean = true
    /**
     * New ids are generated for each instance, so they differ after recreation and must not be
     * stored across instances.
     */
    private val MENU_START_OVER = ViewCompat.generateViewId()
    private val MENU_DELETE_OFFLINE_CONTENT = ViewCompat.generateViewId()

    internal val userInfoModel: UserInfoModel?
        get() = AppConfig.getInstance().userInfoModel

    private val autoPriceStoryInteractor: AutoPriceStoryInteractor by lazy { AutoPriceStoryInteractor() }

    // Hands download state changes over to the offline handler thread, keeping only the latest one.
    var observerDownload: Observer<List<WorkInfo>> = Observer { allWork ->
        handlerOffline.removeMessages(MSG_UPDATE_CHAPTER_DETAIL)
        val message = Message()
        message.what = MSG_UPDATE_CHAPTER_DETAIL
        message.obj = allWork
        handlerOffline.sendMessage(message)
    }

    private var isScrollToTop = false
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        // Any extra that is not an AmplitudeBundle, including a missing one, gives null instead of
        // a failed cast.
        when (val serializable = intent?.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE)) {
            is AmplitudeBundle -> serializable
            else -> null
        }
    }
    /**
     * The explicit extra wins over the bundle's source. The result is null when both are absent.
     */
    private val eventSource: String? by lazy {
        intent?.getStringExtra(EXTRA_EVENT_SOURCE)
            ?: amplitudeExtraBundle?.source?.source
    }
    private val recommend: String? by lazy { intent?.getStringExtra(EXTRA_EVENT_RECOMMEND) }

    /**
     * Any exception reaching this handler is ignored.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    private val reviewViewModel: ReviewViewModel by viewModel { parametersOf() }
    /**
     * Registered in a field initializer because registration must happen before the activity is
     * started. The result is ignored.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
    }

    internal var menuOption: List<MenuListItem> = ArrayList()


    private var userState: StoryUserStateInfo? = null
    internal var newChapterNotificationBottomSheetDialog: NewChapterNotificationBottomSheetDialog? = null

    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            Timber.d(state.toString())
            // While a refresh is running, the enabled state is left alone so the running refresh
            // is not cut off. Otherwise pull-to-refresh is allowed only when the app bar is fully
            // expanded.
            if (binding.swipeRefreshLayout.isRefreshing) return
            binding.swipeRefreshLayout.isEnabled = state == State.EXPANDED
        }
    }

    /**
     * Built during field initialization, so the app's handler thread must already exist when this
     * activity is constructed. Its work runs on that thread's looper, off the main thread.
     */
    private var handlerOffline: ComicDetailHandlerOffline = ComicDetailHandlerOffline(
        this,
        TunwalaiApp.getHandlerThread().looper,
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

        const val REQ_COMMENT = 3232

        const val EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG"

        const val REFRESH_CHAPTER_REQUEST_CODE = 8

        // Kept distinct from MSG_SAVE_CURRENT_TO_DATABASE so removing pending chapter-detail
        // updates never drops a pending save.
        private const val MSG_UPDATE_CHAPTER_DETAIL = 324

        private const val MSG_SAVE_CURRENT_TO_DATABASE = 325

        private const val SPAN_COUNT = 2

        private const val KEY_ALERT_TO_ADD_FAV = "ALERT_ID_FAV"
        const val REQUEST_CLOSE_ADS = 274

    }

}
