/*
 * Runs the comic reader screen. It restores a story from a JSON file in app storage, fetches every
 * chapter with statistics when the cached list is shorter than the story, and then hands pages to
 * a SlidingPageLayout whose adapter supplies the page fragments. Page and state callbacks from
 * that layout write the position, state and chapter into NovelReaderViewModel, and the toolbar,
 * bottom bar, progress slider, scroll locks and auto-purchase icon react to it. On collapsed and
 * end pages a recommendation list is built from writer, ebook and story requests and trimmed to
 * the list's height. RxJava requests go into compositeDisposable, and coroutine work runs in a
 * SupervisorJob scope that onDestroy cancels.
 */
package com.melnevex.tunwalai.android.activity

import android.view.ActionMode
import androidx.activity.viewModels
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.databinding.ComicReaderBinding
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkWorker
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderActionPopUpWindow
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import io.reactivex.Maybe
import java.io.File
import java.nio.charset.Charset
import org.apache.commons.io.FileUtils
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonSyntaxException
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserPref
import java.io.IOException
import model.NovelMode
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.slider.BaseOnSliderTouchListener
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.utils.Util
import java.util.ArrayList
import androidx.lifecycle.lifecycleScope
import com.melnevex.admobmediator.ObAppodealSdk
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.caller.IntersititalCaller
import com.melnevex.library.ads.com.melnevex.library.ads.view.ObIntersititalAdsDialogFragment
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.bottomsheet.ReaderAdjustBottomSheet
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.orFalse
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseIntResultModel
import com.melnevex.shared.models.WriterModel
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter.ViewType
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import android.net.Uri
import android.provider.Settings
import android.view.MotionEvent
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.shared.models.v2.chapter.ReqAutoPurchaseToggle
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheetModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import io.reactivex.Single
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.DialogFragment
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.toJSONObject

/**
 * Open so subclasses can replace the open hooks: isDisableAds, initBasicInformation,
 * loadStoryDetail, setupShowAllChapter, loadChapterList, initSlidePagerAdapter and
 * openTocActivity. Through its three interfaces it receives toolbar toggles from pages,
 * schedule-post callbacks (countdown end, schedule button, retry) and the bottom-bar events of the
 * unlock dialog.
 */
open class ComicReaderActivity :  BaseActivity(), ReaderComicToolbarToggleInterface,
    SchedulePostInterface, UnlockChapterDialogFragment.OnBottomBarListener {
    /**
     * Inflated in onCreate before any other setup, and every view access below goes through it;
     * paddingCla is lazy and so must not be read before that.
     */
    lateinit var binding: ComicReaderBinding

    /**
     * Last reading progress from readProgress, or null after a null emission; showToolbar reuses
     * it to recompute shouldShowGoToTop without waiting for a new emission.
     */
    var mProgress: ReadedInfo? = null
    /**
     * Index of the shown chapter in mChapterModelArrayList. It is seeded from
     * READER_SELECTED_POSITION_KEY, replaced by the EXTRA_CHAPTER_ID lookup after a full fetch,
     * and updated by page callbacks and table-of-contents results. Several methods index the list
     * with it directly, so it has to stay between 0 and the list size minus one.
     */
    var mSelectedPosition = 0
    /**
     * Sent to ReaderAdjustBottomSheet as its orientation-mode flag. checkShowSetting and
     * checkContentEvent set it true for chat or tap-style fragments, and checkContentEvent also
     * sets it in the error state. It is cleared when settings are hidden or after a
     * table-of-contents result.
     */
    private var isOrientaionMode: Boolean = true
    /**
     * Set from the second argument of toggleToolbar, with null counting as false; showToolbar
     * shows layoutProgress only when this is true and the orientation is horizontal.
     */
    private var isShowProgress: Boolean = true
    /**
     * True only while the last toolbar mode emitted by the view model was SHOW.
     */
    private var isForceShowToolbar: Boolean? = false
    /**
     * Raised when the user touches or drags the progress slider.
     */
    private var shouldIgnoreScrollListener = false
    /**
     * Coin and key auto-purchase options last saved in AutoPurchaseBottomSheet. Every
     * toggleAutoPurchase call in this class passes both, including the calls that switch auto
     * purchase off.
     */
    private var isCoinAP: Boolean = false
    private var isKeyAP: Boolean = false

    // The getter always reads the current chapter from the view model; the setter only stores the value locally.
    var chapterId: String? = null
        get() = mViewModel.currentChapterId.value
    /**
     * Current coin balance with comma grouping, set by requestCoinBalance; stays null until that
     * request succeeds.
     */
    private var coinBalance: String? = null

    /**
     * Mirror of the view model's autoPurchase value that drives iconChecked. While it is null the
     * check mark is left as it is, and showAutoPurchaseDialog passes no model to the sheet.
     */
    private var isAutoPurchaseOn: Boolean? = false
    /**
     * The text-selection ActionMode being customised. It is non-null between onActionModeStarted
     * and onActionModeFinished, which stops a second start from rebuilding the menu.
     */
    private var mode: ActionMode? = null
    /**
     * At most one popup is kept: showReaderActionPopupWindow dismisses the old one before creating
     * another, and toggleToolbar(false) leaves the toolbar up while it is showing.
     */
    private var readerActionPopUpWindow: ReaderActionPopUpWindow? = null
    var readerThemeController: ReaderThemeUIThemeController? = null
    var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
    /**
     * Brightness on the system 0 to 255 scale. Window brightness is this value divided by 255, so
     * 128 gives about 0.5 and 255 gives full brightness.
     */
    private var brightnessLevel = 0
    /**
     * Lock flags of the current page (next, previous), saved when text selection starts so
     * onActionModeFinished can put them back; null outside a selection.
     */
    private var currentLockScrollValue: Pair<Boolean, Boolean>? = null
    /**
     * True when the reader is at least 98% through the chapter with the toolbar showing, outside
     * chat chapters; reset whenever the page leaves the expanded state.
     */
    var shouldShowGoToTop = false



    /**
     * Found in initAdsRect. onCreate runs initView before initValue, and initValue calls initAd,
     * so the listener and ad group are set on the view found here.
     */
    private var obMrecView: ObMRECView? = null

    /**
     * Defaults to true when the caller gave no value. When set, initBasicInformation fetches every
     * chapter if the cached list is short.
     */
    val showAllChapter by lazy {
        intent.getBooleanExtra(KEY_SHOW_ALL_CHAPTER, true)
    }

    /**
     * Names the cached story file that loadStoryDetail reads ("<id>.ob" in filesDir) and is passed
     * on to the table of contents.
     */
    private val storyId by lazy {
        intent?.getStringExtra(EXTRA_STORY_ID)
    }


    /**
     * When true, initAd hides the rectangle ad area even for users who see ads.
     */
    private val isPurchased by lazy {
        intent.getBooleanExtra(EXTRA_IS_PURCHASED, false)
    }

    val mViewModel: NovelReaderViewModel by viewModels()
    /**
     * Lenient parser for the cached story JSON that saveStoryDetail writes with StoryGsonBuilder.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .setLenient()
            .create()
    }

    /**
     * Last mode from toolbarToggleSubject, and toggleToolbar branches on it. It starts as TOGGLE,
     * so taps flip the toolbar until another mode arrives.
     */
    private var mToolbarMode = NovelReaderViewModel.ToolbarMode.TOGGLE
    /**
     * Adapter for the recommendation list on collapsed and end pages; the sections it shows come
     * from recommendList through setRecommendList.
     */
    private val recommendAdapter by lazy {
        ReaderRecommendAdapter()
    }
    /**
     * Sections that have data so far, added as each request succeeds. INFO, NOVEL and EBOOK are
     * added only when absent. setRecommendList copies the list before passing it to a background
     * dispatcher.
     */
    internal val recommendList: MutableList<ViewType> = arrayListOf()

    /**
     * A supervisor job, so one failing child coroutine does not cancel the others. onDestroy
     * cancels it, which ends every coroutine started through scope.
     */
    val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Read from the view model on every access, so it reflects a list that fetchAllChapterV2
     * replaced.
     */
    val mChapterModelArrayList: List<ChapterModel>
        get() = mViewModel.getChapterModelList()

    /**
     * Reads the cached user info. With no user the answer is false, so ads and their tracking stay
     * on.
     */
    open fun isDisableAds(): Boolean {
        val userInfoModel: UserInfoModel? = AppConfig.getInstance().userInfoModel
        return userInfoModel?.isDisableAds ?: false
    }

    // Saves the reading position in the background when the reader goes out of view.
    override fun onStop() {
        // Queues a one-time WorkManager job that carries the user id, story id and current
        // chapter. The chapter id is parsed to Int, so a missing or non-numeric id becomes null.
        // WorkManager keeps queued work across process death, so the save can run after this
        // activity is gone.
        val data = Data.Builder().apply {
            putAll(
                mapOf(
                    "melnevexId" to UserStorage.melnevexIdOrNull,
                    "storyId" to mViewModel.storyDetailModel.value?.id,
                    "chapterId" to chapterId?.toIntOrNull()
                )
            )
        }.build()

        // The tag groups these saves so WorkManager can find or cancel them together.
        val workRequest = OneTimeWorkRequest.Builder(SaveStoryBookmarkWorker::class.java)
            .setInputData(data)
            .addTag("save_story_bookmark")
            .build()

        WorkManager.getInstance(this).enqueue(workRequest)

        super.onStop()
    }

    /**
     * Screen name reported to analytics for this activity.
     */
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.READER_ACTIVITY.screenName
    }

    companion object {
        /**
         * Orientation codes 0 and 1; the reader itself uses SlidingPageLayout.ORIENTATION values.
         */
        const val IS_VERTICAL = 0
        const val IS_HORIZONTAL = 1
        const val READER_SELECTED_POSITION_KEY = "READER_SELECTED_POSITION_KEY"
        /**
         * Request codes handled in onActivityResult. REQ_COMMENT goes to the comment-count branch,
         * REQUEST_TOC_PAGE to the table-of-contents branch, REQUEST_RECOMMEND_ADD_FAV to the
         * adapter refresh, and PERMISSION_WRITE_SETTING to the brightness branch.
         */
        const val REQ_COMMENT = 545
        const val EXTRA_IS_PURCHASED = "ComicReaderActivity.IS_PURCHASED"
        const val EXTRA_CHAPTER_ID = "ComicReaderActivity.EXTRA_CHAPTER_ID"
        const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"
        const val KEY_SHOW_ALL_CHAPTER = "ComicReaderActivity.KEY_SHOW_ALL_CHAPTER"
        /**
         * Result code set after a chapter's comment count changes, so the caller can refresh its
         * comments.
         */
        const val RESULT_REFRESH_COMMENT = 665
        const val EXTRA_STORY_ID = "ComicReaderActivity.EXTRA_STORY_ID"
        /**
         * IS_PREVIEW holds the same string as EXTRA_IS_PREVIEW below, and KEY_SHOW_ALL_CHAPTER the
         * same as EXTRA_SHOW_ALL_CHAPTER, so callers may use either name for these extras.
         */
        const val IS_PREVIEW = "ComicReaderActivity.IS_PREVIEW"
        const val REQUEST_TOC_PAGE = 777
        const val REQUEST_RECOMMEND_ADD_FAV = 888
        private const val PERMISSION_WRITE_SETTING = 1024

        // Action sheet ids of ReaderMoreAction: RESTARTREAD, GOTOP and GOFIRSTPAGE.
        private const val FLAG_READ_IN_NEWCHAT = 2
        private const val FLAG_GOTO_TOP = 3
        private const val FLAG_GOTO_FIRSTPAGE = 4

        private const val EXTRA_IS_PREVIEW = "ComicReaderActivity.IS_PREVIEW"
        private const val EXTRA_SHOW_ALL_CHAPTER = "ComicReaderActivity.KEY_SHOW_ALL_CHAPTER"
        /**
         * Builds a reader launch. With a chapterId the reader opens at that chapter once the list
         * is known. With null it opens at READER_SELECTED_POSITION_KEY, which this builder does
         * not set, so at position 0.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            storyId: String,
            chapterId: String?,
            isPreview: Boolean,
            showAllChapter: Boolean,
            isPurchased: Boolean,
            shouldNavigateToComment: Boolean = false
        ): Intent {
            val intent = Intent(context, ComicReaderActivity::class.java)
            intent.putExtra(EXTRA_STORY_ID, storyId)
            intent.putExtra(EXTRA_CHAPTER_ID, chapterId)
            intent.putExtra(EXTRA_IS_PREVIEW, isPreview)
            intent.putExtra(EXTRA_SHOW_ALL_CHAPTER, showAllChapter)
            intent.putExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, shouldNavigateToComment)
            intent.putExtra(EXTRA_IS_PURCHASED, isPurchased)
            return intent
        }
        /**
         * Checks WRITE_SETTINGS with checkSelfPermission; adjustScreenBrightness reads and
         * rewrites system brightness only when this returns true.
         */
        fun isHavePermissions(activity: Activity): Boolean {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Every exit reports RESULT_OK to the caller before the activity closes.
     */
    override fun finish() {
        this.setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Restores the saved orientation and loads the cached story, then decides whether the chapters
     * on hand are enough. If showAllChapter is set and the cached list is shorter than numChapter,
     * it fetches the full list and returns; the adapter is then created in the fetch callback.
     * Otherwise it creates the adapter at once. A position out of range shows an error and
     * finishes.
     */
    open fun initBasicInformation() {
        val orientation = SharePrefUtil.getReaderOrientation(this)
        if (orientation == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            val horizontalOrientation = SharePrefUtil.getReaderHorizontalOrientation(this)
            mViewModel.horizontalMode.onNext(horizontalOrientation)
            // Track colours depend on direction. In left-to-right mode the active track is the
            // read part. In right-to-left mode the slider value is total minus page, so the
            // colours swap. With 20 pages at page 5 the value is 15: the grey active track covers
            // 0..15 and the coloured inactive track covers the 5 read pages at the right end.
            if (horizontalOrientation == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                binding!!.seekbarProgress.trackInactiveTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.colorGray500))
                binding!!.seekbarProgress.trackActiveTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.colorTunwalai700))
            } else {
                binding!!.seekbarProgress.trackInactiveTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.colorTunwalai700))
                binding!!.seekbarProgress.trackActiveTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.colorGray500))
            }
        }
        // Pushing the orientation into orientationMode also sets the arrow icons, through the
        // subscription in onCreate.
        binding!!.slidingPageLayout.setOrientation(orientation)
        mViewModel.orientationMode.onNext(orientation)

        // Shared failure path: a short toast, then finish.
        val showError = {
            Toast.makeText(this, getString(R.string.error_story), Toast.LENGTH_SHORT).show()
            finish()
        }

        // Must run first, because numChapter and the chapter list below come from the story this
        // loads.
        loadStoryDetail()

        setupShowAllChapter()

        // No-op here; subclasses may fill the chapter list before it is measured.
        loadChapterList()

        mSelectedPosition = intent
            ?.getIntExtra("READER_SELECTED_POSITION_KEY", 0) ?: 0

        // Reads the preview flag through the literal string shared by IS_PREVIEW and
        // EXTRA_IS_PREVIEW; a missing extra gives false.
        mViewModel.isPreview.value = intent?.getBooleanExtra("ComicReaderActivity.IS_PREVIEW", false)

        // With no story loaded numChapter counts as 0, so the full fetch is skipped and the range
        // check below decides.
        val storyNumChapter = mViewModel.storyDetailModel.value?.numChapter ?: 0
        val itemCount = mChapterModelArrayList.size
        // Here the position is checked against the story's chapter count, not the shorter cached
        // list. Example: with numChapter 30 and 10 chapters cached, position 12 starts the fetch
        // and position 30 shows the error.
        if (showAllChapter && itemCount < storyNumChapter) {
            if (mSelectedPosition in 0 until storyNumChapter) {
                fetchAllChapterV2()
            } else showError()
            return
        }

        // Without a full fetch the position must fit the list on hand; 10 chapters accept
        // positions 0 to 9.
        if (mSelectedPosition in 0 until itemCount) {
            initSlidePagerAdapter()
        } else showError()
    }

    /**
     * Fetches every chapter and the statistics for all chapters, joins them, stores the result on
     * the story, saves it to the cache file and only then creates the page adapter. Any failure
     * finishes the activity. With no story id it does nothing.
     */
    private fun fetchAllChapterV2() {
        val storyId = mViewModel.storyDetailModel.value?.id ?: return
        CatalogV2API.getApiService().getStoryChaptersV2All(storyId)
            .map { it.data?.items.orEmpty() }
            .zipWith(
                CatalogV2API.getApiService().getChapterAllStatistic(storyId)
                    .map(FetchAllChapterStatisticsMapper)
            ) { list, statistic ->
                ListChaptersModel().apply {
                    items = list.map {
                        it.parseToChapterModel().apply {
                            // Statistics are matched to each chapter by its id.
                            setStatisticFromV2(statistic[it.id])
                        }
                    }.toMutableList()
                }
            }
            .doOnSubscribe {
                // Tracked in compositeDisposable together with this screen's other requests.
                compositeDisposable.add(it)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ListChaptersModel>() {
                override fun onComplete(result: ListChaptersModel) {
                    mViewModel.storyDetailModel.value?.listChaptersModel = result
                    // A requested chapter id takes priority over the saved position. An id that is
                    // not in the fetched list gives -1, and that finishes the activity.
                    intent?.getStringExtra("ComicReaderActivity.EXTRA_CHAPTER_ID")?.let {
                        mSelectedPosition = result.getPosition(it)
                        if (mSelectedPosition == -1) {
                            finish()
                        }
                    }
                    // Writes the full list to the cache file, so the next open of this story finds
                    // every chapter without fetching.
                    saveStoryDetail()
                    initSlidePagerAdapter()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    finish()
                }
            })
    }

    /**
     * The order matters. The binding must exist before initBasicInformation loads the story.
     * initView must find the ad view before initValue starts the ads. The observers registered
     * below read the view model state that the earlier steps set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComicReaderBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // FLAG_SECURE keeps the pages out of screenshots and shows a blank preview in the
        // recent-apps list.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        initBasicInformation()

        initView()

        initValue()

        // Each reset event empties the chapter progress bar.
        mViewModel.resetProgressBar.observe(
            this,
            EventObserver {
                binding!!.progressBarContent.progress = 0
            }
        )
        // Any error event shows a dialog; dismissing it in any way, including OK, closes the
        // reader.
        mViewModel.errorEvent.observe(
            this,
            EventObserver {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.error_please_try_again_later))
                    .setOnDismissListener {
                        finish()
                    }
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        )

        // The event value decides whether the shared loading dialog is shown or hidden.
        mViewModel.showFetchChapterLoading.observe(
            this,
            EventObserver {
                if (it) {
                    ProgressLoadingDialog.show(supportFragmentManager)
                } else {
                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                }
            }
        )

        // Applies toolbar modes from the view model. SHOW and HIDE act only when the toolbar is in
        // the other state. TOGGLE and TOOLBAR_ONLY both fall into the else branch and show the
        // full toolbar. mToolbarMode keeps the mode for toggleToolbar.
        compositeDisposable.add(
            mViewModel.toolbarToggleSubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    {
                        isForceShowToolbar = it == NovelReaderViewModel.ToolbarMode.SHOW
                        mToolbarMode = it
                        when (it) {
                            NovelReaderViewModel.ToolbarMode.SHOW -> {
                                if (binding!!.toolbar.visibility == View.GONE) {
                                    showToolbar()
                                }
                            }
                            NovelReaderViewModel.ToolbarMode.HIDE -> {
                                if (binding!!.toolbar.visibility == View.VISIBLE) {
                                    hideToolbar()
                                }
                            }
                            else -> {
                                showToolbar()
                            }
                        }
                    },
                    { it.printStackTrace() }
                )
        )

        // The bottom-bar arrows follow the orientation: right and left for horizontal paging, down
        // and up for vertical.
        compositeDisposable.add(
            mViewModel.orientationMode.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                            Glide.with(this).load(R.drawable.ic_arrow_right)
                                .into(binding!!.layoutChapterBottomBar.imageViewNext)
                            Glide.with(this).load(R.drawable.ic_arrow_left)
                                .into(binding!!.layoutChapterBottomBar.imageViewPrevious)
                        } else {
                            Glide.with(this).load(R.drawable.ic_arrow_down_black)
                                .into(binding!!.layoutChapterBottomBar.imageViewNext)
                            Glide.with(this).load(R.drawable.ic_arrow_up)
                                .into(binding!!.layoutChapterBottomBar.imageViewPrevious)
                        }
                    },
                    { it.printStackTrace() }
                )
        )

        // Each pair is (page position, locked). shouldLockScrollUp feeds setLockScrollNext, and
        // shouldLockScrollDown below feeds setLockScrollPrevious.
        mViewModel.shouldLockScrollUp.observe(
            this,
            Observer {
                binding!!.slidingPageLayout.setLockScrollNext(it.first, it.second)
            }
        )

        mViewModel.shouldLockScrollDown.observe(
            this,
            Observer {
                binding!!.slidingPageLayout.setLockScrollPrevious(it.first, it.second)
            }
        )

        // Keeps isAutoPurchaseOn and the check mark in step with the view model.
        mViewModel.autoPurchase.observe(this) {
            isAutoPurchaseOn = it
            binding!!.iconChecked.isVisible = it
        }
    }

    /**
     * Writes the story, chapter list included, as JSON to "<id>.ob" in filesDir, the file
     * loadStoryDetail reads. The write runs on the io scheduler, and failures are only printed.
     * Without a story nothing is written.
     */
    @SuppressLint("CheckResult")
    private fun saveStoryDetail() {
        val storyDetailModel = mViewModel.storyDetailModel.value
        if (storyDetailModel == null) {
            return
        } else {
            Maybe.fromCallable<Unit> {
                val storyDetailJson = StoryGsonBuilder().create().toJson(storyDetailModel)
                FileUtils.write(
                        File(this.filesDir, "${storyDetailModel.id}.ob"),
                        storyDetailJson,
                        Charset.forName("utf-8"))
            }.subscribeOn(TunwalaiScheduler.ioScheduler())
                    .doOnSubscribe { compositeDisposable.add(it) }
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe(
                            {},
                            {
                                it.printStackTrace()
                            })
        }
        return
    }

    /**
     * Creates the page adapter, wires the page and state callbacks into the view model and the
     * controls, then moves to the requested chapter. It must run after the chapter list is final,
     * since both callbacks index mChapterModelArrayList.
     */
    open fun initSlidePagerAdapter() {
        slidingPageAdapter = ComicReaderSlidingPageAdapter(this, this@ComicReaderActivity.supportFragmentManager)
        this@ComicReaderActivity.binding.slidingPageLayout.setAdapter(slidingPageAdapter!!)
        binding.slidingPageLayout.setOnPageChangeListener(object : SlidingPageLayout.OnPageChangeListener {
            override fun onStateChange(state: SlidingPageLayout.STATE) {
                mViewModel.slidingPageLayoutState.onNext(state)
                // DRAGGING is not recorded, so this callback stores only settled states: EXPANDED,
                // then DRAGGING, then COLLAPSED_NEXT leaves lastState EXPANDED and currentState
                // COLLAPSED_NEXT.
                if (state != SlidingPageLayout.STATE.DRAGGING) {
                    mViewModel.lastState = mViewModel.currentState
                    mViewModel.currentState = state
                }
                // Hide the reader controls before showing the recommend / end page
                if (state != SlidingPageLayout.STATE.EXPANDED) {
                    val transition = TransitionSet()
                    transition.addTransition(Fade(Fade.OUT)
                            .addTarget(binding.toolbar)
                            .addTarget(binding.layoutChapterBottomBar.root)
                            .addTarget(binding.progressBarContent)
                            .addTarget(binding.layoutProgress))
                    transition.duration = 150
                    TransitionManager.beginDelayedTransition(binding.layoutRoot, transition)
                    binding.toolbar.visibility = View.GONE
                    binding.layoutChapterBottomBar.root.visibility = View.GONE
                    binding.progressBarContent.visibility = View.GONE
                    binding.buttonBack.visibility = View.GONE
                    binding.layoutProgress.visibility = View.GONE
                    // Leaving the expanded page clears the go-to-top prompt.
                    shouldShowGoToTop = false
                }
                when (state) {
                    SlidingPageLayout.STATE.EXPANDED -> {
                        // Ends the pending fade so that checkContentEvent's visibility changes
                        // apply directly.
                        TransitionManager.endTransitions(binding.layoutRoot)
                        // The title and chapter id come from the chapter at mSelectedPosition.
                        val selectedPosition = mChapterModelArrayList[mSelectedPosition]
                        binding.textViewToolbarTitle.text = selectedPosition.name ?: ""
                        chapterId = selectedPosition.id
                        checkContentEvent()
                        // The recommendation sections are recomputed 100 ms later;
                        // calculateRecyclerViewSpace fits them into the list's current height.
                        binding.recyclerViewWriterStory.postDelayed({
                           setRecommendList()
                        }, 100)

                    }
                    // End page: settings are hidden, the recommend screen is tagged, ad
                    // impressions are tracked only for users who see ads, and the read-more
                    // buttons give way to a back button.
                    SlidingPageLayout.STATE.END_PAGE -> {
                        mViewModel.shouldShowSettingSubject.onNext(false)
                        GATrackingController.getInstant().tagScreenAnalytic(this@ComicReaderActivity, GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName)
                        if (!isDisableAds()) {
                            EventTrackingController.trackOpenScreenToFirebase(this@ComicReaderActivity, "open_recommend")
                            EventTrackingController.trackEventToFirebase(this@ComicReaderActivity, "ads_recommend_banner_impression", "appodeal", "appodeal", "appodeal")
                        }
                        binding.layoutReadMore.visibility = View.GONE
                        binding.layoutReadMoreHorizontal.visibility = View.GONE
                        binding.layoutReadMoreHorizontalRl.visibility = View.GONE
                        binding.buttonBack.visibility = View.VISIBLE
                    }
                    // Collapsed pages show one read-more control per layout. Vertical shows
                    // layoutReadMore, horizontal left-to-right shows layoutReadMoreHorizontal, and
                    // horizontal right-to-left shows layoutReadMoreHorizontalRl. In horizontal
                    // mode layoutReadMore becomes INVISIBLE and keeps its space, while the unused
                    // horizontal variants are GONE.
                    SlidingPageLayout.STATE.COLLAPSED_NEXT,
                    SlidingPageLayout.STATE.COLLAPSED_PREVIOUS -> {
                        mViewModel.shouldShowSettingSubject.onNext(false)
                        GATrackingController.getInstant().tagScreenAnalytic(this@ComicReaderActivity, GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName)
                        if (!isDisableAds()) {
                            EventTrackingController.trackOpenScreenToFirebase(this@ComicReaderActivity, "open_recommend")
                            EventTrackingController.trackEventToFirebase(this@ComicReaderActivity, "ads_recommend_banner_impression", "appodeal", "appodeal", "appodeal")
                        }
                        binding.layoutReadMore.visibility = if ((mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL))
                            View.INVISIBLE else View.VISIBLE
                        val isHorizontalLR = if ((mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL
                                        && mViewModel.horizontalMode.value == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR)) View.VISIBLE else View.GONE
                        binding.layoutReadMoreHorizontal.visibility = isHorizontalLR
                        val isHorizontalRL = if ((mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL
                                        && mViewModel.horizontalMode.value == SlidingPageLayout.HORIZONTAL_ORIENTATION.RL)) View.VISIBLE else View.GONE
                        binding.layoutReadMoreHorizontalRl.visibility = isHorizontalRL
                    }
                    else -> Unit
                }
            }

            // Called when the shown page changes. lastPosition gets the old currentPosition before
            // it is overwritten, so moving from 3 to 4 leaves lastPosition 3 and currentPosition
            // 4. On the first call currentPosition has no value and lastPosition is left alone.
            override fun currentPage(position: Int) {
                if (mViewModel.currentPosition.hasValue()) {
                    mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
                }
                mSelectedPosition = position
                val selectedPosition = mChapterModelArrayList[mSelectedPosition]
                mViewModel.currentPosition.onNext(position)
                chapterId = selectedPosition.id ?: ""
                binding.textViewToolbarTitle.text = selectedPosition.name ?: ""
                // Greys out the previous or next control at the ends of the list.
                disableControlChapter(position)
                val selectedFragment = slidingPageAdapter?.getCurrentFragment()
                // Only ComicReaderFragment pages get a schedule listener, bound to this activity
                // and that fragment.
                if (selectedFragment != null && (selectedFragment is ComicReaderFragment)) {
                    selectedFragment.setScheduleEventListener(ComicReaderActivityScheduleChapterListener(this@ComicReaderActivity, selectedFragment))
                    return
                } else return
            }
        })
        // A chapter id in the intent picks the start page by lookup. Without a chapter list the
        // position is 0, and an id that is not in the list (-1) finishes the activity. Without the
        // extra, the page at mSelectedPosition is used.
        intent?.getStringExtra("ComicReaderActivity.EXTRA_CHAPTER_ID")
                ?.let { chapterId ->
                    val position = mViewModel.storyDetailModel.value?.listChaptersModel?.getPosition(chapterId)
                            ?: 0
                    if (position == -1) {
                        finish()
                        return@let
                    }
                    binding.slidingPageLayout.setCurrentPosition(position)
                }
                ?: binding.slidingPageLayout.setCurrentPosition(mSelectedPosition)

        binding.slidingPageLayout.addDraggableArea(R.id.layout_root_bottom )
    }

    /**
     * Colours the previous and next controls with the reader mode's font colour and greys out the
     * one that would leave the list. Position 0 disables previous and the last index disables
     * next. With a single chapter, position 0 matches the first branch, so next stays enabled.
     * Example: 5 chapters at position 4 enables previous and greys out next.
     */
    private fun disableControlChapter(position: Int) {


        // Check font mode
        val fontMode = readerThemeController?.readerMode
        var fontColor = ContextCompat.getColor(this, R.color.reader_font_mode_normal)
        if (fontMode != null) {
            when (fontMode) {
                1 -> {
                    fontColor = ContextCompat.getColor(this, R.color.reader_font_mode_night)
                }
                3 -> {
                    fontColor = ContextCompat.getColor(this, R.color.reader_font_mode_gray)
                }
                4 -> {
                    fontColor = ContextCompat.getColor(this, R.color.reader_font_mode_image)
                }
            }
        }

        when (position) {
            0 -> {
                binding.layoutChapterBottomBar.clPrevious.isClickable = false
                binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
                binding.layoutChapterBottomBar.textViewPrevious.setTextColor(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
                binding.layoutChapterBottomBar.clNext.isClickable = true
                binding.layoutChapterBottomBar.imageViewNext.setColorFilter(fontColor)
                binding.layoutChapterBottomBar.textViewNext.setTextColor(fontColor)
            }
            mChapterModelArrayList.size - 1 -> {
                binding.layoutChapterBottomBar.clPrevious.isClickable = true
                binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(fontColor)
                binding.layoutChapterBottomBar.textViewPrevious.setTextColor(fontColor)
                binding.layoutChapterBottomBar.clNext.isClickable = false
                binding.layoutChapterBottomBar.imageViewNext.setColorFilter(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
                binding.layoutChapterBottomBar.textViewNext.setTextColor(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
            }
            else -> {
                binding.layoutChapterBottomBar.clPrevious.isClickable = true
                binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(fontColor)
                binding.layoutChapterBottomBar.textViewPrevious.setTextColor(fontColor)
                binding.layoutChapterBottomBar.clNext.isClickable = true
                binding.layoutChapterBottomBar.imageViewNext.setColorFilter(fontColor)
                binding.layoutChapterBottomBar.textViewNext.setTextColor(fontColor)
            }
        }

    }

    /**
     * Reads "<storyId>.ob" from filesDir. If the read fails, for example because the file is
     * missing, the error is printed and the view model keeps its story. Unreadable JSON shows an
     * error and finishes. After parsing, the user's read information for the story is loaded.
     */
    open fun loadStoryDetail() {
        val jsonString = try {
            val file = File(filesDir, "$storyId.ob")
            // Apache Commons IO throws an IOException when the file is missing or unreadable, and
            // the catch turns that into null.
            FileUtils.readFileToString(file, Charset.forName("utf-8"))
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

        if (!jsonString.isNullOrEmpty()) {
            try {
                val storyDetail: StoryDetailModel = gson.fromJson(jsonString, StoryDetailModel::class.java)
                mViewModel.storyDetailModel.value = storyDetail
                // Without a signed-in user id, stop here
                val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: return
                // Read information is stored per user id and story id.
                mViewModel.listReadInfo.value =
                    UserPref.getReadInformation(this, userId, storyDetail.id)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                Toast.makeText(
                    this,
                    getString(R.string.text_error),
                    Toast.LENGTH_LONG
                ).show()
                finish()
                return
            }
        }
        // Registered only when the method did not return early above.
        mViewModel.resetProgressBar.observe(this, EventObserver {
            binding.progressBarContent.progress = 0
        })
    }

    /**
     * Hands the intent flag to the view model; subclasses may override this.
     */
    open fun setupShowAllChapter() {
        mViewModel.showAllChapter = showAllChapter
    }

    /**
     * Subscribes to shouldShowSettingSubject. True shows the settings controls and sets
     * isOrientaionMode from the current page's fragment, or, when no fragment exists yet, from the
     * chapter's content type and the user's saved novel mode. False hides the controls. Each call
     * adds a new subscription; initValue calls it once.
     */
    fun checkShowSetting() {
        compositeDisposable.add(
            mViewModel.shouldShowSettingSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it == true) {
                            val readerFragment =
                                slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition())
                            // With a fragment, only chat and tap-style readers count. Without one,
                            // a chat chapter or a saved NOVEL_TAP mode counts.
                            readerFragment?.also { fragment ->
                                isOrientaionMode = fragment is ChatReaderFragment || fragment is NovelTapReaderFragment
                            } ?: kotlin.run {
                                isOrientaionMode =
                                    (mViewModel.currentChapterMode == DisplayContent.ContentType.CHAT
                                            || UserPref.getNovelMode(
                                        this,
                                        UserStorage.getMelnevexId() ?: ""
                                    ) == NovelMode.NOVEL_TAP)
                            }
                            binding.layoutChapterBottomBar.clAdjust.visibility = View.VISIBLE
                            binding.iconMore.visibility = View.VISIBLE
                            binding.iconAutoPurchase.visibility = View.VISIBLE
                            isAutoPurchaseOn?.let {
                                binding.iconChecked.visibility =
                                    if (it) View.VISIBLE else View.GONE
                            }
                            binding.iconAddToLib.visibility = View.VISIBLE
                        } else {
                            isOrientaionMode = false
                            binding.layoutChapterBottomBar.clAdjust.visibility = View.GONE
                            binding.iconAutoPurchase.visibility = View.GONE
                            binding.iconChecked.visibility = View.GONE
                            binding.iconAddToLib.visibility = View.GONE
                        }
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * Copies currentState and currentPosition into lastState and lastPosition, as page changes do.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.lastState = mViewModel.currentState
        if (mViewModel.currentPosition.hasValue()) {
            mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
        }
    }

    /**
     * Deletes this story's folder under cacheDir (getFolder creates it first if it is missing) and
     * cancels the coroutines started through scope.
     */
    override fun onDestroy() {
        getFolder().deleteRecursively()
        job.cancel()
        super.onDestroy()
    }

    // Trigger when text selection changes
    override fun onActionModeStarted(mode: ActionMode?) {
        // Only the first mode of a selection is customised; starts that come while one is active
        // go straight to super.
        if (this.mode == null) {
            this.mode = mode
            // The menu is cleared, so share quote is the only action offered. Its handler calls
            // onActionModeFinished directly, which restores the scroll locks and clears this.mode.
            mode?.menu?.let { menu ->
                menu.clear()

                // Add share quote action
                menu.add(getString(R.string.share_quote_title)).setOnMenuItemClickListener {
                    // Trigger share quote
                    (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition()) as? ComicReaderFragment)?.shareQuote()
                    // Finish show select view (Native)
                    mode?.let { onActionModeFinished(it) }
                    true
                }
                // invalidateContentRect exists from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Change position of show select view
                    mode?.invalidateContentRect()
                }
                (slidingPageAdapter?.getCurrentFragment() as? ComicReaderFragment)?.let {
                    if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    // Disable scrolling
                        it.setEnableScrolling(false)

                    // The page's own lock flags are saved, then both directions are locked, so the
                    // selection stays inside this chapter's page.
                    currentLockScrollValue =
                        binding.slidingPageLayout.getLockScrollValue(mSelectedPosition)
                    // Disable scroll previous and next content
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, true)
                }
            }
        }
        super.onActionModeStarted(mode)
    }

    // Trigger when close select view
    override fun onActionModeFinished(mode: ActionMode) {
        // mode is cleared so the next selection is customised again. The saved flags are restored,
        // or unlocked when none were saved.
        this.mode = null
        (slidingPageAdapter?.getCurrentFragment() as? ComicReaderFragment)?.let {
            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL)
            // Enable scrolling
                it.setEnableScrolling(true)

            // Enable scrolling previous and next content
            mViewModel.shouldLockScrollUp.value =
                Pair(mSelectedPosition, currentLockScrollValue?.first ?: false)
            mViewModel.shouldLockScrollDown.value =
                Pair(mSelectedPosition, currentLockScrollValue?.second ?: false)
        }
        currentLockScrollValue = null
        super.onActionModeFinished(mode)
    }

    /**
     * Cache folder named after the story id, created on first use. With no story loaded, the
     * string template gives the folder name "null".
     */
    private fun getFolder(): File = File(
        this.cacheDir, "${mViewModel.storyDetailModel.value?.id}"
    ).also {
        if (!it.exists()) {
            it.mkdir()
        }
    }

    /**
     * Routes results by request code. Table-of-contents results and unknown codes are also passed
     * to the fragment at the current position.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // RESULT_OK hides the toolbar first. A missing position (-1) skips the jump. Picking
            // the current chapter returns early, before the fragment is told. Any other chapter
            // refreshes the theme, jumps there and rechecks the content state.
            REQUEST_TOC_PAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    hideToolbar()
                    isOrientaionMode = false
                    val position = data?.getIntExtra("selected_position", -1) ?: -1
                    if (position != -1) {
                        if (position == mSelectedPosition) {
                            return
                        }
                        readerThemeController?.forceRefresh()
                        mSelectedPosition = position
                        binding.slidingPageLayout.setCurrentPosition(position)

                        // checkContentEvent runs 100 ms after the jump.
                        Handler(Looper.getMainLooper()).postDelayed({
                            checkContentEvent()
                        }, 100)

                    }
                }
                (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition()))?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
            // Writes the returned comment count into the chapter statistics, or 0 when the extra
            // is missing; comment_count 12 gives totalComment 12. RESULT_REFRESH_COMMENT is set
            // only when the chapter has statistics.
            REQ_COMMENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    val commentCount = data?.getIntExtra("comment_count", 0)
                    mChapterModelArrayList[mSelectedPosition].statistics?.apply {
                        totalComment = commentCount?.toLong() ?: 0L
                        setResult(RESULT_REFRESH_COMMENT)
                    }
                }
            }

            // Back from the write-settings screen: if the grant is now present, the adjust control
            // is clicked again to reopen the settings.
            PERMISSION_WRITE_SETTING -> {
                if (checkWrite()) {
                    binding.layoutChapterBottomBar.clAdjust.callOnClick()
                }
            }

            REQUEST_RECOMMEND_ADD_FAV -> {
                // Update story recommend status
                recommendAdapter.run {
                    // The flag is set, then a full refresh redraws every recommendation row.
                    setIsStoryDetail(true)
                    notifyDataSetChanged()
                }
            }

            else -> {
                (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition()))?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    /**
     * Runs before initValue: initAdsRect finds obMrecView, which initAd then configures.
     */
    override fun initView() {
        setupNavigateToComment()
        setupShowAndHideToolBar()
        initAdsRect()
    }

    /**
     * Navigation events open the chapter's comments when online and show a connection error
     * otherwise.
     */
    private fun setupNavigateToComment() {
        mViewModel.navigateToComment.observe(this, EventObserver {
            if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
                // REQ_COMMENT sends the result to the comment-count branch of
                // onActivityResult.
                ActivityNavigate.getInstance().onOpenCommentActivity(
                    this,
                    it,
                    BaseCommentFragment.CommentType.CHAPTER,
                    REQ_COMMENT
                )
            } else {
                AlertDialogExtension.cannotConnectServer(this)
            }

        })
    }

    /**
     * Tapping the placeholder image opens the top-up store.
     */
    private fun initAdsRect() {
        obMrecView = findViewById(R.id.obMrecView)
        binding.layoutAdsRect.imvAdPreview.setOnClickListener {
            ActivityNavigate.getInstance().onOpenPaymentTopUpStore(supportFragmentManager)
        }
    }

    /**
     * Starts the ads and the coin balance request. With no story loaded it records a Crashlytics
     * key, shows a toast and finishes, since later steps read the story. Otherwise it creates the
     * theme controller, wires observers and clicks, starts the writer, ebook, recommendation and
     * sale-count requests, and finally subscribes to the settings subject and checks for a pending
     * comment jump.
     */
    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    override fun initValue() {
        initAd()
        initInterstitialAd()
        requestCoinBalance()

        if (mViewModel.storyDetailModel.value == null) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("ComicReaderActivity:null", "mStoryDetailModel")
            Toast.makeText(this, getString(R.string.text_data_error), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        readerThemeController = ReaderThemeUIThemeController(this@ComicReaderActivity)

        /**
         * ---------------
         * Observer
         * ---------------
         */
        mViewModel.commentsCount.observe(this) {
            // A count of zero hides the counter; other counts are shown through
            // Util.getCoolFormat.
            if (it != 0L) {
                binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility = View.VISIBLE
                binding.layoutChapterBottomBar.textViewFooterCommentCount.text = Util.getCoolFormat(it?.toDouble()!!)
            } else {
                binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility = View.GONE
            }
        }

        // Calls toggleAutoPurchase with false and the current coin and key options, then closes.
        binding.imageViewBack.setOnClickListener {
            mViewModel.toggleAutoPurchase(
                isAutoPurchase = false,
                isKeyEnabled = isKeyAP,
                isCoinEnabled = isCoinAP
            )
            finish()
        }

        // The title and the arrow both open the table of contents.
        binding.textViewToolbarTitle.setOnClickListener {
            openTocActivity()
        }

        binding.iconArrow.setOnClickListener {
            openTocActivity()
        }

        // Each read-more variant moves to the next page.
        binding.layoutReadMore.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.layoutReadMoreHorizontal.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.layoutReadMoreHorizontalRl.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.buttonBack.setOnClickListener {
            finish()
        }

        // Updates the chapter progress bar. shouldShowGoToTop needs max above 0, at least 98%
        // read, the toolbar visible and a non-chat chapter: 98 of 100 qualifies, 97 does not, and
        // max 0 is ruled out before dividing. A null progress resets the bar to 0 of 100.
        mViewModel.readProgress.observe(this) { progress ->
            if (progress != null) {
                mProgress = progress
                binding.progressBarContent.max = progress.max
                binding.progressBarContent.progress = progress.progress

                shouldShowGoToTop = progress.max != 0
                        && (progress.progress.toFloat() / progress.max.toFloat()) >= 0.98f
                        && binding.toolbar.visibility == View.VISIBLE
                        && (mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT)

            } else {
                mProgress = null
                shouldShowGoToTop = false
                binding.progressBarContent.progress = 0
                binding.progressBarContent.max = 100
            }
        }

        mViewModel.comicReadProgress.observe(this) { it ->
            if (it != null) {
                // currentPage is zero-based, so one is added for display. For example, page 0 of
                // 20 shows "1/20". The end page (or a restore there) already holds the count,
                // so it shows 20 of 20 as "20/20" rather than "21/20".
                val currentPage = if (it.currentPage == it.totalItemCount) {
                    it.currentPage
                } else {
                    it.currentPage + 1
                }
                // The label shows the adjusted page over the total, for example "6/20" for
                // zero-based page 5.
                binding.textViewProgress.text = "$currentPage/${it.totalItemCount}"
                val totalItemCount = it.totalItemCount.toInt()
                val currentItemCount = it.currentPage
                if (mViewModel.horizontalMode.value == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                    if (totalItemCount != 0) {
                        // The slider's valueTo must cover the value set below. The end page (or a
                        // restore there) ends exactly on the total and needs valueTo equal to the total.
                        // Otherwise the zero-based page needs total - 1, so 20 pages give valueTo 19.
                        if (it.currentPage == it.totalItemCount) {
                            binding.seekbarProgress.valueTo = totalItemCount.toFloat()
                        } else {
                            binding.seekbarProgress.valueTo = if (totalItemCount > 1) {
                                totalItemCount.minus(1).toFloat()
                            } else totalItemCount.toFloat()
                        }
                        binding.seekbarProgress.value = currentItemCount.toFloat()
                        binding.textViewProgressPage.text = "$currentPage"
                        binding.textViewLastPage.text = "$totalItemCount"
                    }
                } else {
                    // Other directions run the slider backwards: valueTo is the total and the
                    // value is total minus page, so zero-based page 5 of 20 sets 15, matching the
                    // swapped track colours.
                    binding.seekbarProgress.valueTo = totalItemCount.toFloat()
                    binding.seekbarProgress.value =
                        totalItemCount.minus(currentItemCount).toFloat()
                    binding.textViewProgressPage.text = "$currentPage"
                    binding.textViewLastPage.text = "$totalItemCount"
                }
            }
        }

        // fromUser filters out the value changes the observer above makes, so only the user's
        // drags move the pages.
        binding.seekbarProgress.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                shouldIgnoreScrollListener = true
                mViewModel.updateComicSeekbarChange(value.toInt())
            }
        }

        binding.seekbarProgress.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                shouldIgnoreScrollListener = true
            }

            override fun onStopTrackingTouch(slider: Slider) {

            }
        })

        // Builds the more-actions sheet for the current chapter. It starts from share, report,
        // restart, go-top and first-page items, then removes or adds items by id. Chat chapters
        // drop the FLAG_GOTO_TOP and FLAG_GOTO_FIRSTPAGE items. Other chapters drop
        // FLAG_READ_IN_NEWCHAT; horizontal then keeps only first-page and vertical keeps only
        // go-top.
        binding.iconMore.setOnClickListener {
            // The current chapter is matched by id; with no match contentType is null, which
            // counts as non-chat.
            val currentChapter = mChapterModelArrayList.firstOrNull { it ->
                it.id == mViewModel.currentChapterId.value
            }
            val arrList = ArrayList<ActionSheetModel>().also {
                with(it) {
                    add(ReaderMoreAction().SHARE)
                    add(ReaderMoreAction().REPORT)
                    add(ReaderMoreAction().RESTARTREAD)
                    add(ReaderMoreAction().GOTOP)
                    add(ReaderMoreAction().GOFIRSTPAGE)

                    if (currentChapter?.contentType == DisplayContent.ContentType.CHAT) {
                        // The find and none checks add an item only when no item with that id is
                        // present.
                        if (find { act -> act.id == FLAG_READ_IN_NEWCHAT } == null) {
                            add(ReaderMoreAction().RESTARTREAD)
                        }

                        find { act -> act.id == FLAG_GOTO_TOP }?.let {
                            remove(it)
                        }

                        find { act -> act.id == FLAG_GOTO_FIRSTPAGE }?.let {
                            remove(it)
                        }

                    } else {
                        find { act -> act.id == FLAG_READ_IN_NEWCHAT }?.let {
                            remove(it)
                        }
                    }

                    if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL && currentChapter?.contentType != DisplayContent.ContentType.CHAT) {
                        find { act -> act.id == FLAG_GOTO_TOP }?.let {
                            remove(it)
                        }

                        if (none { act -> act.id == FLAG_GOTO_FIRSTPAGE }) {
                            add(ReaderMoreAction().GOFIRSTPAGE)
                        }
                    } else if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.VERTICAL && currentChapter?.contentType != DisplayContent.ContentType.CHAT) {
                        find { act -> act.id == FLAG_GOTO_FIRSTPAGE }?.let {
                            remove(it)
                        }

                        if (none { act -> act.id == FLAG_GOTO_TOP }) {
                            add(ReaderMoreAction().GOTOP)
                        }
                    }
                }
            }

            // Actions are handled by ComicReaderActionSheetCallback, bound to this activity.
            ActionSheet(this@ComicReaderActivity, arrList)
                .setColorData(
                    ContextCompat.getColor(
                        this@ComicReaderActivity,
                        com.melnevex.shared.models.R.color.colorBlackDayNight
                    )
                )
                .createNoHeaderCancel(ComicReaderActionSheetCallback(this@ComicReaderActivity))
        }

        // Loads the server's favourite state so the icon starts out matching it.
        fetchAddToLib()
        // Flips the favourite flag locally and updates the icon first, then sends the matching
        // request; the snackbar and the stored totalFavorite count follow the new value. Example:
        // a stored count of 7 becomes 8 on add and 6 on remove.
        binding.iconAddToLib.setOnClickListener {
            val storyModel = mViewModel.storyDetailModel.value
            if (storyModel == null) return@setOnClickListener

            storyModel.isFavorite = !storyModel.isFavorite
            binding.iconAddToLib.isSelected = storyModel.isFavorite
            checkButtonAddToFavorite()
            doAddFavoriteAPI(storyModel.isFavorite)
            if (storyModel.isFavorite) {
                trackAmplitudeAddBookToLibrary()
                val strSnackText = getString(R.string.text_snack_fav_comic)
                initSnackBar(strSnackText)
            } else {
                val strSnackText = getString(R.string.text_snack_unfav_comic)
                initSnackBar(strSnackText)
            }

            val userInfoModel = AppConfig.getInstance().userInfoModel
            // The stored counter and the favourite-list refresh flag change only when a user is
            // cached.
            if (userInfoModel != null) {
                if (storyModel.isFavorite) {
                    userInfoModel.userProfileModel.followingStat!!.totalFavorite++
                } else {
                    userInfoModel.userProfileModel.followingStat!!.totalFavorite--
                }
                Util.saveUserInfo(this, userInfoModel)
                UserPref.setShouldRefreshFavorite(
                    this,
                    userInfoModel.authorizeModel.melnevexNumericId,
                    true
                )
            }
        }

        binding.layoutChapterBottomBar.clAdjust.setOnClickListener {
            adjustFeature()
        }

        binding.layoutChapterBottomBar.clDonate.setOnClickListener {
            showDialogGiveStar()
        }

        binding.layoutChapterBottomBar.clComment.setOnClickListener {
            mViewModel.navigateToComment(chapterId)
        }

        // In left-to-right mode previous and next map directly. With any other horizontalMode
        // value, including none, the two controls swap.
        binding.layoutChapterBottomBar.clPrevious.setOnClickListener {
            if (mViewModel.horizontalMode.value == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                binding.slidingPageLayout.previousCollapsedPage()
            } else {
                binding.slidingPageLayout.nextCollapsedPage()
            }
        }

        binding.layoutChapterBottomBar.clNext.setOnClickListener {
            if (mViewModel.horizontalMode.value == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                binding.slidingPageLayout.nextCollapsedPage()
            } else {
                binding.slidingPageLayout.previousCollapsedPage()
            }
        }

        // The tutorial shows once: the shown flag is saved before it is displayed, and later taps
        // open the auto-purchase sheet directly. The tutorial cannot be dismissed by tapping
        // outside.
        binding.iconAutoPurchase.setOnClickListener {
            val isShownTutorialFeature = UserPref.isAutoPurchaseAlreadyShown(this)
            if (!isShownTutorialFeature) {
                UserPref.setIsAutoPurchaseShown(this)
                val bottomSheet = TutorialFeatureBottomSheet()
                bottomSheet.setListener(ComicReaderTutorialListener(this@ComicReaderActivity))
                bottomSheet.isCancelable = false
                bottomSheet.show(supportFragmentManager, "TutorialFeatureBottomSheet")
            } else {
                showAutoPurchaseDialog()
            }
        }

        // Applies the known auto-purchase state now; the autoPurchase observer updates it later.
        val isAutoPurchase = isAutoPurchaseOn
        if (isAutoPurchase != null) {
            binding.iconChecked.visibility = if (isAutoPurchase) View.VISIBLE else View.GONE
        }

        // No item animator, so section changes redraw without animation.
        binding.recyclerViewWriterStory.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewWriterStory.adapter = recommendAdapter
        binding.recyclerViewWriterStory.itemAnimator = null

        // The first three requests fill recommendation sections, and each success calls
        // setRecommendList again.
        fetchWriterDetailAPI()
        fetchWriterEbooks()
        getRecommendStory()
        getDownloadCount()
        mViewModel.writerProfile.observe(this) { model ->
            recommendAdapter.setWriterProfile(model)
        }
        mViewModel.writerNovelList.observe(this) { list ->
            recommendAdapter.setWriterStoryList(list)
        }

        recommendAdapter.setOnFollowClickListener(object : ReaderRecommendAdapter.OnFollowClickListener {
            override fun onFollowClick() {
                // Passes the current following state, or false when it is unknown.
                mViewModel.followWriter(mViewModel.writerProfile.value?.isFollowing ?: false)
            }

            // Auto purchase is switched off before the writer's page opens.
            override fun onToWriter(id: String) {
                mViewModel.toggleAutoPurchase(
                    isAutoPurchase = false,
                    isKeyEnabled = isKeyAP,
                    isCoinEnabled = isCoinAP
                )
                ActivityNavigate.getInstance().onOpenWriterActivity(this@ComicReaderActivity, id)
            }
        })

        recommendAdapter.setOnAddToLibListener(object : ReaderRecommendAdapter.onAddToLibListener {
            // Adds a recommended story to the library and marks its row at once. doOnSubscribe
            // sits below subscribeOn, so it runs on the main thread that subscribes and can update
            // views before the response. The snackbar then shows the raw response when there is no
            // image url, the ebook message for "success", and the already-added message otherwise.
            override fun onAddToLib(model: StoryRecommendationModel?, url: String?) {
                val userId = AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId
                val melnevexId = model?.id
                if (userId != null && melnevexId != null) {
                    MemberAPI.getApiService()
                        .favStory("TUNWALAI_222", userId, melnevexId.toString())
                        .map { it.string() }
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .doOnSubscribe {
                            //add add to lib animation
                            val pos = recommendAdapter.findStory(melnevexId)
                            val view =
                                binding.recyclerViewWriterStory.layoutManager?.findViewByPosition(pos)
                            val rvLayoutAddToLib =
                                view?.findViewById<RelativeLayout>(R.id.layout_add_to_lib)
                            val tvAddToLib =
                                view?.findViewById<TextView>(R.id.textViewAddToLibrary)
                            val rvLayoutAddedToLib =
                                view?.findViewById<RelativeLayout>(R.id.layout_added_to_lib)
                            rvLayoutAddToLib?.visibility = View.GONE
                            rvLayoutAddedToLib?.visibility = View.VISIBLE
                            view?.findViewById<ImageView>(R.id.imageViewCircle)
                                ?.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        this@ComicReaderActivity,
                                        R.anim.scale_up
                                    )
                                )
                            rlAddedToLM(rvLayoutAddToLib, tvAddToLib, rvLayoutAddedToLib)
                        }
                        .subscribe(ResultSingleObserver<String> { result -> result.onSuccess {
                            val snackBarMsg: String = if (url.isNullOrEmpty())
                                "$it"
                            else if (it == "success") getString(R.string.text_snack_fav_ebook)
                            else getString(R.string.text_snack_already_fav)

                            SnackbarHelper.initCustomSnackBar(
                                view = binding.layoutRoot,
                                context = this@ComicReaderActivity,
                                message = snackBarMsg,
                                width = Snackbar.LENGTH_SHORT,
                                bMargin = R.dimen.margin_modal_action_sheet,
                                layoutGravity = Gravity.BOTTOM,
                                heightInDp = CustomSnackBarView.HEIGHT_TYPE.NORMAL,
                                widthPer = 6.2F,
                                addToLibImageUrl = url
                            )
                        } })
                }
            }

            // Both recommend listeners can switch auto purchase off, with the current coin and key
            // options.
            override fun onAutoOff() {
                mViewModel.toggleAutoPurchase(
                    isAutoPurchase = false,
                    isKeyEnabled = isKeyAP,
                    isCoinEnabled = isCoinAP
                )
            }
        })

        recommendAdapter.setOnEbookRecommendListener(object :
            ReaderRecommendAdapter.onEbookRecommendListener {
            override fun onAutoOff() {
                mViewModel.toggleAutoPurchase(
                    isAutoPurchase = false,
                    isKeyEnabled = isKeyAP,
                    isCoinEnabled = isCoinAP
                )
            }
        })

        // The settings subscription is made last, after the controls it toggles have their
        // listeners.
        checkShowSetting()
        checkAndNavigateToComment()
    }

    /**
     * Opens the reader settings sheet for comics with the current orientation, falling back to
     * vertical and left-to-right. The listener applies mode, brightness and orientation changes.
     * System brightness is read once the sheet is showing.
     */
    fun adjustFeature(pIsDocumentary: Boolean = false) {
        val readerAdjustBottomSheet = ReaderAdjustBottomSheet.newInstance(
            mViewModel.storyDetailModel.value?.imageUrl.orEmpty(),
            isOrientaionMode,
            mViewModel.orientationMode.value ?: SlidingPageLayout.ORIENTATION.VERTICAL,
            DisplayContent.ContentType.COMIC,
            mViewModel.horizontalMode.value
                ?: SlidingPageLayout.HORIZONTAL_ORIENTATION.LR
        )
        readerAdjustBottomSheet.setListener(object : ReaderAdjustBottomSheet.ReaderAdjustListener {
            override fun onDismissWithModeChanged() {
                // The saved reader mode becomes the view model theme, and the controller
                // refreshes.
                mViewModel.changeTheme(SharePrefNovelUtils.getReaderMode(this@ComicReaderActivity))
                readerThemeController?.refreshModeController()
            }

            override fun onFontFamilyChange() {}

            override fun onLineHeightChange() {}

            override fun onBrightnessChange(percentage: Int) {
                brightnessLevel = percentage
                changeBrightnessLevel()
            }

            override fun onDismissWithFontChanged() {}

            // Starts the write-settings grant and closes the sheet.
            override fun onSystemSetting() {
                settingPermission()
                readerAdjustBottomSheet.dismiss()
            }

            override fun onNovelModeChange(novelMode: NovelMode) {

            }

            override fun onSpeedChange() {

            }

            // The orientation is read from orientationMode, not from the callback; only the
            // horizontal direction arrives as the argument. After it is applied, the last state
            // and position are recorded and the current page is reattached to lay out in the new
            // orientation.
            override fun onChangeOrientation(horizontalOrientation: SlidingPageLayout.HORIZONTAL_ORIENTATION?) {
                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    SharePrefUtil.setReaderOrientation(
                        this@ComicReaderActivity,
                        SlidingPageLayout.ORIENTATION.HORIZONTAL
                    )
                    horizontalOrientation?.let {
                        SharePrefUtil.setReaderHorizontalOrientation(
                            this@ComicReaderActivity,
                            horizontalOrientation
                        )
                        mViewModel.horizontalMode.onNext(horizontalOrientation)
                        if (it == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                            binding.seekbarProgress.trackInactiveTintList = ColorStateList.valueOf(
                                resources.getColor(
                                    com.melnevex.shared.models.R.color.colorGray500
                                )
                            )
                            binding.seekbarProgress.trackActiveTintList = ColorStateList.valueOf(
                                resources.getColor(
                                    com.melnevex.shared.models.R.color.colorTunwalai700
                                )
                            )
                            // In right-to-left mode the labels swap, so the next-side control
                            // reads previous chapter, matching the swapped click handlers.
                            binding.layoutChapterBottomBar.textViewNext.text =
                                getString(R.string.txt_next_chapter)
                            binding.layoutChapterBottomBar.textViewPrevious.text =
                                getString(R.string.txt_previous_chapter)
                        } else {
                            binding.seekbarProgress.trackInactiveTintList = ColorStateList.valueOf(
                                resources.getColor(
                                    com.melnevex.shared.models.R.color.colorTunwalai700
                                )
                            )
                            binding.seekbarProgress.trackActiveTintList = ColorStateList.valueOf(
                                resources.getColor(
                                    com.melnevex.shared.models.R.color.colorGray500
                                )
                            )
                            binding.layoutChapterBottomBar.textViewNext.text =
                                getString(R.string.txt_previous_chapter)
                            binding.layoutChapterBottomBar.textViewPrevious.text =
                                getString(R.string.txt_next_chapter)
                        }
                    }
                    Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_right)
                        .into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_left)
                        .into(binding.layoutChapterBottomBar.imageViewPrevious)
                } else {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                    SharePrefUtil.setReaderOrientation(
                        this@ComicReaderActivity,
                        SlidingPageLayout.ORIENTATION.VERTICAL
                    )
                    Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_down_black)
                        .into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_up)
                        .into(binding.layoutChapterBottomBar.imageViewPrevious)
                }
                mViewModel.lastState = mViewModel.currentState
                mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
                binding.slidingPageLayout.reattachPage()
            }

        })
        readerAdjustBottomSheet.show(
            supportFragmentManager,
            "ReaderAdjustBottomSheet"
        )
        adjustScreenBrightness()
    }

    /**
     * Loads interstitials and prepares a caller. Its listener shows an ad on the main thread when
     * one is chosen; when none is available it shows the VIP promotion and clears
     * shouldForceShowVIPDialogReader. A no-op interstitial object is created once the activity is
     * resumed.
     */
    private fun initInterstitialAd() {
        val ads = ObAppodealSdk.instance
        ads.load(this, 3)

        val call = IntersititalCaller(this)
        call.listener = (object : ObAdListener {
            override fun onAdsClick() {

            }

            override fun currentAds(adServingType: ObAdsInfo?) {
                lifecycleScope.launch(Utils.coroutineExceptionHandler) {
                    call.showInterstitialOnMain(this@ComicReaderActivity)
                }
            }

            override fun onClickPlaceHolder() {

            }

            override fun onAdsDisplay(
                obAdsGroupInfo: ObAdsGroupInfo,
                obAdGroupUnitInfo: ObAdGroupUnitInfo
            ) {

            }

            override fun noAdsAvaliable() {
                TunwalaiApp.getMainController().showVipPromotion(this@ComicReaderActivity)
                AppConfig.getInstance().shouldForceShowVIPDialogReader = false
            }


        })
        lifecycleScope.launchWhenResumed {
            ComicReaderNoOpInterstitialAd(this)
        }
    }

    /**
     * Shows the interstitial dialog under the tag HOME_INTERSTITIAL and binds its data after show.
     */
    internal fun showAdsMelnevexInterstitial(
        result: IntersititalAdsInfo,
        obAdGroupUnitInfo: ObAdGroupUnitInfo
    ) {
        val fragment = ObIntersititalAdsDialogFragment()
        fragment.setLayoutThemeAds(result)
        fragment.show(supportFragmentManager, "HOME_INTERSTITIAL")
        fragment.bindData(result, obAdGroupUnitInfo)

    }

    /**
     * Passes the navigate-to-comment flag (false when missing) and the requested chapter id to the
     * view model's check.
     */
    private fun checkAndNavigateToComment() {
        val shouldNavigateToComment =
            intent?.getBooleanExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT", false).orFalse()
        mViewModel.checkAndNavigateToComment(
            shouldNavigateToComment,
            intent?.getStringExtra("ComicReaderActivity.EXTRA_CHAPTER_ID")
        )
    }

    /**
     * Replaces any open popup with a new one for the story image. Theme, font and line-height
     * changes refresh the nearby pages, and tap mode forces vertical orientation. The popup gets
     * the current chapter's content type and drops down under the adjust control.
     */
    fun showReaderActionPopupWindow() {
        readerActionPopUpWindow?.dismiss()
        readerActionPopUpWindow = ReaderActionPopUpWindow.newInstance(
            this,
            mViewModel.storyDetailModel.value?.imageUrl.orEmpty()
        ).apply {
            setListener(object : ReaderActionPopUpWindow.ReaderActionPopUpWindowListener {

                override fun onDismissWithModeChanged() {
                    refreshViewTheme()
                    readerThemeController?.refreshModeController()
                }

                override fun onDismissWithFontChanged() {

                    refreshViewTheme()
                    readerThemeController?.refreshModeController()
                }

                override fun onDismissPopup() {

                }

                override fun onFontFamilyChange() {
                    refreshViewTheme()
                    readerThemeController?.refreshModeController()
                }

                override fun onLineHeightChange() {
                    refreshViewTheme()
                    readerThemeController?.refreshModeController()
                }

                override fun onBrightnessChange(percentage: Int) {
                    brightnessLevel = percentage
                    changeBrightnessLevel()
                }


                override fun onStartPopup() {
                }

                override fun onNovelModeChange(novelMode: NovelMode) {
                    if (novelMode == NovelMode.NOVEL_TAP) {
                        binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                        SharePrefUtil.setReaderOrientation(
                            this@ComicReaderActivity,
                            SlidingPageLayout.ORIENTATION.VERTICAL
                        )
                        mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                        Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_down_black)
                            .into(binding.layoutChapterBottomBar.imageViewNext)
                        Glide.with(this@ComicReaderActivity).load(R.drawable.ic_arrow_up)
                            .into(binding.layoutChapterBottomBar.imageViewPrevious)
                    }
                    // Sets the current position again with three extra flags, then rechecks the
                    // content 100 ms later.
                    binding.slidingPageLayout.setCurrentPosition(
                        binding.slidingPageLayout.getCurrentPosition(),
                        true,
                        false,
                        true
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        checkContentEvent()
                    }, 100)
                }

                override fun onSpeedChange() {
                    mViewModel.speedChangeEvent.postValue(Event(true))
                }

                override fun onSystemSetting() {
                    settingPermission()
                    readerActionPopUpWindow?.dismiss()
                }

            })
        }
        adjustScreenBrightness()
        readerActionPopUpWindow?.setContentType(mChapterModelArrayList[mSelectedPosition].contentType)
        readerActionPopUpWindow?.showAsDropDown(binding.layoutChapterBottomBar.clAdjust)

    }

    /**
     * Asks the current page for its content state and sets the controls to match. Success is
     * reading mode: more, adjust, auto-purchase and library icons show, while the toolbar, bottom
     * bar and page counter hide. Error shows the toolbar and bottom bar, hides the purchase and
     * library icons, and hides more only for a schedule-post exception. Any other state shows the
     * toolbar and more and hides the rest.
     */
    fun checkContentEvent() {
        val currentFragment = slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition())
        (currentFragment as? NovelReaderInterface)?.getContentState {
            when (it) {
                is State.Success<*> -> {
                    binding.buttonBack.setVisibility(View.GONE)
                    binding.iconMore.setVisibility(View.VISIBLE)
                    binding.layoutChapterBottomBar.clAdjust.setVisibility(View.VISIBLE)
                    binding.iconAutoPurchase.setVisibility(View.VISIBLE)
                    isAutoPurchaseOn?.let { isOn ->
                        binding.iconChecked.visibility = if (isOn) View.VISIBLE else View.GONE
                    }
                    isOrientaionMode =
                        currentFragment is ChatReaderFragment || currentFragment is NovelTapReaderFragment
                    binding.layoutChapterBottomBar.root.setVisibility(View.GONE)
                    binding.iconAddToLib.setVisibility(View.VISIBLE)
                    binding.toolbar.setVisibility(View.GONE)
                    binding.layoutProgress.visibility = View.GONE
                }
                is State.Error -> {
                    binding.layoutChapterBottomBar.clAdjust.setVisibility(View.GONE)
                    isOrientaionMode = true
                    binding.iconAutoPurchase.setVisibility(View.GONE)
                    binding.iconAddToLib.setVisibility(View.GONE)
                    binding.iconChecked.setVisibility(View.GONE)
                    binding.iconMore.setVisibility(if (it.exception is TunwalaiReaderSchedulePostException) View.GONE else View.VISIBLE)
                    // Ends running fades so the error controls appear at once.
                    TransitionManager.endTransitions(binding.layoutRoot)
                    binding.toolbar.setVisibility(View.VISIBLE)
                    binding.layoutChapterBottomBar.root.setVisibility(View.VISIBLE)
                    binding.buttonBack.setVisibility(View.GONE)
                    binding.layoutProgress.visibility = View.VISIBLE
                }
                else -> {
                    binding.toolbar.visibility = View.VISIBLE
                    binding.iconMore.visibility = View.VISIBLE
                    binding.layoutChapterBottomBar.root.setVisibility(View.GONE)
                    binding.buttonBack.setVisibility(View.GONE)
                    binding.layoutProgress.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Refreshes the theme of the current page and its neighbours. The position is clamped, then
     * the previous, current and next fragments are refreshed: position 3 refreshes pages 2, 3 and
     * 4, and position -1 becomes 0 and refreshes 0 and 1. lastPosition and lastState are recorded
     * before the current page refreshes.
     */
    fun refreshViewTheme() {
        binding.slidingPageLayout.getCurrentPosition().let { position ->
            // Keep the page inside the adapter's range
            val page = when {
                position < 0 -> 0
                position > (slidingPageAdapter?.itemCount ?: 0) -> (slidingPageAdapter?.itemCount ?: 0) - 1
                else -> position
            }
            if ((page - 1) >= 0) {
                val previousFragment = slidingPageAdapter?.getFragmentByPosition(page - 1)
                checkRefreshFragment(previousFragment)
            }
            mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
            mViewModel.lastState = mViewModel.currentState
            val currentFragment = slidingPageAdapter?.getFragmentByPosition(page)
            checkRefreshFragment(currentFragment)
            if ((page + 1) <= (slidingPageAdapter?.itemCount ?: 0)) {
                val nextFragment = slidingPageAdapter?.getFragmentByPosition(page + 1)
                checkRefreshFragment(nextFragment)
            }
        }
    }

    /**
     * Null fragments and fragments that are not readers are skipped.
     */
    private fun checkRefreshFragment(fragment: Fragment?) {
        if (fragment is NovelReaderInterface) {
            fragment.refreshViewTheme()
        }
    }

    /**
     * Users without ads never see the ad block, and purchased stories hide it too. Otherwise the
     * rectangle ad is requested for the recommend placement, and its placeholder image hides once
     * an ad displays.
     */
    private fun initAd() {
        if (isDisableAds()) {
            binding.layoutAdsRect.root.visibility = View.GONE
            return
        }
        binding.layoutAdsRect.root.visibility = if (!isPurchased) View.VISIBLE else View.GONE
        obMrecView?.listener = (object : ObAdListener {
            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                binding.layoutAdsRect.imvAdPreview.visibility = View.GONE
            }

            override fun currentAds(info: ObAdsInfo?) {}

            override fun noAdsAvaliable() {}

            override fun onClickPlaceHolder() {}

            override fun onAdsClick() {}
        })
        obMrecView?.obAdGroupId = PositionAdsCheckInfo.getObAdsMRecRecommendId(this@ComicReaderActivity)
        obMrecView?.startRequestAds()
    }

    /**
     * Opens the table of contents with the show-all flag, the story id and the current index.
     */
    open fun openTocActivity() {
        val intent = Intent(this@ComicReaderActivity, NovelTocActivity::class.java)
        intent.putExtra("show_all_chapter", showAllChapter)
        intent.putExtra("key_story_id", storyId)
        intent.putExtra("current_position", mSelectedPosition)
        // REQUEST_TOC_PAGE marks results coming back from the table of contents.
        startActivityForResult(intent, REQUEST_TOC_PAGE)
    }

    /**
     * Needs a signed-in user and a story. On a non-empty answer the full list goes to
     * storyRecommendList, and the adapter gets a shuffled copy without the current story.
     * RECOMMEND is then appended to recommendList and the sections are recomputed.
     */
    private fun getRecommendStory() {
        val userId = AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        val storyId = mViewModel.storyDetailModel.value?.id ?: return
        MemberAPI.apiService
            .getStoryRecommendReader(userId, storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess {
                    if (it.data.items.isNotEmpty()) {
                        mViewModel.storyRecommendList.postValue(it.data.items.toMutableList())
                        recommendAdapter.setRecommendNovelData(it.data.items.filter { item ->
                            item.id != mViewModel.storyDetailModel.value?.id?.toInt()
                        }.shuffled().toMutableList())
                        recommendList.add(ReaderRecommendAdapter.ViewType.RECOMMEND)
                        setRecommendList()
                    }
                }
            })
    }

    /**
     * Fades in the toolbar, bottom bar and chapter progress over 250 ms. The page counter shows
     * only in horizontal mode when isShowProgress is set. In vertical non-chat chapters the
     * go-to-top prompt is recomputed from mProgress, now that the toolbar is visible.
     */
    private fun showToolbar() {
        val set = TransitionSet().apply {
            addTransition(
                Fade(Fade.IN).addTarget(binding.toolbar)
                    .addTarget(binding.layoutChapterBottomBar.root)
                    .addTarget(binding.progressBarContent)
                    .addTarget(binding.layoutProgress)
            )
            duration = 250
        }
        TransitionManager.beginDelayedTransition(binding.layoutRoot, set)
        binding.toolbar.visibility = View.VISIBLE
        binding.layoutChapterBottomBar.root.visibility = View.VISIBLE
        binding.progressBarContent.visibility = View.VISIBLE
        binding.layoutProgress.visibility =
            if (isShowProgress && mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) View.VISIBLE else View.GONE
        if (mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT &&
            mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.VERTICAL
        ) {
            mProgress?.let { info ->
                shouldShowGoToTop =
                    info.max != 0 &&
                            (info.progress.toFloat() / info.max.toFloat()) >= 0.98F &&
                            binding.toolbar.visibility == View.VISIBLE &&
                            mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
            }
        }
    }

    /**
     * Shows the toolbar alone and hides the bottom bar and progress views; it does nothing when
     * the toolbar is already visible.
     */
    private fun showToolbarOnly() {
        if (binding.toolbar.visibility == View.GONE) {
            val set = TransitionSet().apply {
                addTransition(
                    Fade(Fade.IN).addTarget(binding.toolbar)
                )
                duration = 250
            }
            TransitionManager.beginDelayedTransition(binding.layoutRoot, set)
            binding.toolbar.visibility = View.VISIBLE
            binding.layoutChapterBottomBar.root.visibility = View.GONE
            binding.progressBarContent.visibility = View.GONE
            binding.layoutProgress.visibility = View.GONE
        }
    }

    /**
     * Fades out the same views over 250 ms, only when the toolbar is visible.
     */
    private fun hideToolbar() {
        if (binding.toolbar.visibility == View.VISIBLE) {
            val set = TransitionSet().apply {
                addTransition(
                    Fade(Fade.OUT).addTarget(binding.toolbar)
                        .addTarget(binding.layoutChapterBottomBar.root)
                        .addTarget(binding.progressBarContent)
                        .addTarget(binding.layoutProgress)
                )
                duration = 250
            }
            TransitionManager.beginDelayedTransition(binding.layoutRoot, set)
            binding.toolbar.gone()
            binding.layoutChapterBottomBar.root.gone()
            binding.progressBarContent.gone()
            binding.layoutProgress.gone()
        }
    }

    /**
     * Both view models are injected with Koin.
     */
    private val reportViewModel: ChapterReportViewModel by viewModel()

    private val scheduleViewModel: SchedulePostViewModel by viewModel()

    /**
     * Title id from the intent, passed to the unlock dialog.
     */
    private val titleId by lazy { intent.getStringExtra(IntentExtra.TITLE_ID) }

    /**
     * Shop id and chapter id list from the intent, visible within this module.
     */
    internal val shopId by lazy { intent.getStringExtra(IntentExtra.SHOP_ID) }

    internal val chapterIds by lazy { intent.getStringArrayListExtra(IntentExtra.CHAPTER_IDS) }

    private var fontResizeDialog: FontResizeDialog? = null

    /**
     * Unlock info read by checkEndPage: only an unlockStatus of 1 lets the end of the web content
     * count as the end page.
     */
    private var repeatUnlockChapter: RepeatUnlockChapterInfo? = null

    private var backgroundId = 0

    /**
     * Background colour string, white until it is changed.
     */
    private var hexBackgroundColor: String = "#FFFFFF"

    /**
     * Left padding of lineNovelTop, read once on first use; reading it before binding is assigned
     * throws.
     */
    private val paddingCla: Int by lazy { binding.lineNovelTop.paddingLeft }

    /**
     * Whether the header shows. animationToolbarStart flips it, and the padding and scroll
     * animations read it.
     */
    private var isHeaderVisible: Boolean = true

    private var writerModel: WriterModel? = null

    private var preLight = 0

    private var fontsizeBase = 16

    /**
     * Runnables wrapping onInactive and prepareShowCase, so they can be posted to and removed from
     * a handler.
     */
    private val dispatchInactive = Runnable { onInactive() }

    private val dispatchShowCase = Runnable { prepareShowCase() }

    /**
     * Lazy preferences; readerShowCaseEnable gates the showcase.
     */
    private val preferences by lazy { TunwalaiSharedPreference(this) }

    // How many times the showcase has been started on this screen.
    private var count = 0

    /**
     * Called when the reader has been idle: the toolbar is hidden, unless the action popup keeps
     * it.
     */
    private fun onInactive() {
        toggleToolbar(false)
    }

    /**
     * Posts a chapter comment. Without a user id, chapter id or display name it returns before
     * showing the loader. The loader is dismissed only while the activity is alive. On success a
     * fixed confirmation dialog shows and commentsCount rises by one locally, for example from 4
     * to 5, so the footer updates without a refetch.
     */
    fun sendCommentToServer(comment: String) {

        val melnevexId = UserStorage.melnevexId ?: return
        val chapterId = chapterId ?: return
        val userName = UserStorage.displayName ?: return

        // Invoke showing progress indicator to user
        ProgressLoadingDialog.show(supportFragmentManager)

        UserAPI.apiService
            .submitChapterComment(melnevexId, chapterId, SubmitCommentRequestBody(userName, comment))
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult {
                if (!isDestroyed && !isFinishing) {
                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                    it.onSuccess {
                        AlertDialog.Builder(this@ComicReaderActivity)
                            .setTitle("แสดงความคิดเห็นเรียบร้อยแล้ว")
                            .setPositiveButton("ตกลง") { dialog, _ -> dialog.dismiss() }
                            .show()

                        mViewModel.commentsCount.value = (mViewModel.commentsCount.value ?: 0L) + 1L
                    }
                }
            }
    }

    /**
     * Runs the three-step showcase at most once per activity instance, and only when the
     * preference allows it and the app reports staging. The steps are the settings icon, then the
     * info icon, then the comment box, each started by tapping the previous target.
     */
    fun prepareShowCase() {
        if (preferences.readerShowCaseEnable && count == 0 && TunwalaiApp.isStaging) {
            count++
            //Flow Showcase
            TapTargetView.showFor(this,
                TapTarget.forView(
                    binding.imageSetting,
                    getString(R.string.setting_shown_case_title),
                    getString(R.string.shown_case_desc_button)
                ).outerCircleColorInt(ContextCompat.getColor(this, R.color.shown_case_start_color))
                    .targetCircleColor(R.color.background_icon_setting_show_case)
                    .cancelable(true),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        //Flow PageInfo Showcase
                        TapTargetView.showFor(this@ComicReaderActivity,
                            TapTarget.forView(
                                binding.imageInfo,
                                getString(R.string.info_shown_case_title),
                                getString(R.string.shown_case_desc_button)
                            ).outerCircleColorInt(
                                ContextCompat.getColor(
                                    this@ComicReaderActivity,
                                    R.color.shown_case_start_color
                                )
                            )
                                .targetCircleColor(R.color.background_icon_info_show_case)
                                .cancelable(true),
                            object : TapTargetView.Listener() {
                                override fun onTargetClick(view: TapTargetView) {
                                    super.onTargetClick(view)
                                    TapTargetView.showFor(this@ComicReaderActivity,
                                        TapTarget.forView(
                                            binding.lineSubmitComment,
                                            getString(R.string.comment_shown_case_title),
                                            getString(R.string.shown_case_desc_button)
                                        ).outerCircleColorInt(
                                            ContextCompat.getColor(
                                                this@ComicReaderActivity,
                                                R.color.shown_case_start_color
                                            )
                                        )
                                            .targetCircleColor(R.color.background_icon_info_show_case)
                                            .textColor(R.color.shown_case_start_color)
                                            .cancelable(true)
                                    )
                                }
                            })
                    }
                })

        }
    }

    /**
     * Toggles the header, then moves the content and the scroll button, all on the main-thread
     * scope.
     */
    fun updateShowToolbarStart() {
        this.scope.launch {
            animationToolbarStart()
            startAnimationSchedulePaddingBottom()
        }
    }

    /**
     * A visible header slides down by its own height over 300 ms, and a hidden one slides back to
     * 0. The flag flips afterwards, so later steps read the new state.
     */
    private fun animationToolbarStart() {
        if (isHeaderVisible) {
            binding.linearLayoutHeader.animate().translationY(binding.linearLayoutHeader.height.toFloat())
                .setDuration(300).start()
        } else {
            binding.linearLayoutHeader.animate().translationY(0f).setDuration(300).start()
        }
        isHeaderVisible = !isHeaderVisible
    }

    /**
     * Moves the content first, then sets the scroll button. With the header shown, the button
     * animates in when the content can still scroll down and out otherwise. With the header hidden
     * it animates out and its background height is set to 0.
     */
    private fun startAnimationSchedulePaddingBottom() {
        animatePaddingBottom(null)
        this.scope.launch {
            withContext(Dispatchers.Main) {
                if (isHeaderVisible) {
                    binding.imageScroll.setScrollBG(R.drawable.bg_button_toggle_scroll_all_pages)
                    if (binding.webViewContent.canScrollVertically(1)) {
                        animateVisible()
                    } else {
                        animateInvisible()
                    }
                } else {
                    animateInvisible()
                    binding.imageScroll.background.setBounds(0, 0, binding.imageScroll.width, 0)
                }
            }
        }
    }

    /**
     * Animates the scroll button's background bounds height to 0 over 1 s through the update
     * listener.
     */
    private fun animateVisible() {
        binding.imageScroll.background.let {
            val animator = ObjectAnimator.ofInt(binding.imageScroll, "background", 0)
            animator.duration = 1000
            animator.setEvaluator(IntEvaluator())
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                binding.imageScroll.background.setBounds(0, 0, binding.imageScroll.width, value)
            }
            animator.start()
        }
    }

    /**
     * Animates the background bounds height up to the bottom container's height over 5 s.
     */
    private fun animateInvisible() {
        binding.imageScroll?.background?.let {
            val animator =
                ObjectAnimator.ofInt(
                    binding.imageScroll,
                    "background", binding.layoutBottomContainer.height
                )
            animator.duration = 5000
            animator.setEvaluator(IntEvaluator())
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                binding.imageScroll.background?.setBounds(0, 0, binding.imageScroll.width, value)
            }
            animator.start()
        }
    }

    /**
     * Moves the content up by its scroll offset, plus the header height when the header shows,
     * plus the bottom container height when that container is hidden. Example: scrollY 200 with a
     * 56 px header shown and the bottom bar visible gives y -256. Tablets use the full toggle
     * delay and phones half of it.
     */
    private fun animatePaddingBottom(onEnd: (() -> Unit)?) {
        var paddingBottom = binding.webViewContent.scrollY
        if (isHeaderVisible) {
            paddingBottom += binding.linearLayoutHeader.height
        }
        if (!binding.layoutBottomContainer.isVisible) {
            paddingBottom += binding.layoutBottomContainer.height
        }
        binding.webViewContent.animate().y(-paddingBottom.toFloat()).apply {
            onEnd?.let { withEndAction(it) }
        }.apply {
            duration = if (TunwalaiApp.isTablet) {
                TunwalaiSharedPreference.READER_WRITER_TOGGLE_DELAY
            } else {
                (TunwalaiSharedPreference.READER_WRITER_TOGGLE_DELAY / 2)
            }.toLong()
        }.start()
    }

    /**
     * Decides whether the reader is at the end of an unlocked chapter. The scaled content height
     * minus the view height is the bottom scroll position; within 100 px of it, and with
     * unlockStatus 1, the answer is true. Example: content 3000 and view 1000 give 2000, so
     * scrollY 1950 counts. Otherwise it shows the toolbar, toggles the header, scrolls the content
     * to the top and returns false.
     */
    private fun checkEndPage(): Boolean? {
        val heightWebView = (binding.webViewContent.scale * binding.webViewContent.contentHeight).toInt()
        val point = heightWebView - binding.webViewContent.height
        return if (repeatUnlockChapter?.unlockStatus == 1 && binding.webViewContent.scrollY >= (point - 100)) {
            true
        } else {

            showToolbar()
            updateShowToolbarStart()
            binding.webViewContent.scrollTo(0, 0)
            false
        }
    }

    /**
     * Shows the unlock dialog for the current chapter under the fragment's own tag.
     */
    private fun showUnlockNextChapter() {
        // Missing ids become empty strings; this activity hears the dialog's bottom-bar actions.
        val reportFragment =
            UnlockChapterDialogFragment.newInstance(chapterId ?: "", titleId ?: "", AppConfig.getInstance().getMelnevexId(), this)
        reportFragment.show(supportFragmentManager, reportFragment.tag)
    }

    /**
     * Loads the writer profile together with the writer's first 20 stories (offset 0), stores both
     * in the view model, adds the INFO section once and recomputes the sections. Writer
     * recommendations are requested only after this succeeds, and errors are ignored.
     */
    private fun fetchWriterDetailAPI() {

        val melnevexId: String = AppConfig.getInstance().getMelnevexId()
        val melnevexNodeId = mViewModel.storyDetailModel.value?.writer?.melnevexNumericId ?: return
        val profileStoryList = CatalogAPI.apiService.getProfileStoryList(melnevexNodeId, 0, 20L)
        CatalogAPI.apiService
            .getProfileDetailFromMelnevexId(melnevexNodeId, melnevexId)
            .zipWith(
                profileStoryList, { a, b ->
                    a.data.setStories(b.data.items)
                    a
                })
            .map { it.data }

            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<WriterProfileModel>() {
                override fun onComplete(result: WriterProfileModel) {
                    mViewModel.writerProfile.value = result
                    mViewModel.writerNovelList.value = result.stories.toMutableList()

                    if (!recommendList.contains(ViewType.INFO))
                        recommendList.add(ViewType.INFO)

                    setRecommendList()
                    fetchRecommendWriterAPI()
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
    }

    /**
     * Writer recommendations: on a non-empty answer NOVEL is added once, the full list goes to the
     * view model, and the adapter gets a shuffled copy without the current story.
     */
    private fun fetchRecommendWriterAPI() {
        val melnevexId: String = AppConfig.getInstance().getMelnevexId()
        val melnevexNodeId = mViewModel.storyDetailModel.value?.writer?.melnevexNumericId ?: return
        MemberAPI.apiService
            .getWriterRecommendReader(melnevexId, melnevexNodeId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver<ApiResult<ItemResult<StoryRecommendationModel>>> {
                it.onSuccess { it ->
                    if (it.data.items.size > 0) {
                        if (!recommendList.contains(ViewType.NOVEL))
                            recommendList.add(ViewType.NOVEL)

                        mViewModel.writerRecommendList.postValue(it.data.items.toMutableList())
                        var list = it.data.items.filter {
                            it.id != mViewModel.storyDetailModel.value?.id?.toInt()
                        }
                        recommendAdapter.setWriterNovel(list.shuffled().toMutableList())
                        setRecommendList()
                    }
                }
            })
    }

    /**
     * Picks which sections fit the list's height. Sections are shuffled and taken greedily while
     * their dp height, converted to pixels, still fits; INFO goes to the front and the others to
     * the end. Example with 600 px and EBOOK 250, INFO 200, NOVEL 300 in shuffled order: EBOOK
     * fits (350 left), INFO fits (150 left) and goes first, NOVEL is skipped, giving INFO, EBOOK.
     */
    internal fun calculateRecyclerViewSpace(arrList: List<ViewType>): List<ViewType> {
        var height: Int = binding.recyclerViewWriterStory.height
        val filterArrList = arrayListOf<ViewType>()
        arrList.shuffled().forEach { viewType ->
            if (viewType == ViewType.INFO) {
                if (viewType == ViewType.INFO && (height - Util.convertDpToPixel(
                        viewType.heightDp.toFloat(),
                        this
                    ).toInt()) >= 0
                ) {
                    height -= Util.convertDpToPixel(viewType.heightDp.toFloat(), this).toInt()
                    filterArrList.add(0, viewType)
                }
            } else {
                if ((height - Util.convertDpToPixel(
                        viewType.heightDp.toFloat(),
                        this
                    ).toInt()) >= 0
                ) {
                    height -= Util.convertDpToPixel(viewType.heightDp.toFloat(), this).toInt()
                    filterArrList.add(viewType)
                }
            }
        }
        return filterArrList
    }

    /**
     * Loads the ebooks linked to the story. The list is stored even when empty, EBOOK is added
     * once when it is non-empty, and the sections are recomputed either way.
     */
    private fun fetchWriterEbooks() {
        val id = mViewModel.storyDetailModel.value?.id ?: return
        EbookWriterAPI.getInstance().getEbookFromNovel(
            id,
            10,
            0,
            object : IRequestListener<BaseEbookCategoryInfo> {
                override fun onComplete(result: BaseEbookCategoryInfo) {
                    mViewModel.writerEbookList.value = result.data?.items ?: ArrayList()
                    if ((result.data?.items ?: ArrayList()).size > 0) {
                        if (!recommendList.contains(ViewType.EBOOK))
                            recommendList.add(ViewType.EBOOK)
                    }
                    setRecommendList()

                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            })
    }

    /**
     * Copies the section list on the main thread, computes the fitting sections on
     * Dispatchers.Default and applies them back on the main scope; the copy keeps later additions
     * from changing the list during the calculation.
     */
    private fun setRecommendList() {
        scope.launch {
            val viewTypes = recommendList.toList()
            recommendAdapter.setViewType(withContext(Dispatchers.Default) {
                calculateRecyclerViewSpace(viewTypes)
            })
        }
    }

    /**
     * Loads the writer's ebook sale count into the view model; a missing writer id is sent as 0.
     */
    private fun getDownloadCount() {
        EbookWriterAPI.getInstance().getMemberEbookSaleCount(
            mViewModel.storyDetailModel.value?.writer?.id?.toInt() ?: 0,
            object : IRequestListener<BaseIntResultModel> {
                override fun onComplete(result: BaseIntResultModel) {

                    mViewModel.ebookSaleCount.value = result.data

                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            })
    }

    /**
     * Below API 23, writing system settings needs no runtime grant, so it counts as allowed.
     */
    private fun checkWrite(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.System.canWrite(applicationContext) else true
    }

    private fun settingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(applicationContext)) {
                val uri = "package:" + packageName
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse(uri))
                // Since API 23 this grant can only be given on the system settings screen. The
                // result comes back with request code PERMISSION_WRITE_SETTING.
                startActivityForResult(intent, PERMISSION_WRITE_SETTING)
            }
        }
    }

    /**
     * Writes the system brightness only when allowed, but always sets this window's brightness:
     * 128 gives 128/255, about 0.5.
     */
    private fun changeBrightnessLevel() {
        if (checkWrite()) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
        }
        val lp: WindowManager.LayoutParams = window.attributes
        lp.screenBrightness = brightnessLevel.toFloat() / 255
        window.attributes = lp
    }

    /**
     * With permission, reads the system brightness (0 when unset) and applies it to this window;
     * the same value is written back to system settings.
     */
    private fun adjustScreenBrightness() {
        if (isHavePermissions(this)) {
            brightnessLevel = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
            val lp: WindowManager.LayoutParams = window.attributes
            lp.screenBrightness = brightnessLevel.toFloat() / 255
            window.attributes = lp
        }
    }

    /**
     * Fetches the coin balance for the stored user id, keeps a formatted copy and passes the raw
     * value to KeyUIUpdater. A failure changes nothing.
     */
    private fun requestCoinBalance() {
        val userId = UserStorage.melnevexId ?: return
        UserAPI.apiService.inquiryUserCoin(userId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { compositeDisposable.add(it) }
                    .subscribe(ResultSingleObserver(
                        null,
                        { result ->
                            if (result.isSuccess) {
                                val coinBalance = result.getOrNull() as ApiResult<UserCoinModel>
                                this@ComicReaderActivity.coinBalance = Util.getCommarFormat(coinBalance.data.currentBalance)
                                KeyUIUpdater.getINSTANCE().setMyCoin(coinBalance.data.currentBalance)
                            }
                            result.exceptionOrNull()
                        }
                ))
    }

    /**
     * Handles toolbar requests from pages according to the mode. In TOGGLE, true shows, false
     * hides unless the action popup is open, and null flips. SHOW and HIDE only correct a toolbar
     * in the wrong state. TOOLBAR_ONLY shows the toolbar alone without going through the view
     * model.
     */
    override fun toggleToolbar(isShowToolBar: Boolean?, isShowPrograssBar: Boolean?){
        isShowProgress = isShowPrograssBar ?: false
        if (mToolbarMode == NovelReaderViewModel.ToolbarMode.TOGGLE) {
            if (isShowToolBar == true) {
                mViewModel.setToolbarStatus(true)
            } else if (isShowToolBar == false) {
                if (readerActionPopUpWindow?.isShowing() == true) return
                mViewModel.setToolbarStatus(false)
            } else {
                mViewModel.toggleToolbar()
            }
        } else if (mToolbarMode == NovelReaderViewModel.ToolbarMode.SHOW) {
            if (binding.toolbar.visibility == View.GONE) {
                mViewModel.setToolbarStatus(true)
            }
        } else if (mToolbarMode == NovelReaderViewModel.ToolbarMode.HIDE) {
            if (binding.toolbar.visibility == View.VISIBLE) {
                mViewModel.setToolbarStatus(false)
            }
        } else if (mToolbarMode == NovelReaderViewModel.ToolbarMode.TOOLBAR_ONLY) {
            if (binding.toolbar.visibility == View.GONE) {
                showToolbarOnly()
            }
        }
    }

    /**
     * When a scheduled chapter's countdown ends, a comic page reloads and the controls follow its
     * new state.
     */
    override fun onCountdownTimeUp() {
        val currentFragment = slidingPageAdapter?.getCurrentFragment()
        if (currentFragment is ComicReaderFragment) {
            currentFragment.refreshReader()
        }
        checkContentEvent()
    }

    /**
     * On the last chapter the schedule button closes the reader; elsewhere it moves on. With 5
     * chapters, position 4 finishes and position 2 goes to the next chapter.
     */
    override fun onScheduleButtonClick() {
        val currentPosition = mViewModel.currentPosition.value
        val storyDetailModel = mViewModel.storyDetailModel.value
        val listChaptersModel = storyDetailModel?.listChaptersModel
        val supportType = listChaptersModel?.items


        if (currentPosition == (supportType?.size ?: 0) - 1) {
            finish()
        } else {
            binding.slidingPageLayout.nextCollapsedPage()
        }
    }

    /**
     * Retry reloads the current page.
     */
    override fun onScheduleRetryClick() {
        binding.slidingPageLayout.refreshCurrentPage()
    }

    /**
     * A package purchase sets the current position again; other purchases recreate only the
     * current page. The controls are rechecked afterwards.
     */
    fun onPurchased(supportType: SupportType) {
        if (supportType == SupportType.PACKAGE) {
            binding.slidingPageLayout.setCurrentPosition(binding.slidingPageLayout.getCurrentPosition(), true)
        } else {
            binding.slidingPageLayout.recreateCurrentPage()
        }
        checkContentEvent()
    }

    /**
     * Show and hide events from the view model run the fading helpers.
     */
    private fun setupShowAndHideToolBar() {
        mViewModel.isShowToolBar.observe(this, EventObserver { isShow ->
            if (isShow) {
                showToolbar()
            } else {
                hideToolbar()
            }
        })
    }

    /**
     * Events with more than one pointer are consumed here and never reach the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if((event?.pointerCount?:0)>1) return true
        return super.onTouchEvent(event)
    }

    /**
     * Leaves a recommend row in its added-to-library state: the add button and its label are
     * hidden and the added badge is shown. Rows that are not on screen pass nulls and are skipped.
     */
    private fun rlAddedToLM(
        layoutAddToLib: RelativeLayout?,
        textAddToLib: TextView?,
        layoutAddedToLib: RelativeLayout?
    ) {
        layoutAddToLib?.visibility = View.GONE
        textAddToLib?.visibility = View.GONE
        layoutAddedToLib?.visibility = View.VISIBLE
    }

    /**
     * Shows a 2 s snackbar with a custom layout inserted at index 0; its close icon is hidden.
     */
    fun initSnackBar(message: String = getString(R.string.delete_snack_history)) {
        val snackBarLayout = Snackbar.make(binding.layoutRoot, "", 2000)

        snackBarLayout.view.background = ContextCompat.getDrawable(this@ComicReaderActivity, R.drawable.container_snackbar)

        val customView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        customView.findViewById<TextView>(R.id.text_view_message_snack)!!.text = message
        val imageViewSnack: ImageView = customView.findViewById<ImageView>(R.id.imv_close_snack)!!
        imageViewSnack.visibility = View.GONE

        imageViewSnack.setOnClickListener {
            snackBarLayout.dismiss()
        }
        (snackBarLayout.view as Snackbar.SnackbarLayout).addView(customView, 0)

        snackBarLayout.show()
    }

    /**
     * Opens the auto-purchase sheet with the current state, or with no model while the state is
     * unknown. Saving stores the coin and key options. Online, it sends the toggle; offline, it
     * warns only when turning auto purchase on and then switches it off.
     */
    fun showAutoPurchaseDialog() {
        val storyDetailModel = mViewModel.storyDetailModel.value
        val storyId = storyDetailModel?.id ?: return
        val modelISAuto = isAutoPurchaseOn
        val autoPurchaseBottomSheetModel = if (modelISAuto != null) {
            AutoPurchaseBottomSheetModel(modelISAuto, isCoinAP, isKeyAP)
        } else null

        val dialog = AutoPurchaseBottomSheet.newInstance(storyId, autoPurchaseBottomSheetModel).apply {
            listener = (object : AutoPurchaseBottomSheet.Listener {
                override fun save(toggleState: Boolean, isCoinAP: Boolean, isKeyAP: Boolean) {
                    this@ComicReaderActivity.isCoinAP = isCoinAP
                    this@ComicReaderActivity.isKeyAP = isKeyAP
                    if (InternetConnectionUtil.isCurrentInternetAvailable(this@ComicReaderActivity)) {
                        autoPurchaseToggle(toggleState)
                    } else {
                        if (toggleState) {
                            AlertDialogExtension.setSimpleAlertDialog(this@ComicReaderActivity, this@ComicReaderActivity.getString(R.string.text_error_dialog_title), this@ComicReaderActivity.getString(R.string.error_message_connect_error_autopurchase))
                        }
                        mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                    }
                }

                fun toggle() {
                }

                // The info action opens the tutorial sheet, whose buttons report skip, finish or
                // watch progress to the view model.
                override fun infoDialog() {
                    val dialogInfo = TutorialFeatureBottomSheet.newInstance(true).apply {
                        setListener(object : TutorialFeatureBottomSheet.Listener {
                            override fun onSkipV1Status() {
                                mViewModel.tutorialStatus(isSkip = true, isFinish = false, isV1 = true)
                            }

                            override fun onClose() {
                            }

                            override fun onIHaveWatchedVideo() {
                                mViewModel.tutorialStatus(isSkip = false, isFinish = true, isV1 = true)
                            }

                            override fun onIHaveNotWatchedVideo() {
                            }

                            override fun onNext() {
                                // The configured video path gets an "https:" prefix before it is
                                // opened.
                                val urlString = "https:" + AppSettingModel.getOrNull()?.tunawalaiAutoPurchaseVDO
                                mViewModel.tutorialStatus(isSkip = false, isFinish = false, isV1 = true)
                                val generateIntentToYTLink = Util().generateIntentToYTLink(urlString)
                                startActivity(generateIntentToYTLink)
                            }
                        })
                        isCancelable = false
                    }
                    dialogInfo.show(supportFragmentManager, "TutorialFeatureBottomSheet")
                }
            })
            isCancelable = false
        }.also { it.show(supportFragmentManager, "AutoPurchaseBottomSheet") }
    }

    /**
     * Sends the toggle for this story with the device id. The request completes without a body, so
     * toSingleDefault supplies a success value that onApiSuccess treats as accepted.
     */
    private fun autoPurchaseToggle(isOn: Boolean) {
        val storyDetailModel = mViewModel.storyDetailModel.value
        val storyId = storyDetailModel?.id ?: return
        val accessToken = UserStorage.melnevexId ?: return
        val deviceId = AppConfig.getInstance().deviceID
        val toggle = ReqAutoPurchaseToggle(deviceId, isEnabled = isOn)
        val toggleRes = MemberAPI.apiService.autoPurchaseToggle(toggle, "TUNWALAI_222", accessToken, storyId)
                .toSingleDefault(ApiResult(data = BooleanModel(true)))
        performAutoPurchase(toggleRes, isOn)
    }

    /**
     * Success goes to onApiSuccess. Any error shows its message, or a generic one, and switches
     * auto purchase off.
     */
    private fun performAutoPurchase(single: Single<ApiResult<BooleanModel>>, toggle: Boolean) {
        single.doOnSubscribe { compositeDisposable.add(it) }.subscribeWithResult {result ->
            if (result.isSuccess) {
                val autoPurchaseToggleRes = result.getOrNull() as ApiResult<BooleanModel>
                onApiSuccess(autoPurchaseToggleRes, toggle)
            }

        result.exceptionOrNull()?.run {
            val errorMessage = message ?: getString(R.string.cannot_connect_server_try_again)
            ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
                .also { fragment -> fragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment") }
            mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
        }
        }
    }

    /**
     * An accepted toggle is applied, with a snackbar only when turning on. A refused one shows the
     * server message or a generic one and switches auto purchase off.
     */
    private fun onApiSuccess(apiResult: ApiResult<BooleanModel>, autoPurchaseIsOn: Boolean) {
        if (apiResult.data.isSuccess) {
            if (autoPurchaseIsOn) {
                initSnackBar(getString(R.string.text_auto_purchase_on))
            }
            mViewModel.toggleAutoPurchase(autoPurchaseIsOn, isKeyAP, isCoinAP)
        } else {
            // show the server's message, or a generic one
            val message = apiResult.data.userMessage
                ?: getString(R.string.cannot_connect_server_try_again)
            val sheet = ErrorBottomSheetDialogFragment.newInstance(message = message)
            sheet.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")

            // toggle auto purchase off
            mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
        }
    }

    /**
     * Opens the star dialog when online. Its dismiss callback shows the same dialog again, and
     * confirming sends the selected star index.
     */
    internal fun showDialogGiveStar() {
        if (!InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return
        }
        val fm = this.supportFragmentManager

        fm?.let {
            val dialog = StarDialog.newInstance("\u0e15\u0e2d\u0e19\u0e19\u0e35\u0e49")
            val listener = object : StarDialog.StarDialogListener {
                override fun onConfirmCoin(dialogFragment: DialogFragment, selectedIndex: Int) {
                    giveStar(selectedIndex)
                }

                override fun onDismiss(dialogFragment: DialogFragment) {
                    dialog.show(it, StarDialog::class.java.name)
                }
            }
            dialog.setListener(listener)
            dialog.show(it, StarDialog::class.java.name)
        }
    }

    /**
     * Sends a star gift for the current chapter, with an empty id when the chapter is unknown.
     * Error code 412 also opens the payment screen, and every error shows its message. Success
     * shows a confirmation and refreshes the balance.
     */
    private fun giveStar(selectedIndex: Int) {
        val appConfig = AppConfig.getInstance()
        val melnevexId = appConfig.getMelnevexId()

        UserAPI.getApiService().giveChapterStar(melnevexId, chapterId ?: "", selectedIndex)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                object :
                    TunwalaiSingleObserverExperiment<ApiResult<DefaultTransactionModel>>(null) {

                    override fun onError(errorInfo: ErrorInfo) {
                        when (errorInfo.code) {
                            412 -> {
                                TunwalaiApp.mainController.showPayment(this@ComicReaderActivity)
                            }
                        }
                        Toast.makeText(
                            this@ComicReaderActivity,
                            errorInfo.errorMessage,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }

                    override fun onComplete(result: ApiResult<DefaultTransactionModel>) {
                        Toast.makeText(
                            this@ComicReaderActivity, getString(R.string.success_give_star),
                            Toast.LENGTH_SHORT
                        ).show()
                        TunwalaiApp.mainController.refreshBalance()
                    }
                }
            )
    }

    /**
     * Sets the library icon on the main thread. A favourite gets the active bookmark in the
     * primary colour; otherwise the plain bookmark is tinted for the reader mode. The tag records
     * which drawable is set.
     */
    private fun checkButtonAddToFavorite() {
        runOnUiThread {
            val storyDetailModel =
                mViewModel.storyDetailModel.value

            storyDetailModel?.let {
                if (it.isFavorite) {
                    binding.iconAddToLib
                        .setImageResource(R.drawable.ic_bookmark_brown_active)
                    binding.iconAddToLib
                        .setTag(R.drawable.ic_bookmark_brown_active)
                    binding.iconAddToLib
                        .setColorFilter(
                            ContextCompat.getColor(
                                this,
                                com.melnevex.shared.models.R.color.colorTunwalaiPrimary
                            )
                        )
                } else {
                    // reader modes: 1 = night, 3 = gray, 4 = image
                    val colorResId =
                        when (readerThemeController?.readerMode) {
                            1 ->
                                R.color.reader_font_mode_night
                            3 ->
                                R.color.reader_font_mode_gray
                            4 ->
                                R.color.reader_font_mode_image
                            else -> R.color.reader_font_mode_normal
                        }

                    binding.iconAddToLib
                        .setImageResource(R.drawable.ic_bookmark)
                    binding.iconAddToLib
                        .setTag(R.drawable.ic_bookmark)
                    binding.iconAddToLib
                        .setColorFilter(
                            ContextCompat.getColor(
                                this,
                                colorResId
                            )
                        )
                }
            }
        }
    }

    /**
     * Sends add or remove for the story when a numeric user id and a story id exist, and also tags
     * adds in analytics. The response is ignored.
     */
    private fun doAddFavoriteAPI(isCheck: Boolean) {
        val appConfig = AppConfig.getInstance()
        val authorizeModel: AuthorizeModel? = appConfig?.getUserInfoModel()?.authorizeModel
        if (authorizeModel != null) {
            val melnevexNumericID = authorizeModel.melnevexNumericId
            if (melnevexNumericID != null) {
                // call api
                val id = mViewModel.storyDetailModel.value?.id
                if (id != null) {
                    if (isCheck) {
                        val category = GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.categoryName
                        val action = GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.eventName
                        GATrackingController.getInstant().tagEventAnalytics(
                            this,
                            category,
                            action
                        )
                    }
                    if (isCheck) {
                        MemberAPI.getApiService()
                            .favStory(
                                "TUNWALAI_222",
                                melnevexNumericID,
                                id
                            )
                    } else {
                        MemberAPI.getApiService()
                            .unfavStory(
                                "TUNWALAI_222",
                                melnevexNumericID,
                                id
                            )
                    }
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .doOnSubscribe { compositeDisposable.add(it) }
                        .subscribe(
                            ResultSingleObserver { }
                        )
                }
            }
        }
    }

    /**
     * Loads the user's state for this story and applies its favourite flag to the icon; errors
     * leave the icon as it is.
     */
    private fun fetchAddToLib() {
        val id = mViewModel.storyDetailModel.value?.id
        id?.let {
            MemberAPI.getApiService()
                .getStoryUserStateInfo(
                    "TUNWALAI_222",
                    AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                    id
                )
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object :
                    TunwalaiSingleObserverExperiment<ApiResult<StoryUserStateInfo>>() {
                    override fun onComplete(result: ApiResult<StoryUserStateInfo>) {
                        mViewModel.storyDetailModel.value?.let {
                            it.isFavorite = result.data.isFavorite
                            checkButtonAddToFavorite()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {}
                })

        }
    }

    /**
     * Tracks an add to library with defaults: writer id "0", content type "comic", category 0 and
     * the reader source.
     */
    private fun trackAmplitudeAddBookToLibrary(
        uniqueName: String? = null,
        source: String? = null
    ) {
        mViewModel.storyDetailModel.value?.let {
            AmplitudeTrackingController.trackEvent(
                "add_book_to_library",
                AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                    storyId = it.id,
                    writerUserId = it.writer?.melnevexNumericId ?: "0",
                    contentType = it.storyType ?: "comic",
                    category = it.groupId?.let { id -> Integer.parseInt(id) } ?: 0,
                    numOfChapters = it.numChapter,
                    hasPaidChapters = it.hasPaidChapter,
                    isBookCompleted = it.isEnd,
                    source = source
                        ?: AmplitudeTrackingController.EventSource.READER.source,
                    recommend = uniqueName
                ).toJSONObject()

            )
        }
    }

    /**
     * No-op hook; subclasses may load chapters here, before initBasicInformation measures the
     * list.
     */
    open fun loadChapterList() {
    }

    /**
     * Maps bottom-bar events from the unlock dialog: 0 opens comments, 1 stars, 2 settings, 3 the
     * previous page and 4 the next page.
     */
    override fun onEventItem(resId: Int) {
        when (resId) {
            0 -> {
                mViewModel.navigateToComment(chapterId)
            }
            1 -> {
                showDialogGiveStar()
            }
            2 -> {
                adjustFeature(true)
            }
            3 -> {
                binding.slidingPageLayout.previousCollapsedPage()
            }
            4 -> {
                binding.slidingPageLayout.nextCollapsedPage()
            }
        }
    }
}
