/*
 * Runs the chapter reader: it reads a cached story detail from an internal file, optionally
 * fetches the full chapter list with statistics, then builds a sliding page adapter whose page and
 * state callbacks drive the toolbar, chapter bar, recommendation panel and schedule listeners.
 * State is shared through NovelReaderViewModel, whose LiveData and Rx subjects are observed here
 * and written by fragments and dialogs. onCreate loads the story in initBasicInformation before
 * initView and initValue, because initValue finishes the screen when no story detail exists. Side
 * features call services and feed results back into the view model or the recommendation adapter,
 * and onStop queues a bookmark save.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.ActionMode
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ActivityReaderBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkWorker
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderActionPopUpWindow
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.annotation.SuppressLint
import android.app.Activity
import android.widget.Toast
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.nio.charset.Charset
import org.apache.commons.io.FileUtils
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.gson.JsonSyntaxException
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserPref
import java.io.IOException
import model.NovelMode
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.utils.Util
import okhttp3.ResponseBody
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
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.bottomsheet.ReaderAdjustBottomSheet
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.orFalse
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import android.net.Uri
import android.provider.Settings
import com.melnevex.shared.models.BaseIntResultModel
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter.ViewType
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import kotlinx.coroutines.withContext
import android.view.MotionEvent
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.v2.chapter.ReqAutoPurchaseToggle
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheetModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.ui.StarDialog
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.toJSONObject

/**
 * Open so that subclasses can replace isDisableAds, initBasicInformation, loadStoryDetail,
 * setupShowAllChapter, initSlidePagerAdapter, openTocActivity and loadChapterList. It also
 * receives the callbacks overridden further down: toggleToolbar, onCountdownTimeUp,
 * onScheduleButtonClick, onScheduleRetryClick and onEventItem.
 */
open class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface, SchedulePostInterface,
	UnlockChapterDialogFragment.OnBottomBarListener {

	/**
	 * Intent keys and request codes. Several reads below use string literals equal to these
	 * values, such as the chapter id, preview, selected-position and navigate-to-comment keys, so
	 * renaming a constant means updating those literals as well.
	 */
	companion object {

		const val READER_SELECTED_POSITION_KEY = "READER_SELECTED_POSITION_KEY"
		const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT = "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"

		const val EXTRA_STORY_ID = "ReaderActivity.EXTRA_STORY_ID"
		const val EXTRA_CHAPTER_ID = "ReaderActivity.EXTRA_CHAPTER_ID"
		/**
		 * Holds the same string as the private IS_PURCHASED that getIntent writes, so isPurchased
		 * reads back exactly what getIntent stored.
		 */
		const val EXTRA_IS_PURCHASED = "ReaderActivity.IS_PURCHASED"
		const val KEY_SHOW_ALL_CHAPTER = "ReaderActivity.KEY_SHOW_ALL_CHAPTER"
		const val IS_PREVIEW = "ReaderActivity.IS_PREVIEW"

		/**
		 * Code used when setupNavigateToComment opens the comment screen. When that screen returns
		 * RESULT_OK, the selected chapter's comment total is replaced and 665 is set as this
		 * activity's result.
		 */
		const val REQ_COMMENT = 545
		const val RESULT_REFRESH_COMMENT = 665

		/**
		 * openTocActivity starts the table of contents with this code, and onActivityResult
		 * matches it to jump to the picked chapter.
		 */
		const val REQUEST_TOC_PAGE = 777
		const val REQUEST_RECOMMEND_ADD_FAV = 888

		// Permission
		private const val PERMISSION_WRITE_SETTING = 0x400

        /**
         * Has the same value, 888, as REQUEST_RECOMMEND_ADD_FAV, so a result sent with either code
         * lands in the REQUEST_RECOMMEND branch of onActivityResult.
         */
        const val REQUEST_RECOMMEND = 888
        private const val IS_PURCHASED = "ReaderActivity.IS_PURCHASED"
        /**
         * Builds the launch intent. No selected-position extra is written, so mSelectedPosition
         * starts at 0; when chapterId is null, initSlidePagerAdapter opens that position instead
         * of looking a chapter up by id. The purchased flag is stored under the key isPurchased
         * reads.
         */
        fun getIntent(
            context: Context, storyId: String, chapterId: String?,
            isPreview: Boolean, isShowAllChapter: Boolean, isPurchased: Boolean,
            shouldNavigateToComment: Boolean = false
        ): Intent {
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtra(EXTRA_STORY_ID, storyId)
            intent.putExtra(EXTRA_CHAPTER_ID, chapterId)
            intent.putExtra(IS_PREVIEW, isPreview)
            intent.putExtra(KEY_SHOW_ALL_CHAPTER, isShowAllChapter)
            intent.putExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, shouldNavigateToComment)
            intent.putExtra(IS_PURCHASED, isPurchased)
            return intent
        }
        /**
         * Compares the runtime permission state of WRITE_SETTINGS with PERMISSION_GRANTED.
         * adjustScreenBrightness uses it to decide whether to read and apply the system
         * brightness.
         */
        fun isHavePermissions(activity: Activity): Boolean {
            return ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_SETTINGS
            ) == PackageManager.PERMISSION_GRANTED
        }
	}

	/**
	 * Defaults to true when the extra is absent. It decides in initBasicInformation whether an
	 * incomplete cached chapter list triggers fetchAllChapterV2, and it is passed on to the view
	 * model and to the table of contents.
	 */
	val showAllChapter: Boolean by lazy {
		intent.getBooleanExtra(KEY_SHOW_ALL_CHAPTER, true)
	}

	/**
	 * Read from the view model on every access rather than cached here, so an index such as
	 * mSelectedPosition is only valid against the list as it is at the moment of reading.
	 */
	val mChapterModelArrayList: List<ChapterModel> get() = mViewModel.getChapterModelList()
	/**
	 * Reads always come from the view model's currentChapterId LiveData.
	 */
	var chapterId: String? = null
		get() =
			mViewModel.currentChapterId.value
		set(value) {
			field = value
		}

	/**
	 * Index into mChapterModelArrayList of the page being read. It is set from the intent, from
	 * fetchAllChapterV2, from the page-change listener and from a table-of-contents result, and is
	 * used to look up the current chapter's name, statistics and content type.
	 */
	var mSelectedPosition = 0

	/**
	 * Null when the extra is missing; it names the cache file read by loadStoryDetail and is
	 * passed to the table of contents.
	 */
	private val storyId: String? by lazy {
		intent?.getStringExtra(EXTRA_STORY_ID)
	}

	private val isPurchased: Boolean by lazy {
		intent.getBooleanExtra(EXTRA_IS_PURCHASED, false)
	}

	/**
	 * True only when read progress reaches 98% while the toolbar is visible on a non-chat chapter;
	 * every collapse of the page resets it to false.
	 */
	var shouldShowGoToTop = false

	/**
	 * Last read progress received from the view model; showToolbar reuses it to recompute
	 * shouldShowGoToTop without waiting for a new emission.
	 */
	var mProgress: ReadedInfo? = null

	/**
	 * Brightness value on the 0 to 255 scale used by Settings.System; it is divided by 255f for
	 * the window, so 128 becomes about 0.5.
	 */
	private var brightnessLevel = 0
	/**
	 * Coin and key choices for auto-purchase. Every toggleAutoPurchase call passes them, so they
	 * must be stored before the toggle is requested, as the auto-purchase sheet's save callback
	 * does.
	 */
	private var isCoinAP = false
	private var isKeyAP = false
	/**
	 * The action mode currently being customised; while it is non-null, further action modes skip
	 * the menu and scroll-lock setup.
	 */
	private var mode: ActionMode? = null
	private var obMrecView: ObMRECView? = null
	var readerThemeController: ReaderThemeUIThemeController? = null

	private var readerActionPopUpWindow: ReaderActionPopUpWindow? = null
	lateinit var binding: ActivityReaderBinding

	val mViewModel: NovelReaderViewModel by viewModels()
	internal val recommendList: MutableList<ReaderRecommendAdapter.ViewType> = mutableListOf()

	/**
	 * Lock flags of the selected page saved when text selection starts, as (scroll next, scroll
	 * previous), and restored when it ends.
	 */
	private var currentLockScrollValue: Pair<Boolean, Boolean>? = null

	/**
	 * Balance formatted with thousands separators by requestCoinBalance.
	 */
	private var coinBalance: String? = null
	/**
	 * Last mode from toolbarToggleSubject; toggleToolbar reads it to choose between free toggling
	 * and the forced SHOW, HIDE and TOOLBAR_ONLY behaviours.
	 */
	private var mToolbarMode: NovelReaderViewModel.ToolbarMode = NovelReaderViewModel.ToolbarMode.TOGGLE

	private val gson: Gson by lazy { Gson() }
	var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
	private val recommendAdapter: ReaderRecommendAdapter by lazy {
		ReaderRecommendAdapter()
	}

	/**
	 * SupervisorJob lets one failed child coroutine end without cancelling the others; onDestroy
	 * cancels the job, which stops every coroutine launched on scope.
	 */
	val job: CompletableJob = SupervisorJob()
	/**
	 * Coroutines on this scope start on the main thread, so setRecommendList can touch the adapter
	 * after switching back from its background calculation.
	 */
	private val scope = CoroutineScope(Dispatchers.Main + job)

	/**
	 * True only while the toolbar mode is SHOW.
	 */
	private var isForceShowToolbar: Boolean? = false
	/**
	 * Mirrors the view model's auto-purchase state for the check-mark icon; null skips the icon
	 * update in the places that test it and gives the auto-purchase sheet no preset model.
	 */
	private var isAutoPurchaseOn: Boolean? = false
	/**
	 * Passed to the adjust sheet; it is true for chat and tap-mode pages and false for plain novel
	 * pages, and is recomputed whenever settings or content state change.
	 */
	private var isOrientaionMode = true

	/**
	 * False when no user info is loaded, so ads are shown by default.
	 */
	open fun isDisableAds(): Boolean {
		return AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
	}

	/**
	 * Queues a one-time SaveStoryBookmarkWorker on every stop, before super.onStop, with the
	 * member id, story id and chapter id as input. Any of these can be null; the chapter id goes
	 * through toIntOrNull, so a non-numeric id is sent as null. The tag lets queued requests be
	 * found or cancelled through WorkManager.
	 */
	override fun onStop() {
		val request = OneTimeWorkRequest.Builder(SaveStoryBookmarkWorker::class.java)
			.setInputData(workDataOf(
				"melnevexId" to UserStorage.melnevexIdOrNull,
				"storyId" to mViewModel.storyDetailModel.value?.id,
				"chapterId" to chapterId?.toIntOrNull()
			))
			.addTag("save_story_bookmark")
			.build()
		WorkManager.getInstance(this).enqueue(request)
		super.onStop()
	}

	override fun getScreenName(): String = GATrackingController.SCREEN_NAME.READER_ACTIVITY.screenName

	/**
	 * Order matters: the binding must exist before initBasicInformation touches slidingPageLayout,
	 * and the story must be loaded before initValue checks for it. The observers registered after
	 * initValue still apply, but none of them run their setup if initValue has already called
	 * finish.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityReaderBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// FLAG_SECURE keeps the reader window out of screenshots and screen recordings and blanks
		// it in the recent-apps preview.
		window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

		initBasicInformation()
		initView()
		initValue()
		mViewModel.resetProgressBar.observe(this, EventObserver {
			binding.progressBarContent.progress = 0
		})

		// Any error event ends the screen: the OK button has no listener and only closes the
		// dialog, and every way of dismissing it reaches the dismiss listener that calls finish.
		mViewModel.errorEvent.observe(this, EventObserver {
			AlertDialog.Builder(this)
				.setMessage(getString(R.string.error_please_try_again_later))
				.setOnDismissListener {
					finish()
				}
				.setPositiveButton(com.tapjoy.sdk.R.string.ok, null)
				.show()
		})

		// Shows or hides the shared loading dialog for chapter fetches; true shows it, false
		// dismisses it.
		mViewModel.showFetchChapterLoading.observe(this, EventObserver {
			if (it)
				ProgressLoadingDialog.show(supportFragmentManager)
			else
				ProgressLoadingDialog.dismiss(supportFragmentManager)
		})

		// Toolbar mode changes arrive on the view model's Rx subject and are handled on the main
		// scheduler. SHOW and HIDE act only when the toolbar is in the opposite state, so repeated
		// emissions do not restart the fade; any other mode is only stored in mToolbarMode for
		// toggleToolbar.
		compositeDisposable.add(mViewModel.toolbarToggleSubject
			.subscribeOn(TunwalaiScheduler.ioScheduler())
			.observeOn(TunwalaiScheduler.mainScheduler())
			.subscribe({
				isForceShowToolbar = it == NovelReaderViewModel.ToolbarMode.SHOW
				mToolbarMode = it
				when (it) {
					NovelReaderViewModel.ToolbarMode.SHOW -> if (binding.toolbar.visibility == View.GONE) showToolbar()
					NovelReaderViewModel.ToolbarMode.HIDE -> if (binding.toolbar.visibility == View.VISIBLE) hideToolbar()
					else -> {}
				}
			}, { throwable -> throwable.printStackTrace() })
		)

		// Reloads the chapter-bar arrows on every orientation emission: right and left arrows for
		// HORIZONTAL, down and up arrows for any other value. adjustFeature and the action popup
		// also load these icons directly when they change the orientation.
		compositeDisposable.add(mViewModel.orientationMode
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({

				if (it == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
					Glide.with(this)
						.load(R.drawable.ic_arrow_right)
						.into(binding.layoutChapterBottomBar.imageViewNext)
					Glide.with(this)
						.load(R.drawable.ic_arrow_left)
						.into(binding.layoutChapterBottomBar.imageViewPrevious)
				} else {
					Glide.with(this)
						.load(R.drawable.ic_arrow_down_black)
						.into(binding.layoutChapterBottomBar.imageViewNext)
					Glide.with(this)
						.load(R.drawable.ic_arrow_up)
						.into(binding.layoutChapterBottomBar.imageViewPrevious)
				}

			}, { throwable -> throwable.printStackTrace() })
		)

		// Each pair carries a page position and a lock flag that go straight to the sliding
		// layout: the shouldLockScrollUp pair drives setLockScrollNext and the
		// shouldLockScrollDown pair drives setLockScrollPrevious.
		mViewModel.shouldLockScrollUp.observe(this, Observer {
			binding.slidingPageLayout.setLockScrollNext(it.first, it.second)
		})

		mViewModel.shouldLockScrollDown.observe(this, Observer {
			binding.slidingPageLayout.setLockScrollPrevious(it.first, it.second)
		})

		// Keeps isAutoPurchaseOn and the check mark in step with the view model; true shows the
		// icon, false hides it.
		mViewModel.autoPurchase.observe(this, Observer {
			isAutoPurchaseOn = it
			binding.iconChecked.visibility = if (it) View.VISIBLE else View.GONE
		})
	}

    /**
     * Every exit through finish sets RESULT_OK as the result just before closing.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * The saved orientation is applied and emitted first, then the story is read from its cache
     * file, so numChapter and the chapter list tested below come from that file. Example:
     * showAllChapter true, numChapter 30, 10 cached chapters and position 5 start
     * fetchAllChapterV2, while position 40 shows the error toast and finishes. When the list is
     * complete or showAllChapter is false, the position must index the cached list; on that branch
     * an empty list always finishes.
     */
    open fun initBasicInformation() {
        val orientation = SharePrefUtil.getReaderOrientation(this)
        binding.slidingPageLayout.setOrientation(orientation)
        mViewModel.orientationMode.onNext(orientation)
        val errorCallback = {
            Toast.makeText(this, this.getString(R.string.error_story), Toast.LENGTH_SHORT).show()
            finish()
        }
        loadStoryDetail()
        setupShowAllChapter()
        loadChapterList()
        // The literal keys here equal READER_SELECTED_POSITION_KEY and IS_PREVIEW.
        mSelectedPosition = intent?.getIntExtra("READER_SELECTED_POSITION_KEY", 0) ?: 0

        mViewModel.isPreview.value = intent?.getBooleanExtra("ReaderActivity.IS_PREVIEW", false)
        val totalItem = mViewModel.storyDetailModel.value?.numChapter ?: 0
        val countChapter = mChapterModelArrayList.size
        if (showAllChapter && countChapter < totalItem) {
            if (mSelectedPosition in 0 until totalItem) {
                fetchAllChapterV2()
            } else {
                errorCallback()
            }
        } else {
            if (mSelectedPosition !in 0 until mChapterModelArrayList.size) {
                errorCallback()
            } else {
                initSlidePagerAdapter()
            }
        }
    }

    /**
     * Requests the full chapter list and the per-chapter statistics together through Single.zip;
     * the combiner turns each StoryChapterV2 into a ChapterModel and attaches the statistics
     * stored under that chapter's id. On success the story's chapter list is replaced, the start
     * position is looked up again by the intent's chapter id, the larger story is written to its
     * cache file and the pager is built; any error finishes the screen.
     */
    private fun fetchAllChapterV2() {
        mViewModel.storyDetailModel.value?.let { storyDetail ->
            val storyId = storyDetail.id ?: return
            val storyChapterAllSingle =
                CatalogV2API.apiService.getStoryChaptersV2All(storyId).map(ChapterListMapper)
            val chapterStatisticAllSingle =
                CatalogV2API.apiService.getChapterAllStatistic(storyId).map(ChapterStatisticsMapper)

            Single.zip(
                storyChapterAllSingle,
                chapterStatisticAllSingle,
                { t1: List<StoryChapterV2>, t2 ->
                    val result: ListChaptersModel = ListChaptersModel()
                    val placeholders: MutableList<ChapterModel> = mutableListOf()

                    t1.forEach {
                        val chapter = it.parseToChapterModel()
                        chapter.setStatisticFromV2(t2[it.id])
                        placeholders.add(chapter)
                    }

                    result.items = placeholders
                    return@zip result
                }).doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ListChaptersModel>() {
                    override fun onComplete(result: ListChaptersModel) {
                        mViewModel.storyDetailModel.value?.listChaptersModel = result
                        // A chapter id missing from the fetched list gives -1 and finishes;
                        // without the extra, mSelectedPosition keeps the value read from the
                        // intent.
                        intent?.getStringExtra("ReaderActivity.EXTRA_CHAPTER_ID")?.let {
                            mSelectedPosition = result.getPosition(it)
                            if (mSelectedPosition == -1) {
                                finish()
                            }
                        }
                        // Saving before building the pager lets a later open of the same story
                        // find the complete list in its cache file.
                        saveStoryDetail()
                        initSlidePagerAdapter()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        finish()
                    }
                })
        }
    }

    /**
     * Serialises the story with StoryGsonBuilder and writes it as UTF-8 to filesDir/<id>.ob, the
     * file loadStoryDetail reads with a plain Gson. The write runs on the io scheduler, its
     * disposable joins compositeDisposable, and the outcome goes to SaveStoryDetailSuccess or
     * SaveStoryDetailError.
     */
    @SuppressLint("CheckResult")
    private fun saveStoryDetail() {
        val storyDetail: StoryDetailModel = mViewModel.storyDetailModel.value ?: return
        Maybe.fromCallable<Unit> {
            val writeJson = StoryGsonBuilder().create().toJson(storyDetail)
            val storyId = storyDetail.id
            FileUtils.write(
                File(
                    filesDir,
                    storyId + ".ob"
                ), writeJson, Charset.forName("utf-8")
            )
        }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(SaveStoryDetailSuccess, SaveStoryDetailError)
    }

    /**
     * Builds the page adapter, keeps it in slidingPageAdapter for all later fragment lookups, and
     * installs the page and state listener before choosing the first page. The intent's chapter id
     * wins over mSelectedPosition: its index in the story's chapter list is used, 0 when no list
     * is loaded, and an id that is not found finishes the screen.
     */
    open fun initSlidePagerAdapter() {
        val adapter = ReaderSlidingPageAdapter(
            this,
            supportFragmentManager
        )
        slidingPageAdapter = adapter
        binding.slidingPageLayout.setAdapter(adapter)

        binding.slidingPageLayout.setOnPageChangeListener(object : SlidingPageLayout.OnPageChangeListener {
            override fun currentPage(position: Int) {
                // lastPosition must receive the old currentPosition before currentPosition takes
                // the new one; on the first page nothing is emitted because currentPosition has no
                // value yet.
                if (mViewModel.currentPosition.hasValue()) mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
                mSelectedPosition = position
                val chapterModel = mChapterModelArrayList[mSelectedPosition]
                mViewModel.currentPosition.onNext(position)
                chapterId = chapterModel.id ?: ""

                binding.textViewToolbarTitle.text = chapterModel.name ?: ""

                // Greys out the previous or next control when the new page is at either end of the
                // list.
                disableControlChapter(position)

                // Each page type gets its own schedule listener so countdown and schedule-button
                // events reach this activity; fragments of other types get none.
                slidingPageAdapter?.let {
                    val item = it.getCurrentFragment()
                    if (item != null) {
                        if (item is NovelReaderFragment) {
                            (item as? NovelReaderFragment)?.apply {
                                setScheduleEventListener(ScheduleChapterNovelListener(this@ReaderActivity, item))
                            }
                        } else if (item is ChatReaderFragment) {
                            (item as? ChatReaderFragment)?.apply {
                                setScheduleEventListener(ScheduleChapterListenerOne(this@ReaderActivity))
                            }
                        } else if (item is NovelTapReaderFragment) {
                            (item as? NovelTapReaderFragment)?.apply {
                                setScheduleEventListener(ScheduleChapterListenerTwo(this@ReaderActivity))
                            }
                        }
                    }
                }

            }

            // Every state is forwarded to the view model first. DRAGGING is left out of lastState
            // and currentState, so those two hold settled states, for example EXPANDED followed by
            // COLLAPSED_NEXT, never the drag in between.
            override fun onStateChange(state: SlidingPageLayout.STATE) {
                mViewModel.slidingPageLayoutState.onNext(state)

                if (state != SlidingPageLayout.STATE.DRAGGING) {
                    mViewModel.lastState = mViewModel.currentState
                    mViewModel.currentState = state
                }

                // Any state other than EXPANDED, dragging included, fades out the toolbar, chapter
                // bar and progress bar over 150 ms, hides the back button and clears
                // shouldShowGoToTop.
                if (state != SlidingPageLayout.STATE.EXPANDED) {
                    val transitionSet = TransitionSet()
                    transitionSet.addTransition(
                        Fade(Fade.MODE_OUT)
                            .addTarget(binding.toolbar)
                            .addTarget(binding.layoutChapterBottomBar.root)
                            .addTarget(binding.progressBarContent)
                    )
                    transitionSet.duration = 150
                    TransitionManager.beginDelayedTransition(binding.layoutRoot, transitionSet)

                    binding.toolbar.visibility = View.GONE
                    binding.layoutChapterBottomBar.root.visibility = View.GONE
                    binding.progressBarContent.visibility = View.GONE
                    binding.buttonBack.visibility = View.GONE
                    shouldShowGoToTop = false
                }

                when (state) {
                    SlidingPageLayout.STATE.EXPANDED -> {
                        // Stops any fade still running from the previous state before this page's
                        // title and chapter id are set and checkContentEvent adjusts the bars for
                        // the page content.
                        TransitionManager.endTransitions(binding.layoutRoot)
                        val chapterModel = mChapterModelArrayList[mSelectedPosition]
                        binding.textViewToolbarTitle.text = chapterModel.name ?: ""
                        chapterId = chapterModel.id
                        checkContentEvent()

                        // Delay Setup RecommendList
                        binding.recyclerViewWriterStory.postDelayed(
                            {
                                setRecommendList()
                            },
                            100
                        )
                    }
                    // COLLAPSED_NEXT and COLLAPSED_PREVIOUS run identical steps: close the
                    // settings, tag the recommendation screen, log the open and banner events only
                    // when ads are enabled, and choose the read-more button by orientation. In
                    // HORIZONTAL the vertical button becomes INVISIBLE, keeping its space, and the
                    // horizontal one shows; otherwise the vertical one shows and the horizontal
                    // one is GONE.
                    SlidingPageLayout.STATE.COLLAPSED_NEXT -> {
                        mViewModel.shouldShowSettingSubject.onNext(false)
                        GATrackingController.instant.tagScreenAnalytic(
                            this@ReaderActivity,
                            GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                        )
                        if (!isDisableAds()) {
                            EventTrackingController.trackOpenScreenToFirebase(
                                this@ReaderActivity,
                                "open_recommend"
                            )
                            EventTrackingController.trackEventToFirebase(
                                this@ReaderActivity,
                                "ads_recommend_banner_impression",
                                "appodeal",
                                "appodeal",
                                "appodeal"
                            )
                        }

                        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                            binding.layoutReadMore.visibility = View.INVISIBLE
                        } else {
                            binding.layoutReadMore.visibility = View.VISIBLE
                        }
                        binding.layoutReadMoreHorizontal.visibility =
                            if (mViewModel.orientationMode.value != SlidingPageLayout.ORIENTATION.HORIZONTAL) View.GONE else View.VISIBLE
                    }
                    SlidingPageLayout.STATE.COLLAPSED_PREVIOUS -> {
                        mViewModel.shouldShowSettingSubject.onNext(false)
                        GATrackingController.instant.tagScreenAnalytic(
                            this@ReaderActivity,
                            GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                        )
                        if (!isDisableAds()) {
                            EventTrackingController.trackOpenScreenToFirebase(
                                this@ReaderActivity,
                                "open_recommend"
                            )
                            EventTrackingController.trackEventToFirebase(
                                this@ReaderActivity,
                                "ads_recommend_banner_impression",
                                "appodeal",
                                "appodeal",
                                "appodeal"
                            )
                        }

                        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                            binding.layoutReadMore.visibility = View.INVISIBLE
                        } else {
                            binding.layoutReadMore.visibility = View.VISIBLE
                        }
                        binding.layoutReadMoreHorizontal.visibility =
                            if (mViewModel.orientationMode.value != SlidingPageLayout.ORIENTATION.HORIZONTAL) View.GONE else View.VISIBLE
                    }
                    // END_PAGE hides both read-more buttons and shows the back button, which
                    // finishes the screen when tapped.
                    SlidingPageLayout.STATE.END_PAGE -> {
                        mViewModel.shouldShowSettingSubject.onNext(false)
                        GATrackingController.instant.tagScreenAnalytic(
                            this@ReaderActivity,
                            GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                        )

                        if (!isDisableAds()) {
                            EventTrackingController.trackOpenScreenToFirebase(
                                this@ReaderActivity,
                                "open_recommend"
                            )
                            EventTrackingController.trackEventToFirebase(
                                this@ReaderActivity,
                                "ads_recommend_banner_impression",
                                "appodeal",
                                "appodeal",
                                "appodeal"
                            )
                        }
                        binding.layoutReadMore.visibility = View.INVISIBLE
                        binding.layoutReadMoreHorizontal.visibility = View.GONE
                        binding.buttonBack.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
        })
        val selectedChapterId = intent?.getStringExtra("ReaderActivity.EXTRA_CHAPTER_ID")

        if (selectedChapterId != null) {
            val selectedPosition =
                mViewModel.storyDetailModel.value?.listChaptersModel?.getPosition(selectedChapterId)
                    ?: 0
            if (selectedPosition == -1) finish()
            binding.slidingPageLayout.setCurrentPosition(selectedPosition)
        } else {
            binding.slidingPageLayout.setCurrentPosition(mSelectedPosition)
        }
        binding.slidingPageLayout.addDraggableArea(R.id.layout_root_bottom)
    }

    /**
     * Colours and enables the previous and next controls for a page. The enabled tint follows the
     * reader mode (1 night, 3 gray, 4 image, any other value normal) and a disabled side gets
     * colorDrawableTintGray. Example with 5 chapters: position 0 disables previous, position 4
     * disables next, positions 1 to 3 enable both. With a single chapter, position 0 takes the
     * first branch, so next stays enabled.
     */
    private fun disableControlChapter(position: Int) {
        var contentColor = ContextCompat.getColor(this, R.color.reader_font_mode_normal)
        when (readerThemeController?.readerMode) {
            1 ->
                contentColor = ContextCompat.getColor(this, R.color.reader_font_mode_night)
            3 ->
                contentColor = ContextCompat.getColor(this, R.color.reader_font_mode_gray)
            4 ->
                contentColor = ContextCompat.getColor(this, R.color.reader_font_mode_image)
        }
        if (position == 0) {
            binding.layoutChapterBottomBar.let { button ->
                button.clPrevious.isClickable = false
                button.imageViewPrevious.setColorFilter(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
                button.textViewPrevious.setTextColor(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
            }

            binding.layoutChapterBottomBar.let { button ->
                button.clNext.isClickable = true
                button.imageViewNext.setColorFilter(contentColor)
                button.textViewNext.setTextColor(contentColor)
            }
        } else if (position == mChapterModelArrayList.size - 1) {
            binding.layoutChapterBottomBar.let { button ->
                button.clPrevious.isClickable = true
                button.imageViewPrevious.setColorFilter(contentColor)
                button.textViewPrevious.setTextColor(contentColor)
            }
            binding.layoutChapterBottomBar.let { button ->
                button.clNext.isClickable = false
                button.imageViewNext.setColorFilter(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
                button.textViewNext.setTextColor(ContextCompat.getColor(this, R.color.colorDrawableTintGray))
            }
        } else {
            binding.layoutChapterBottomBar.let { button ->
                button.clPrevious.isClickable = true
                button.imageViewPrevious.setColorFilter(contentColor)
                button.textViewPrevious.setTextColor(contentColor)
            }
            binding.layoutChapterBottomBar.let { button ->
                button.clNext.isClickable = true
                button.imageViewNext.setColorFilter(contentColor)
                button.textViewNext.setTextColor(contentColor)
            }
        }
    }

    /**
     * Reads <storyId>.ob from filesDir. A read failure is only logged, and a missing or empty file
     * leaves the story unset, which initValue later treats as a data error; malformed JSON shows
     * an error toast and finishes at once. Read progress is loaded only for a user with a profile
     * id, and those early returns also skip the resetProgressBar observer at the end.
     */
    open fun loadStoryDetail() {
        var storyDataString: String? = null
        try {
            storyDataString = FileUtils.readFileToString(File(filesDir, "$storyId.ob"), Charset.forName("utf-8"))
        } catch (e1: IOException) {
            e1.printStackTrace()
        }

        if (storyDataString != null && storyDataString.isNotEmpty()) {
            try {
                val storyModel: StoryDetailModel = gson.fromJson(storyDataString, StoryDetailModel::class.java)
                mViewModel.storyDetailModel.value = storyModel
                val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
                val profileModel = userInfoModel.userProfileModel ?: return
                val userId = profileModel.id ?: return
                mViewModel.listReadInfo.value = UserPref.getReadInformation(this, userId, storyModel.id)
            } catch (jsonSyntaxException: JsonSyntaxException) {
                jsonSyntaxException.printStackTrace()
                Toast.makeText(this, getString(R.string.text_error), Toast.LENGTH_LONG).show()
                finish()
                return
            }
        }
        mViewModel.resetProgressBar.observe(this, EventObserver {
            binding.progressBarContent.progress = 0
        })
    }

    /**
     * Hands the intent flag to the view model; a subclass can override this to supply a different
     * value.
     */
    open fun setupShowAllChapter() {
        mViewModel.showAllChapter = showAllChapter
    }

    /**
     * Subscribes, from initValue, to the settings-visibility subject. True shows the adjust
     * control and the more, auto-purchase and add-to-library icons and restores the check mark
     * from isAutoPurchaseOn; false hides all of these except the more icon and sets
     * isOrientaionMode to false.
     */
    fun checkShowSetting() {
        compositeDisposable.add(
            mViewModel.shouldShowSettingSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it == true) {
                            // Tap and chat pages give true. When no fragment is found at the
                            // current position, the result falls back to the view model's chapter
                            // mode being CHAT or the user's saved novel mode being NOVEL_TAP, read
                            // with an empty member id when none is stored.
                            isOrientaionMode = when (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition())) {
                                is NovelTapReaderFragment -> true
                                is ChatReaderFragment -> true
                                null -> mViewModel.currentChapterMode == DisplayContent.ContentType.CHAT || UserPref.getNovelMode(this, UserStorage.getMelnevexId() ?: "") == NovelMode.NOVEL_TAP
                                else -> false
                            }
                            binding.layoutChapterBottomBar.clAdjust.visibility = View.VISIBLE
                            binding.iconMore.visibility = View.VISIBLE
                            binding.iconAutoPurchase.visibility = View.VISIBLE
                            isAutoPurchaseOn?.let { binding.iconChecked.visibility = if (it) View.VISIBLE else View.GONE }
                            binding.iconAddToLib.visibility = View.VISIBLE

                        } else {
                            isOrientaionMode = false
                            binding.layoutChapterBottomBar.clAdjust.visibility = View.GONE
                            binding.iconAutoPurchase.visibility = View.GONE
                            binding.iconChecked.visibility = View.GONE
                            binding.iconAddToLib.visibility = View.GONE
                        }
                    }, {
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * Records the current state and position as the last ones, the same bookkeeping done before a
     * page change and before a theme refresh.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.lastState = mViewModel.currentState
        if (mViewModel.currentPosition.hasValue())
            mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
    }

    /**
     * Cancels the coroutine job first so recommendation updates still pending on scope do not run
     * against a destroyed screen, then deletes the story's cache folder and its contents.
     * getFolder creates the folder when it is missing, so a folder is deleted either way.
     */
    override fun onDestroy() {
        job.cancel()
        getFolder().deleteRecursively()
        super.onDestroy()
    }

    /**
     * Customises only the first action mode; while mode is set, later starts go straight to super.
     * The selection menu is emptied and given one share-quote item that shares from the current
     * novel page and then runs this activity's own finish handling. For a novel page the current
     * lock values are saved and both scroll directions are locked for the selected page; in
     * HORIZONTAL the fragment's scrolling is also turned off.
     */
    override fun onActionModeStarted(current: ActionMode?) {
        if (mode == null) {
            mode = current
            current?.menu?.let {
                it.clear()
                it.add(getString(R.string.share_quote_title)).setOnMenuItemClickListener {
                    (slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition()) as? NovelReaderFragment?)?.shareQuote()
                    current?.let {
                        this.onActionModeFinished(current)
                    }
                    true
                }
            } ?: run {
                // A mode without a menu gets default handling only, without the scroll locks
                // below.
                super.onActionModeStarted(current)
                return
            }

            // Asks the floating selection toolbar to recompute its position; invalidateContentRect
            // exists only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && current != null) {
                current.invalidateContentRect()
            }
            (slidingPageAdapter?.getCurrentFragment() as? NovelReaderFragment?)?.also {
                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    it.setEnableScrolling(false)
                }
                currentLockScrollValue = binding.slidingPageLayout.getLockScrollValue(mSelectedPosition)
                mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, true)
            }
        }
        super.onActionModeStarted(current)
    }

    /**
     * Clears mode so the next selection is customised again, then re-enables scrolling and
     * restores the saved lock values for the selected page, falling back to false when nothing was
     * saved. The saved pair is always cleared afterwards.
     */
    override fun onActionModeFinished(current: ActionMode) {
        mode = null
        val currentFragment = slidingPageAdapter?.getCurrentFragment()
        (currentFragment as? NovelReaderFragment)?.let {
            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                it.setEnableScrolling(true)
            }
            mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, currentLockScrollValue?.first ?: false)
            mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, currentLockScrollValue?.second ?: false)
        }
        currentLockScrollValue = null
        super.onActionModeFinished(current)
    }

    /**
     * Returns cacheDir/<story id>, creating a single directory level with mkdir when missing; with
     * no story loaded the folder is named with the text null.
     */
    private fun getFolder(): File {
        val storyDetailModel = mViewModel.storyDetailModel.value
        val mFolder = File(cacheDir, "${storyDetailModel?.id}")
        if (!mFolder.exists()) {
            mFolder.mkdir()
        }
        return mFolder
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are routed by request code; any code not listed goes to the fragment at the
        // current position.
        when (requestCode) {
            // REQ_COMMENT is the code the comment screen is opened with in setupNavigateToComment.
            // A missing extra counts as 0 comments, and 665 is only set when the chapter has
            // statistics.
            REQ_COMMENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    val totalCount = data?.getIntExtra("comment_count", 0)
                    // Set comment count when close Comment page.
                    val statisticsModel = mChapterModelArrayList[mSelectedPosition].statistics
                    statisticsModel?.let {
                        it.totalComment = (totalCount ?: 0).toLong()
                        setResult(RESULT_REFRESH_COMMENT)
                    }
                }
            }
            // A picked chapter hides the toolbar and jumps the sliding layout to that index after
            // forcing a theme refresh; checkContentEvent runs 100 ms later on the main looper.
            // Example: reading index 2 and picking 7 sets mSelectedPosition to 7 and moves there,
            // while -1 means nothing was picked.
            REQUEST_TOC_PAGE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        hideToolbar()
                        isOrientaionMode = false
                        val chapterIndex = data?.getIntExtra("selected_position", -1) ?: -1
                        if (chapterIndex != -1) {
                            // Same chapter picked again: nothing to move to
                            if (mSelectedPosition == chapterIndex) return
                            readerThemeController?.forceRefresh()
                            mSelectedPosition = chapterIndex
                            binding.slidingPageLayout.setCurrentPosition(chapterIndex)
                            Handler(Looper.getMainLooper()).postDelayed({
                                checkContentEvent()
                            }, 100)
                        }
                    }
                }
                // Every TOC result, including a cancel, is passed on to the fragment at the
                // current position.
                slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition())?.onActivityResult(requestCode, resultCode, data)
            }
            // Back from the write-settings screen with RESULT_OK and permission now granted, the
            // adjust control is clicked again so adjustFeature reopens.
            PERMISSION_WRITE_SETTING -> {
                if (Activity.RESULT_OK == resultCode && checkWrite()) {
                    binding.layoutChapterBottomBar.clAdjust.callOnClick()
                }
            }
            // Sets the adapter's story-detail flag and redraws every row.
            REQUEST_RECOMMEND -> {
                recommendAdapter.setIsStoryDetail(true)
                recommendAdapter.notifyDataSetChanged()
            }
            else -> {
                slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition())?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Registers comment navigation and toolbar visibility observers and wires the ad placeholder;
     * it runs after the story is loaded and before initValue.
     */
    override fun initView() {
        setupNavigateToComment()
        setupShowAndHideToolBar()
        initAdsRect()
    }

    /**
     * Each navigateToComment event's value is handed to onOpenCommentActivity as a chapter comment
     * request with REQ_COMMENT, but only when a connection is available; otherwise a
     * cannot-connect alert appears.
     */
    private fun setupNavigateToComment() {
        mViewModel.navigateToComment.observe(
            this,
            EventObserver {
                if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
                    ActivityNavigate.getInstance().onOpenCommentActivity(this, it, BaseCommentFragment.CommentType.CHAPTER, REQ_COMMENT)
                } else AlertDialogExtension.cannotConnectServer(this)
            }
        )
    }

    /**
     * Looks up the MREC view by id for initAd, and makes the placeholder image open the top-up
     * store.
     */
    private fun initAdsRect() {
        obMrecView = findViewById(R.id.obMrecView)

        binding.layoutAdsRect.imvAdPreview.setOnClickListener {
            ActivityNavigate
                .getInstance()
                .onOpenPaymentTopUpStore(supportFragmentManager)
        }
    }

    private val TAG = ReaderActivity::class.java.name

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    override fun initValue() {
        initAd()
        initInterstitialAd()
        requestCoinBalance()
        if (mViewModel.storyDetailModel.value == null) {
            FirebaseCrashlytics.getInstance().setCustomKey("ReaderActivity:null", "mStoryDetailModel")
            Toast.makeText(this, getString(R.string.text_data_error), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        readerThemeController = ReaderThemeUIThemeController(this@ReaderActivity)

        // Example: 0 hides the counter, while any other count shows the text produced by
        // Util.getCoolFormat for that number.
        mViewModel.commentsCount.observe(this, Observer { count ->
            // Update the UI if this data variable changes
            if (count == 0L) {
                binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility = View.GONE
            } else {
                binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility = View.VISIBLE
                binding.layoutChapterBottomBar.textViewFooterCommentCount.text = Util.getCoolFormat(count.toDouble())
            }
        })

        // The toolbar back arrow also switches auto-purchase off with the current key and coin
        // choices; buttonBack below only finishes.
        binding.imageViewBack.setOnClickListener {
            mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
            finish()
        }
        binding.textViewToolbarTitle.setOnClickListener {
            openTocActivity()
        }
        binding.iconArrow.setOnClickListener {
            openTocActivity()
        }

        binding.layoutReadMore.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.layoutReadMoreHorizontal.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.buttonBack.setOnClickListener {
            finish()
        }

        // Example: progress 490 of max 500 is 0.98, so go-to-top turns on if the toolbar is
        // visible and the chapter is not chat; max 0 skips the division and gives false. A null
        // value resets the bar to 0 of 100 and clears mProgress.
        mViewModel.readProgress.observe(this, Observer { readProgress ->
            if (readProgress != null) {

                this.mProgress = readProgress
                binding.progressBarContent.max = readProgress.max
                binding.progressBarContent.progress = readProgress.progress
                shouldShowGoToTop = if (readProgress.max != 0) {
                    (readProgress.progress.toFloat() / readProgress.max) >= 0.98F && binding.toolbar.visibility == View.VISIBLE && mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
                } else {
                    false
                }
            } else {
                this.mProgress = null
                shouldShowGoToTop = false
                binding.progressBarContent.progress = 0
                binding.progressBarContent.max = 100
            }
        })

        // Builds the more menu from five ReaderMoreAction entries and prunes it by entry id. Chat
        // chapters remove ids 3 and 4 and add RESTARTREAD only when no id 2 is present; other
        // chapters remove id 2, then HORIZONTAL removes id 3 and adds GOFIRSTPAGE when id 4 is
        // absent, while VERTICAL removes id 4 and adds GOTOP when id 3 is absent. Picks go to
        // ReaderActionSheetCallback.
        binding.iconMore.setOnClickListener {
            val selectChapter = mChapterModelArrayList.firstOrNull { chapter ->
                chapter.id == mViewModel.currentChapterId.value
            }

            val menu = ArrayList<ActionSheetModel>()
            menu.add(ReaderMoreAction().SHARE)
            menu.add(ReaderMoreAction().REPORT)
            menu.add(ReaderMoreAction().RESTARTREAD)
            menu.add(ReaderMoreAction().GOTOP)
            menu.add(ReaderMoreAction().GOFIRSTPAGE)

            if (selectChapter?.contentType == DisplayContent.ContentType.CHAT) {
                val gotoTop = menu.firstOrNull { it.id == 2 }
                if (gotoTop == null) {
                    menu.add(ReaderMoreAction().RESTARTREAD)
                }

                val reportPageContent = menu.firstOrNull { it.id == 3 }
                reportPageContent?.let {
                    menu.remove(reportPageContent)
                }

                val selectA = menu.firstOrNull { it.id == 4 }
                selectA?.let {
                    menu.remove(selectA)
                }
            } else {
                val restartRead = menu.firstOrNull { it.id == 2 }
                restartRead?.let {
                    menu.remove(restartRead)
                }
            }

            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL && selectChapter?.contentType != DisplayContent.ContentType.CHAT) {
                val reportPageContent = menu.firstOrNull { it.id == 3 }
                reportPageContent?.let {
                    menu.remove(reportPageContent)
                }

                val selectA = menu.firstOrNull { it.id == 4 }

                if (selectA == null) {
                    menu.add(ReaderMoreAction().GOFIRSTPAGE)
                }
            } else if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.VERTICAL && selectChapter?.contentType != DisplayContent.ContentType.CHAT) {
                val gotoTop = menu.firstOrNull { it.id == 4 }
                gotoTop?.let {
                    menu.remove(gotoTop)
                }

                val selectA = menu.firstOrNull { it.id == 3 }
                if (selectA == null) {
                    menu.add(ReaderMoreAction().GOTOP)
                }
            }

            ActionSheet(this, menu)
                .setColorData(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlackDayNight))
                .createNoHeaderCancel(ReaderActionSheetCallback(this))
        }

        // Loads the server's favourite state for the icon. A tap then toggles the favourite
        // locally before the request: the flag flips, the icon updates, and an add or remove is
        // sent. The cached user's favourite total moves by one in the same direction, is saved,
        // and the favourites list is flagged for refresh.
        fetchAddToLib()
        binding.iconAddToLib.setOnClickListener {
            mViewModel.storyDetailModel.value?.let {
                it.isFavorite = !it.isFavorite
                binding.iconAddToLib.isSelected = it.isFavorite

                checkButtonAddToFavorite()
                doAddFavoriteAPI(it.isFavorite)
                if (it.isFavorite) {
                    trackAmplitudeAddBookToLibrary()
                    initSnackBar(getString(R.string.text_snack_fav))
                } else {
                    initSnackBar(getString(R.string.text_snack_unfav))
                }

                val userInfoModel = AppConfig.getInstance().userInfoModel
                if (userInfoModel != null) {
                    if (it.isFavorite) {
                        userInfoModel.userProfileModel.followingStat!!.totalFavorite = userInfoModel.userProfileModel.followingStat!!.totalFavorite + 1
                    } else {
                        userInfoModel.userProfileModel.followingStat!!.totalFavorite = userInfoModel.userProfileModel.followingStat!!.totalFavorite - 1
                    }
                    Util.saveUserInfo(this, userInfoModel)
                    UserPref.setShouldRefreshFavorite(this, userInfoModel.authorizeModel.melnevexNumericId, true)
                }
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

        binding.layoutChapterBottomBar.clPrevious.setOnClickListener {
            binding.slidingPageLayout.previousCollapsedPage()
        }

        binding.layoutChapterBottomBar.clNext.setOnClickListener {
            binding.slidingPageLayout.nextCollapsedPage()
        }

        // The first tap ever shows the tutorial sheet, marking it shown before display so it
        // appears once; later taps open the auto-purchase sheet directly. The tutorial cannot be
        // cancelled and reports back to ReaderTutorialListener.
        binding.iconAutoPurchase.setOnClickListener {
            if (!UserPref.isAutoPurchaseAlreadyShown(this)) {
                UserPref.setIsAutoPurchaseShown(this)

                val bottomSheet: TutorialFeatureBottomSheet = TutorialFeatureBottomSheet()
                bottomSheet.setListener(ReaderTutorialListener(this@ReaderActivity))
                bottomSheet.isCancelable = false
                bottomSheet.show(supportFragmentManager, "TutorialFeatureBottomSheet")
            } else {
                showAutoPurchaseDialog()
            }
        }

        // Applies the current flag once; afterwards the autoPurchase observer keeps the check mark
        // in step.
        if (isAutoPurchaseOn != null) binding.iconChecked.visibility = if (isAutoPurchaseOn!!) View.VISIBLE else View.GONE

        binding.recyclerViewWriterStory.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewWriterStory.adapter = recommendAdapter
        // Without an item animator, setViewType changes redraw the rows without change animations.
        binding.recyclerViewWriterStory.itemAnimator = null

        // Three of these requests add their own view type to recommendList and rebuild the panel
        // when they succeed, in whatever order they finish; getDownloadCount only stores the ebook
        // sale count.
        fetchWriterDetailAPI()
        fetchWriterEbooks()
        getRecommendStory()
        getDownloadCount()

        mViewModel.writerProfile.observe(this, Observer {
            recommendAdapter.setWriterProfile(it)
        })

        mViewModel.writerNovelList.observe(this, Observer {
            recommendAdapter.setWriterStoryList(it)
        })

        recommendAdapter.setOnFollowClickListener(object : ReaderRecommendAdapter.OnFollowClickListener {
            override fun onFollowClick() {
                // Passes whether the writer is currently followed, false when no profile is
                // loaded; the view model decides what to send.
                mViewModel.followWriter(mViewModel.writerProfile.value?.isFollowing == true)
            }

            // Adapter actions that leave the reader or start a purchase flow first switch
            // auto-purchase off with the current key and coin choices.
            override fun onToWriter(id: String) {
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                ActivityNavigate.getInstance().onOpenWriterActivity(this@ReaderActivity, id)
            }
        })

        recommendAdapter.setOnAddToLibListener(object : ReaderRecommendAdapter.onAddToLibListener {
            override fun onAutoOff() {
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
            }

            override fun onAddToLib(story: StoryRecommendationModel?, imageView: String?) {
                val userInfoModel: UserInfoModel? = AppConfig.getInstance()?.userInfoModel
                // Needs a numeric member id and a story; otherwise nothing happens. The loading
                // dialog opens on subscribe and closes on both success and failure. Success logs
                // the recommendation reference and an Amplitude event only when an image reference
                // was passed, then confirms with a dialog and sets the favourite flag through
                // Util.
                if (userInfoModel != null && userInfoModel.authorizeModel?.melnevexNumericId != null && story != null) {
                    MemberAPI.apiService
                            .favStory("TUNWALAI_222", userInfoModel.authorizeModel?.melnevexNumericId!!, story.id.toString())
                            .subscribeOn(TunwalaiScheduler.ioScheduler())
                            .observeOn(TunwalaiScheduler.mainScheduler())
                            .doOnSubscribe { ProgressLoadingDialog.show(supportFragmentManager) }
                            .subscribe(ResultSingleObserver(completion = object : TWLClientCallback<ResponseBody> {
                                override fun onFailure(error: String?) {
                                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                                }

                                override fun onResponseSuccess(result: ResponseBody) {
                                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                                    story.let {
                                        if (imageView != null) {
                                            mViewModel.recommendRefLog(story.id.toString(), imageView)

                                            val gson = Gson()
                                            val propertiesMap = HashMap<String, String?>()
                                            propertiesMap.put(AmplitudeServices.AMPLITUDE_STORY_NAME, story.name)
                                            propertiesMap.put(AmplitudeServices.AMPLITUDE_STORY_ID, story.id.toString())
                                            AmplitudeService.logEventAmplitude(AmplitudeServices.AMPLITUDE_EVENT_RECOMMEND_TAP_ADD_BOOK_ITEM, gson.toJson(propertiesMap), this@ReaderActivity)
                                        }
                                    }
                                    AlertDialog.Builder(this@ReaderActivity)
                                            .setMessage(getString(R.string.detail_page_add_to_library))
                                            .setPositiveButton(getString(R.string.text_ok), object : DialogInterface.OnClickListener {
                                                override fun onClick(dialog: DialogInterface, which: Int) {
                                                    dialog.dismiss()
                                                }
                                            })
                                            .create()
                                            .show()
                                    Util.setStoryFavorite(this@ReaderActivity, true)
                                }
                            }
                            ))
                }
            }
        })

        recommendAdapter.setOnEbookRecommendListener(object : ReaderRecommendAdapter.onEbookRecommendListener {
            override fun onAutoOff() {
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
            }
        })

        checkShowSetting()

        checkAndNavigateToComment()
    }

    /**
     * Opens the auto-purchase sheet only when a story id exists; the sheet gets no preset model
     * while isAutoPurchaseOn is null. Saving stores the coin and key choices first because every
     * later toggleAutoPurchase call reads them.
     */
    fun showAutoPurchaseDialog() {
        mViewModel.storyDetailModel.value?.id?.let { storyId ->

            val dialog = AutoPurchaseBottomSheet.newInstance(storyId,
                    isAutoPurchaseOn?.let { AutoPurchaseBottomSheetModel(it, isCoinAP, isKeyAP) })
            dialog.listener = object : AutoPurchaseBottomSheet.Listener {
                override fun save(enable: Boolean, isCoinChecked: Boolean, isKeyChecked: Boolean) {
                    this@ReaderActivity.isCoinAP = isCoinChecked
                    this@ReaderActivity.isKeyAP = isKeyChecked
                    if (InternetConnectionUtil.isCurrentInternetAvailable(this@ReaderActivity)) {
                        autoPurchaseToggle(enable)
                    } else {
                        // Offline, no request is sent: an alert explains the failure only when
                        // turning on, and auto-purchase is forced off either way.
                        if (enable)
                            AlertDialogExtension.setSimpleAlertDialog(this@ReaderActivity, getString(R.string.text_error_dialog_title), getString(R.string.error_message_connect_error_autopurchase))
                        mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                    }
                }

                fun toggle() {
                }

                override fun infoDialog() {
                    val dialogFragment = TutorialFeatureBottomSheet.newInstance(true)
                    dialogFragment.setListener(AutoPurchaseTutorialListener(this@ReaderActivity))
                    dialogFragment.isCancelable = false
                    dialogFragment.show(supportFragmentManager, "TutorialFeatureBottomSheet")

                }
            }
            // The sheet must be closed through its own actions rather than by back press or an
            // outside tap.
            dialog.isCancelable = false

            dialog.show(supportFragmentManager, "AutoPurchaseBottomSheet")
        }
    }

    /**
     * Shows a 2000 ms snackbar with empty text and a custom layout, added at index 0 of the
     * snackbar view, that carries the message. The close icon is hidden but still wired to dismiss
     * the snackbar.
     */
    fun initSnackBar(message: String = getString(R.string.delete_snack_history)) {
        val snackBarStyle = Snackbar.make(binding.layoutRoot, "", 2000)
        snackBarStyle.view.background = ContextCompat.getDrawable(this, R.drawable.container_snackbar)

        val view = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        view.findViewById<TextView>(R.id.text_view_message_snack)!!.text = message

        val imvClose = view.findViewById<ImageView>(R.id.imv_close_snack)!!
        imvClose.visibility = View.GONE
        imvClose.setOnClickListener { snackBarStyle.dismiss() }

        (snackBarStyle.view as Snackbar.SnackbarLayout).addView(view, 0)

        snackBarStyle.show()

    }

    /**
     * Shows the auto-off dialog for the current story. OK clears both auto-purchase choices, turns
     * auto-purchase off and opens top-up for a logged-in user; cancel and no action only refresh
     * the coin balance. All three outcomes end by rechecking the navigate-to-comment request.
     */
    private fun checkPurchaseLogic() {
        val storyInfo = mViewModel.storyDetailModel.value
        AutoOffDialog.showDialog(this, storyInfo?.id, object : AutoOffDialog.OnDialogListener {
            override fun onOK() {
                isCoinAP = false
                isKeyAP = false
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                val userId = AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId
                if (userId != null) {
                    ActivityNavigate.getInstance().onOpenTopupActivity(this@ReaderActivity, userId)
                }
                checkAndNavigateToComment()
            }

            override fun onCancel() {
                requestCoinBalance()
                checkAndNavigateToComment()
            }

            override fun onNoneAction() {
                requestCoinBalance()
                checkAndNavigateToComment()
            }
        })
    }

    /**
     * Posts to the UI thread so callers on any thread can refresh the icon. A favourite uses the
     * active bookmark tinted with the primary colour; otherwise the plain bookmark is tinted by
     * reader mode with the same 1, 3 and 4 mapping as disableControlChapter. The drawable id is
     * also stored in the icon's tag.
     */
    private fun checkButtonAddToFavorite() {
        runOnUiThread {
            val storyDetail = mViewModel.storyDetailModel.value
            if (storyDetail != null) {
                if (storyDetail.isFavorite) {
                    binding.iconAddToLib.setImageResource(R.drawable.ic_bookmark_brown_active)
                    binding.iconAddToLib.tag = R.drawable.ic_bookmark_brown_active
                    binding.iconAddToLib.setColorFilter(ContextCompat.getColor(this@ReaderActivity, com.melnevex.shared.models.R.color.colorTunwalaiPrimary))
                } else {
                    val readerModeFont = readerThemeController?.readerMode
                    var resId = ContextCompat.getColor(this@ReaderActivity, R.color.reader_font_mode_normal)
                    if (readerModeFont != null) {
                        when (readerModeFont) {
                            1 -> resId = ContextCompat.getColor(this@ReaderActivity, R.color.reader_font_mode_night)
                            3 -> resId = ContextCompat.getColor(this@ReaderActivity, R.color.reader_font_mode_gray)
                            4 -> resId = ContextCompat.getColor(this@ReaderActivity, R.color.reader_font_mode_image)
                        }
                    }
                    binding.iconAddToLib.setImageResource(R.drawable.ic_bookmark)
                    binding.iconAddToLib.tag = R.drawable.ic_bookmark
                    binding.iconAddToLib.setColorFilter(resId)
                }
            }
        }

    }

    /**
     * @param isAdd true to add the story to favourites, false to remove it
     */
    private fun doAddFavoriteAPI(isAdd: Boolean) {
        // Nothing is sent without both the numeric member id and a story id. Adding also logs the
        // ADD_TO_MY_LIB analytics event, and the response content is ignored.
        val melnevexId = AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId
        val storyId = mViewModel.storyDetailModel.value?.id
        if (melnevexId != null && storyId != null) {
            (if (isAdd) {
                GATrackingController.getInstant().tagEventAnalytics(
                    this,
                    GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.categoryName,
                    GATrackingController.EVENT_NAME.ADD_TO_MY_LIB.eventName
                )
                MemberAPI.getApiService().favStory("TUNWALAI_222", melnevexId, storyId)
            } else {
                MemberAPI.getApiService().unfavStory("TUNWALAI_222", melnevexId, storyId)
            })
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribe(ResultSingleObserver<Any> { })
        }
    }

    //endregion

    fun setStopAutoPurchase(shouldOff: Boolean) {
        // The flag given becomes the auto-purchase state: true shows the check mark, false hides
        // it.
        isAutoPurchaseOn = shouldOff
        binding.iconChecked.visibility = if (shouldOff) View.VISIBLE else View.GONE
    }

    fun onEventToolbar(isShow: Boolean) {
        // Puts the toolbar layout back at zero translation and zero elevation whatever isShow
        // holds.
        binding.layoutToolBar.translationY = 0F
        binding.layoutToolBar.elevation = 0F
    }

    fun onToggleAutoPurchase(isKeyAutoPurchase: Boolean, isCoinAutoPurchase: Boolean) {
        // Stores the key and coin choices used by later toggleAutoPurchase calls, then rechecks
        // the navigate-to-comment request.
        this.isKeyAP = isKeyAutoPurchase
        this.isCoinAP = isCoinAutoPurchase
        checkAndNavigateToComment()
    }

    fun onEventToggleAutoPurchaseBar(isAutoBuyOn: Boolean) {
        isAutoPurchaseOn = isAutoBuyOn
        if (isAutoBuyOn) {
            binding.iconChecked.visibility = View.VISIBLE
        } else {
            binding.iconChecked.visibility = View.GONE
        }
    }

    fun onShowLayoutBuy(melnevexStoryId: Int) {
        // Hands the numeric story id to the view model, which decides how the buy layout appears.
        mViewModel.navigateToLayoutBuy(melnevexStoryId)
    }

    //region AutoPurchase
    private fun initAutobuyTab() {
        // Acts only for a pending chapter flagged for auto-purchase. With enough funds, or without
        // enough funds while neither key nor coin auto-purchase is chosen, the chapter's message
        // is shown in a snackbar and its flag cleared in the view model. Without enough funds
        // while a key or coin choice is set, auto-purchase is switched off and the unlock dialog
        // opens for the current chapter.
        val chapter = mViewModel.currentChapterRequestPurchase.value ?: return
        if (chapter.isAutoPurchase) {
            if (chapter.isEnoughFund) {
                initSnackBar(chapter.message)
                chapter.isAutoPurchase = false
                mViewModel.setChapterAutoPurchase(chapter)
            } else {
                if (isKeyAP || isCoinAP) {
                    mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                    mViewModel.storyDetailModel.value?.id?.let { storyId ->
                        UnlockChapterDialogFragment.newInstance(chapterId, storyId, AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId, this).show(supportFragmentManager, UnlockChapterDialogFragment::class.java.simpleName)
                    }
                } else {
                    initSnackBar(chapter.message)
                    chapter.isAutoPurchase = false
                    mViewModel.setChapterAutoPurchase(chapter)
                }
            }
        }
    }

    fun onUnlockMonthlyKey(chapterId: String) {
        // Hides both read-more buttons so they do not linger, then moves to the next page.
        binding.layoutReadMore.visibility = View.GONE
        binding.layoutReadMoreHorizontal.visibility = View.GONE
        binding.slidingPageLayout.nextPage()
    }

    fun onTopUpCoin() {
        // Opens top-up only for a user with a numeric member id.
        val userId = AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId
        if (userId != null) {
            ActivityNavigate.getInstance().onOpenTopupActivity(this, userId)
        }
    }

    fun onGoToMyBook() {
        // The main screen opens on its shelf tab.
        startActivity(Intent(this, MainActivity::class.java).putExtra("goToMyShelf", true))
    }
    //endregion

    fun adjustFeature(eventActive: Boolean = false) {
        // Opens the adjust sheet with the cover URL, isOrientaionMode, the current orientation
        // (VERTICAL when none) and the selected chapter's content type, then applies the system
        // brightness. eventActive is true only from onEventItem, where a novel-mode change keeps
        // the current page instead of re-setting it.
        val bottomsheet = ReaderAdjustBottomSheet.newInstance(
            mViewModel.storyDetailModel.value?.imageUrl ?: "",
            isOrientaionMode,
            mViewModel.orientationMode.value ?: SlidingPageLayout.ORIENTATION.VERTICAL,
            mChapterModelArrayList[mSelectedPosition].contentType
        )
        bottomsheet.setListener(object : ReaderAdjustBottomSheet.ReaderAdjustListener {
            // Flips the orientation whatever argument arrives: HORIZONTAL becomes VERTICAL and any
            // other value becomes HORIZONTAL. The choice is saved and emitted, and lastState and
            // lastPosition are recorded before reattachPage, matching the order used on page
            // changes.
            override fun onChangeOrientation(orientation: SlidingPageLayout.HORIZONTAL_ORIENTATION?) {
                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                    SharePrefUtil.setReaderOrientation(this@ReaderActivity, SlidingPageLayout.ORIENTATION.VERTICAL)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_down_black).into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_up).into(binding.layoutChapterBottomBar.imageViewPrevious)
                    mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                } else {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    SharePrefUtil.setReaderOrientation(this@ReaderActivity, SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_right).into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_left).into(binding.layoutChapterBottomBar.imageViewPrevious)
                    mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                }
                mViewModel.lastState = mViewModel.currentState
                mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
                binding.slidingPageLayout.reattachPage()
            }

            // Font, mode, line-height and font-family changes all refresh the pages around the
            // current one and then the theme controller.
            override fun onDismissWithFontChanged() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onDismissWithModeChanged() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onLineHeightChange() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onFontFamilyChange() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onBrightnessChange(value: Int) {
                brightnessLevel = value
                changeBrightnessLevel()
            }

            override fun onSpeedChange() {
                mViewModel.speedChangeEvent.postValue(Event(true))
            }

            // NOVEL_TAP forces VERTICAL, saved and emitted; the current page is then re-set with
            // the flags true, false, true unless eventActive is set.
            override fun onNovelModeChange(novelMode: NovelMode) {
                if (novelMode == NovelMode.NOVEL_TAP) {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                    SharePrefUtil.setReaderOrientation(this@ReaderActivity, SlidingPageLayout.ORIENTATION.VERTICAL)
                    mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                }

                if (!eventActive) {
                    binding.slidingPageLayout.setCurrentPosition(binding.slidingPageLayout.getCurrentPosition(), true, false, true)
                }
            }

            // Starts the write-settings request when permission is missing and closes the sheet
            // either way.
            override fun onSystemSetting() {
                settingPermission()
                bottomsheet.dismiss()
            }
        })
        bottomsheet.show(supportFragmentManager, "ReaderAdjustBottomSheet")
        adjustScreenBrightness()
    }

    private fun initInterstitialAd() {
        // 3 is the interstitial ad type
        ObAppodealSdk.instance.load(this@ReaderActivity, 3)
        // The caller reports ad availability through this listener. With no ad, the VIP promotion
        // is shown and the forced VIP dialog flag is cleared; when an ad is current,
        // showCurrentInterstitialAds runs in lifecycleScope with the ads library's exception
        // handler.
        val intersititalCaller = IntersititalCaller(this)
        intersititalCaller.listener = object : ObAdListener {
            override fun noAdsAvaliable() {
                TunwalaiApp.mainController.showVipPromotion(this@ReaderActivity)
                AppConfig.getInstance().setShouldForceShowVIPDialogReader(false)
            }

            override fun onAdsDisplay(
                groupInfo: ObAdsGroupInfo,
                selectAdUnit: ObAdGroupUnitInfo
            ) {

            }

            override fun onClickPlaceHolder() {}

            override fun onAdsClick() {
            }

            override fun currentAds(obAdsInfo: ObAdsInfo?) {
                lifecycleScope.launch(Utils.coroutineExceptionHandler){
                   showCurrentInterstitialAds(
                       intersititalCaller,
                       this@ReaderActivity
                   )
                }
            }
        }

        // launchWhenResumed holds the block until the activity reaches RESUMED and suspends it
        // while the lifecycle is below that state.
        lifecycleScope.launchWhenResumed {
            noOpInterstitialAd()
        }
    }

    /**
     * Sets the ad's layout theme before showing, then binds the ad data to the dialog shown under
     * the HOME_INTERSTITIAL tag.
     */
    internal fun showAdsMelnevexInterstitial(
        info: IntersititalAdsInfo,
        obAdGroupUnitInfo: ObAdGroupUnitInfo?
    ) {
        val adsDialog = ObIntersititalAdsDialogFragment().apply {
            setLayoutThemeAds(info)
        }
        adsDialog.show(supportFragmentManager, "HOME_INTERSTITIAL")
        adsDialog.bindData(info, obAdGroupUnitInfo)
    }

    /**
     * Reads the keys equal to EXTRA_SHOULD_NAVIGATE_TO_COMMENT and EXTRA_CHAPTER_ID; orFalse turns
     * a missing flag into false. The view model decides whether to emit navigateToComment, and
     * this check runs from initValue and after every auto-purchase dialog outcome.
     */
    private fun checkAndNavigateToComment() {
        val shouldNavigate =
            intent?.getBooleanExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT", false).orFalse()

        val chapterId = intent?.getStringExtra("ReaderActivity.EXTRA_CHAPTER_ID")

        mViewModel.checkAndNavigateToComment(shouldNavigate, chapterId)
    }

    /*
    Handle Popup ReaderAction Click
     */

    fun showReaderActionPopupWindow() {
        // Dismisses any open popup first so only one exists. Its listener mirrors the adjust
        // sheet, except that a novel-mode change always re-sets the current page and schedules
        // checkContentEvent 100 ms later, and NOVEL_TAP also reloads the vertical arrows.
        readerActionPopUpWindow?.dismiss()
        readerActionPopUpWindow = ReaderActionPopUpWindow(
            this,
            mViewModel.storyDetailModel.value?.imageUrl ?: ""
        )

        readerActionPopUpWindow?.setListener(object : ReaderActionPopUpWindow.ReaderActionPopUpWindowListener {
            override fun onSpeedChange() {
                mViewModel.speedChangeEvent.postValue(Event(true))
            }

            override fun onDismissPopup() {
            }

            override fun onStartPopup() {
            }

            override fun onDismissWithFontChanged() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onDismissWithModeChanged() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onLineHeightChange() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onFontFamilyChange() {
                refreshViewTheme()
                readerThemeController?.refreshModeController()
            }

            override fun onBrightnessChange(value: Int) {
                brightnessLevel = value
                changeBrightnessLevel()
            }

            override fun onNovelModeChange(novelMode: NovelMode) {
                if (novelMode == NovelMode.NOVEL_TAP) {
                    binding.slidingPageLayout.setOrientation(SlidingPageLayout.ORIENTATION.VERTICAL)
                    SharePrefUtil.setReaderOrientation(this@ReaderActivity, SlidingPageLayout.ORIENTATION.VERTICAL)
                    mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_down_black).into(binding.layoutChapterBottomBar.imageViewNext)
                    Glide.with(this@ReaderActivity).load(R.drawable.ic_arrow_up).into(binding.layoutChapterBottomBar.imageViewPrevious)
                }

                binding.slidingPageLayout.setCurrentPosition(binding.slidingPageLayout.getCurrentPosition(), true, false, true)
                Handler(Looper.getMainLooper()).postDelayed({
                    checkContentEvent()
                }, 100)
            }

            override fun onSystemSetting() {
                settingPermission()
                readerActionPopUpWindow?.dismiss()
            }
        })

        // Brightness is applied and the content type set before the popup is anchored below the
        // adjust control.
        adjustScreenBrightness()
        readerActionPopUpWindow?.setContentType(mChapterModelArrayList[mSelectedPosition].contentType)

        readerActionPopUpWindow?.showAsDropDown(binding.layoutChapterBottomBar.clAdjust)
    }

    /**
     * Asks the page at the current position for its content state through NovelReaderInterface;
     * other fragments and an empty position leave the bars unchanged. On success the toolbar and
     * chapter bar are hidden and the action icons shown, with isOrientaionMode true only for chat
     * and tap pages; on error the toolbar and chapter bar are shown and the purchase, library and
     * check icons hidden.
     */
    fun checkContentEvent() {
        val currentFragment =
            slidingPageAdapter?.getFragmentByPosition(position = binding.slidingPageLayout.getCurrentPosition())

        (currentFragment as? NovelReaderInterface)?.getContentState { contentState ->
            when (contentState) {
                is State.Success -> {
                    binding.buttonBack.visibility = View.GONE
                    binding.iconMore.visibility = View.VISIBLE
                    binding.layoutChapterBottomBar.clAdjust.visibility = View.VISIBLE
                    binding.iconAutoPurchase.visibility = View.VISIBLE

                    isAutoPurchaseOn?.also { isCheck ->
                        binding.iconChecked.visibility = if (isCheck) View.VISIBLE else View.GONE
                    }

                    isOrientaionMode = currentFragment is ChatReaderFragment || currentFragment is NovelTapReaderFragment
                    binding.layoutChapterBottomBar.root.visibility = View.GONE
                    binding.iconAddToLib.visibility = View.VISIBLE
                    binding.toolbar.visibility = View.GONE
                }
                is State.Error -> {
                    binding.layoutChapterBottomBar.clAdjust.visibility = View.GONE
                    isOrientaionMode = true
                    binding.iconAutoPurchase.visibility = View.GONE
                    binding.iconAddToLib.visibility = View.GONE
                    binding.iconChecked.visibility = View.GONE
                    // Schedule-post errors hide the more icon; any other error keeps it.
                    binding.iconMore.visibility =
                        if (contentState.exception is TunwalaiReaderSchedulePostException) View.GONE else View.VISIBLE
                    TransitionManager.endTransitions(binding.layoutRoot)
                    binding.toolbar.visibility = View.VISIBLE
                    binding.layoutChapterBottomBar.root.visibility = View.VISIBLE
                    binding.buttonBack.visibility = View.GONE
                }
                else -> {
                    // Any other state shows the toolbar and the more icon and hides the chapter
                    // bar.
                    binding.toolbar.visibility = View.VISIBLE
                    binding.iconMore.visibility = View.VISIBLE
                    binding.layoutChapterBottomBar.root.visibility = View.GONE
                    binding.buttonBack.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Clamps the current position, then refreshes the page before it, the page itself and the page
     * after it; lastPosition and lastState are recorded before the centre page refreshes. Example:
     * position 3 refreshes 2, 3 and 4, while position 0 skips the page before. A negative position
     * becomes 0.
     */
    fun refreshViewTheme() {
        var currentPosition = binding.slidingPageLayout.getCurrentPosition()
        if (currentPosition < 0) {
            currentPosition = 0
        } else if (currentPosition > slidingPageAdapter?.itemCount ?: 0) {
            currentPosition =
                (slidingPageAdapter?.itemCount ?: 0) - 1
        }
        //Above
        if (currentPosition - 1 >= 0) {
            checkRefreshFragment(slidingPageAdapter?.getFragmentByPosition(position = currentPosition - 1))
        }
        //Center
        mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
        mViewModel.lastState = mViewModel.currentState

        checkRefreshFragment(slidingPageAdapter?.getFragmentByPosition(position = currentPosition))

        //Below
        if (currentPosition + 1 <= slidingPageAdapter?.itemCount ?: 0) {
            checkRefreshFragment(slidingPageAdapter?.getFragmentByPosition(position = currentPosition + 1))
        }
    }

    /**
     * Only pages implementing NovelReaderInterface are refreshed; null and other fragment types
     * are ignored.
     */
    private fun checkRefreshFragment(fragment: Fragment?) {
        if (fragment is NovelReaderInterface) {
            (fragment as NovelReaderInterface).refreshViewTheme()
        }
    }

    /**
     * With ads disabled the ad block is hidden. Otherwise it is hidden only for purchased stories,
     * the placeholder image hides once an ad is displayed, and the MREC view gets its group id
     * from PositionAdsCheckInfo before its request starts.
     */
    private fun initAd() {
        if (isDisableAds()) {
            binding.layoutAdsRect.root.visibility = View.GONE
        } else {
            binding.layoutAdsRect.root.visibility = if (isPurchased) View.GONE else View.VISIBLE

            obMrecView?.listener = object : ObAdListener {
                override fun currentAds(info: ObAdsInfo?) {
                }

                override fun noAdsAvaliable() {
                }

                override fun onAdsClick() {
                }

                override fun onAdsDisplay(
                    groupInfo: ObAdsGroupInfo,
                    selectAdUnit: ObAdGroupUnitInfo
                ) {
                    binding.layoutAdsRect.imvAdPreview.visibility = View.GONE
                }

                override fun onClickPlaceHolder() {
                }
            }

            obMrecView?.obAdGroupId = PositionAdsCheckInfo.getObAdsMRecRecommendId(this)

            obMrecView?.startRequestAds()
        }
    }

    /**
     * Passes the show-all flag, story id and selected index under string keys to the table of
     * contents.
     */
    open fun openTocActivity() {
        val intent = Intent(this, NovelTocActivity::class.java)
        intent.putExtra("show_all_chapter", showAllChapter)
        intent.putExtra("key_story_id", storyId)
        intent.putExtra("current_position", mSelectedPosition)
        // REQUEST_TOC_PAGE marks this table-of-contents result in onActivityResult.
        startActivityForResult(intent, REQUEST_TOC_PAGE)
    }

    /**
     * Needs a numeric member id and a story id. A non-empty response is posted to the view model
     * in full, while the adapter gets the list without the story being read, in shuffled order.
     */
    private fun getRecommendStory() {
        val melnevexNumericId = AppConfig.getInstance()?.getUserInfoModel()?.authorizeModel?.melnevexNumericId ?: return
        val storyId = mViewModel.storyDetailModel.value?.id ?: return
        MemberAPI.apiService.getStoryRecommendReader(
            melnevexNumericId = melnevexNumericId,
            storyId = storyId
        ).subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { d -> compositeDisposable.add(d) }
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess {
                    if (it.data.items.isNotEmpty()) {
                        mViewModel.storyRecommendList.postValue(it.data.items.toMutableList())
                        // Leave out the story that is currently being read
                        recommendAdapter.setRecommendNovelData(it.data.items.filter { model ->
                            (mViewModel.storyDetailModel.value?.id?.let { it1 ->
                                (model.id != it1.toInt())
                            } ?: true)
                        }.shuffled().toMutableList())
                        // The RECOMMEND type is added and the panel rebuilt only when the response
                        // has items.
                        recommendList.add(ReaderRecommendAdapter.ViewType.RECOMMEND)
                        setRecommendList()
                    }
                }
            })
    }

    /**
     * Fades in the toolbar, chapter bar and progress bar over 250 ms. For non-chat chapters in
     * VERTICAL, go-to-top is recomputed from the last progress with the same 98% rule as the
     * progress observer; with no progress stored it keeps its value.
     */
    private fun showToolbar() {
        TransitionSet().apply {
            addTransition(
                Fade(Fade.IN).addTarget(binding.toolbar).addTarget(
                    binding.layoutChapterBottomBar.root
                ).addTarget(
                    binding.progressBarContent
                )
            )
            duration = 250
            TransitionManager.beginDelayedTransition(binding.layoutRoot, this)
            binding.toolbar.visibility = View.VISIBLE
            binding.layoutChapterBottomBar.root.visibility = View.VISIBLE
            binding.progressBarContent.visibility = View.VISIBLE
        }

        if (
            mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
            && mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.VERTICAL
        ) {
            mProgress?.let {
                shouldShowGoToTop = it.max != 0 &&
                        (it.progress.toFloat() / it.max >= 0.98f
                                && binding.toolbar.visibility == View.VISIBLE
                                && mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT)
            }
        }
    }

    /**
     * Shows only the toolbar and keeps the chapter bar and progress bar hidden; nothing changes
     * when the toolbar is already visible.
     */
    private fun showToolbarOnly() {
        if (binding.toolbar.visibility == View.GONE) {
            TransitionSet().apply {
                addTransition(Fade(Fade.IN).addTarget(binding.toolbar))
                duration = 250
                TransitionManager.beginDelayedTransition(binding.layoutRoot, this)
                binding.toolbar.visibility = View.VISIBLE
                binding.layoutChapterBottomBar.root.visibility = View.GONE
                binding.progressBarContent.visibility = View.GONE
            }
        }
    }

    /**
     * Fades out the toolbar, chapter bar and progress bar over 250 ms, only when the toolbar is
     * currently visible.
     */
    private fun hideToolbar() {
        if (binding.toolbar.visibility == View.VISIBLE) {
            TransitionSet().apply {
                addTransition(
                    Fade(Fade.OUT).addTarget(binding.toolbar).addTarget(
                        binding.layoutChapterBottomBar.root
                    ).addTarget(
                        binding.progressBarContent
                    )
                )
                duration = 250
                TransitionManager.beginDelayedTransition(binding.layoutRoot, this)
                binding.toolbar.gone()
                binding.layoutChapterBottomBar.root.gone()
                binding.progressBarContent.gone()
            }
        }
    }

    /**
     * Needs the member id, the current chapter id and a display name; any missing one returns
     * before the loading dialog opens. The result is dropped once the activity is finishing or
     * destroyed. On success a confirmation dialog appears and the comment count goes up by one
     * locally, starting from 0 when no count is held.
     */
    fun sendCommentToServer(comment: String) {
        (UserStorage.melnevexId ?: return).also { melnevexId ->
            (this.chapterId ?: return).also { chapterId ->
                (UserStorage.displayName ?: return).also { displayName ->
                    ProgressLoadingDialog.show(supportFragmentManager)
                    UserAPI.apiService.submitChapterComment(
                        melnevexId,
                        chapterId,
                        SubmitCommentRequestBody(displayName, comment)
                    ).doOnSubscribe { d -> compositeDisposable.add(d) }
                        .subscribeWithResult {
                            if (isDestroyed || isFinishing) {
                                return@subscribeWithResult
                            }
                            ProgressLoadingDialog.dismiss(supportFragmentManager)

                            if (it.isSuccess) {
                                AlertDialog.Builder(this)
                                    .setTitle("แสดงความคิดเห็นเรียบร้อยแล้ว")
                                    .setPositiveButton("ตกลง") { dialog, _ -> dialog.dismiss() }
                                    .show()

                                mViewModel.commentsCount.value =
                                    (mViewModel.commentsCount.value ?: 0L) + 1
                            }
                        }
                }
            }
        }
    }

    private fun fetchWriterDetailAPI() {
        val appConfig = AppConfig.getInstance()
        val userId = appConfig.getMelnevexId()
        mViewModel.storyDetailModel.value?.writer?.melnevexNumericId?.let { melnevexNumericId ->

            val writerNovelsAPI = CatalogAPI.apiService.getProfileStoryList(melnevexNumericId, 0, 20)
            val writerProfileDetailAPI = CatalogAPI.apiService.getProfileDetailFromMelnevexId(melnevexNumericId, userId)
            // Zips the writer profile with the writer's story list, requested with 0 and 20,
            // putting the stories into the profile before it is emitted.
            writerProfileDetailAPI.zipWith(writerNovelsAPI) { t1, t2 ->
                t1.data.setStories(t2.data.items)
                t1
            }
                .map { it.data }
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<WriterProfileModel>() {
                    override fun onComplete(result: WriterProfileModel) {
                        mViewModel.writerProfile.value = result
                        mViewModel.writerNovelList.value = result.stories.toMutableList()
                        // INFO is added once however often this succeeds; writer recommendations
                        // are requested only after the profile has loaded, and errors are ignored.
                        if (!recommendList.contains(ViewType.INFO)) recommendList.add(ViewType.INFO)
                        setRecommendList()
                        fetchRecommendWriterAPI()
                    }

                    override fun onError(errorInfo: ErrorInfo) {

                    }
                })
        }
    }

    /**
     * Adds the NOVEL type once when the writer has recommendations, posts the full list to the
     * view model, and gives the adapter the list without the story being read, in shuffled order.
     */
    private fun fetchRecommendWriterAPI() {
        val appConfig = AppConfig.getInstance()
        val userId = appConfig.getMelnevexId()
        mViewModel.storyDetailModel.value?.writer?.melnevexNumericId?.let { writerId ->
            MemberAPI.apiService.getWriterRecommendReader(userId, writerId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribe(ResultSingleObserver { result ->
                    result.onSuccess { response ->
                        if (response.data.items.size > 0) {
                            if (recommendList.contains(ViewType.NOVEL).not()) recommendList.add(ViewType.NOVEL)
                            mViewModel.writerRecommendList.postValue(response.data.items.toMutableList())
                            recommendAdapter.setWriterNovel(
                                response.data.items.filter { it.id != mViewModel.storyDetailModel.value?.id?.toInt() }.shuffled().toMutableList()
                            )
                            setRecommendList()
                        }
                    }.onFailure { }
                })
        }
    }

    // Keeps the view types that fit into the recycler view height; INFO is placed first.
    internal fun calculateRecyclerViewSpace(list: MutableList<ViewType>): MutableList<ViewType> {
        // Worked example with made-up heights of 500 px for the recycler view, 200 for NOVEL and
        // EBOOK and 150 for INFO: the shuffled order EBOOK, INFO, NOVEL keeps EBOOK (300 left) and
        // INFO at the front (150 left), and drops NOVEL because 150 minus 200 is negative, giving
        // INFO, EBOOK. A recycler view that has not been laid out has height 0, so no item with a
        // positive height fits.
        val initHeight = binding.recyclerViewWriterStory?.height ?: 0
        var emptyHeight: Int = initHeight
        var filteredList: MutableList<ViewType> = arrayListOf()
        list.shuffled().forEach { item ->
            if (item == ViewType.INFO) {
                if (item == ViewType.INFO && emptyHeight - Util.convertDpToPixel(item.heightDp!!.toFloat(), this).toInt() >= 0) {
                    emptyHeight -= Util.convertDpToPixel(item.heightDp.toFloat(), this).toInt()
                    filteredList.add(0, item)
                }
            } else {
                if (emptyHeight - Util.convertDpToPixel(item.heightDp!!.toFloat(), this).toInt() >= 0) {
                    emptyHeight -= Util.convertDpToPixel(item.heightDp.toFloat(), this).toInt()
                    filteredList.add(item)
                }
            }
        }
        return filteredList
    }

    /**
     * Requests the story's ebooks with 10 and 0. A response without data counts as an empty list;
     * EBOOK is added once only when items exist, but the panel is rebuilt either way, and errors
     * are ignored.
     */
    private fun fetchWriterEbooks() {
        mViewModel.storyDetailModel.value?.id?.let { storyId ->
            EbookWriterAPI.getInstance().getEbookFromNovel(storyId, 10, 0, object : IRequestListener<BaseEbookCategoryInfo> {
                override fun onComplete(result: BaseEbookCategoryInfo) {
                    mViewModel.writerEbookList.value = result.data?.items ?: arrayListOf()
                    if ((result.data?.items ?: arrayListOf()).size > 0) if (recommendList.contains(ViewType.EBOOK).not()) recommendList.add(ViewType.EBOOK)
                    setRecommendList()
                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            })
        }
    }

    /**
     * Computes the view types on the Default dispatcher and applies them to the adapter back on
     * the main thread; cancelling job in onDestroy drops any calculation still pending.
     */
    private fun setRecommendList() {
        scope.launch {
            val filter = withContext(Dispatchers.Default) {
                return@withContext calculateRecommendViewTypes()
            }
            recommendAdapter.setViewType(filter)
        }
    }

    /**
     * The writer id is parsed to an Int, with 0 sent when no writer id is loaded; the result goes
     * to the view model's ebook sale count.
     */
    private fun getDownloadCount() {
        EbookWriterAPI.getInstance().getMemberEbookSaleCount(mViewModel.storyDetailModel.value?.writer?.id?.toInt()
                ?: 0, object : IRequestListener<BaseIntResultModel> {
            override fun onComplete(result: BaseIntResultModel) {
                mViewModel.ebookSaleCount.value = result.data
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        })
    }

    /**
     * Below API 23 writing system settings needs no runtime grant, so the check is true there.
     */
    private fun checkWrite(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.System.canWrite(applicationContext) else true
    }

    /**
     * Opens the system screen that grants this package permission to write settings, only on API
     * 23 and above and only when permission is missing; the result comes back under
     * PERMISSION_WRITE_SETTING.
     */
    private fun settingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(applicationContext)) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:$packageName"))
            // PERMISSION_WRITE_SETTING identifies this screen's result when it returns.
            startActivityForResult(intent, PERMISSION_WRITE_SETTING)
        }

    }

    /**
     * Writes the system brightness only when allowed, while the window override is applied in
     * every case. Example: 255 gives 1.0 and 64 about 0.25.
     */
    private fun changeBrightnessLevel() {
        if (checkWrite()) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
        }
        val layoutpars = window.attributes
        layoutpars.screenBrightness = brightnessLevel / 255f
        window.attributes = layoutpars
    }

    /**
     * Reads the system brightness, 0 when unset, writes the same value back and applies it to the
     * window, so the window starts from the system level.
     */
    private fun adjustScreenBrightness() {
        if (isHavePermissions(this)) {
            brightnessLevel = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
            val layoutpars = window.attributes
            layoutpars.screenBrightness = brightnessLevel / 255f
            window.attributes = layoutpars
        }
    }

    /**
     * No member id means no request. Success stores the balance formatted with separators and
     * pushes the raw balance to KeyUIUpdater; failures are ignored.
     */
    private fun requestCoinBalance() {
        val memberId = UserStorage.getMelnevexId() ?: return
        UserAPI.apiService.inquiryUserCoin(memberId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribe(ResultSingleObserver { result ->
                    result.onSuccess { response ->
                        coinBalance = Util.getCommarFormat(response.data.currentBalance)
                        KeyUIUpdater.getINSTANCE().setMyCoin(response.data.currentBalance)
                    }.onFailure { }
                })
    }

    /**
     * In TOGGLE mode, true shows the toolbar, false hides it unless the action popup is open, and
     * null flips it. Other modes force their state: SHOW and HIDE only request a change when the
     * toolbar is in the opposite state, and TOOLBAR_ONLY shows only the toolbar.
     */
    override fun toggleToolbar(isShow: Boolean?) {
        if (mToolbarMode == NovelReaderViewModel.ToolbarMode.TOGGLE) {
            when (isShow) {
                true -> mViewModel.setToolbarStatus(true)
                false -> if (readerActionPopUpWindow?.isShowing() == true) return else mViewModel.setToolbarStatus(false)
                else -> mViewModel.toggleToolbar()
            }
        } else {
            when (mToolbarMode) {
                NovelReaderViewModel.ToolbarMode.SHOW -> if (binding.toolbar.visibility == View.GONE) mViewModel.setToolbarStatus(true)
                NovelReaderViewModel.ToolbarMode.HIDE -> if (binding.toolbar.visibility == View.VISIBLE) mViewModel.setToolbarStatus(false)
                NovelReaderViewModel.ToolbarMode.TOOLBAR_ONLY -> if (binding.toolbar.visibility == View.GONE) showToolbarOnly()
                else -> {
                }
            }
        }
    }

    /**
     * Reloads the current page by its type when a countdown ends, then updates the bars from the
     * new content state.
     */
    override fun onCountdownTimeUp() {
        when (val currentFragment = slidingPageAdapter?.getCurrentFragment()) {
            is NovelReaderFragment -> currentFragment.refreshReader()
            is NovelTapReaderFragment -> currentFragment.fetchChapterDetail()
            is ChatReaderFragment -> currentFragment.initService()
        }
        checkContentEvent()
    }

    /**
     * Example with 12 chapters: position 11 finishes the screen, any other position moves to the
     * next page. Without a loaded chapter list the size counts as 0, so the comparison is against
     * -1.
     */
    override fun onScheduleButtonClick() {
        val currentPosition = mViewModel.currentPosition.value
        if (currentPosition != (mViewModel.storyDetailModel.value?.listChaptersModel?.items?.size
                        ?: 0) - 1) {
            binding.slidingPageLayout.nextCollapsedPage()
        } else {
            finish()
        }
    }

    /**
     * Reloads the current page when retry is pressed.
     */
    override fun onScheduleRetryClick() {
        binding.slidingPageLayout.refreshCurrentPage()
    }

    /**
     * A package purchase re-sets the current page with the extra flag true, while other support
     * types recreate the page; the bars are then updated from the new content state.
     */
    fun onPurchased(supportType: SupportType) {
        if (supportType === SupportType.PACKAGE) {
            binding.slidingPageLayout.setCurrentPosition(binding.slidingPageLayout.getCurrentPosition(), true)
        } else {
            binding.slidingPageLayout.recreateCurrentPage()
        }
        checkContentEvent()
    }

    /**
     * Each isShowToolBar event shows or hides the toolbar group with the fades of showToolbar and
     * hideToolbar.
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

    // Multi-touch events are consumed so they don't reach the reader
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Example: a two-finger touch has pointerCount 2 and returns true, so it stops here.
        return if ((event?.pointerCount ?: 0) > 1) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    private fun autoPurchaseToggle(boolean: Boolean) {
        // Without a story id or melnevexId, no request is sent and the view model's auto-purchase
        // state is left untouched.
        mViewModel.storyDetailModel.value?.id?.let { storyId ->
            UserStorage.melnevexId?.let { melnevexId ->
                val deviceId = AppConfig.getInstance().deviceID
                // The request carries the device id and the on or off choice.
                val reqBody = ReqAutoPurchaseToggle(deviceId, boolean)

                // toSingleDefault turns the completed request into a Single that emits a
                // successful BooleanModel(true), so any completion counts as success and only an
                // error reaches the failure path.
                performAutoPurchase(MemberAPI.apiService
                        .autoPurchaseToggle(reqBody, "TUNWALAI_222", melnevexId, storyId)
                        .toSingleDefault(ApiResult(data = BooleanModel(true))), boolean)
            }
        }
    }

    /**
     * Failure shows the error message, or a cannot-connect text when it has none, and switches
     * auto-purchase off.
     */
    private fun performAutoPurchase(callAutoPurchase: Single<ApiResult<BooleanModel>>, isOn: Boolean) {
        callAutoPurchase
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeWithResult { result ->
                    result.onSuccess {
                        onApiSuccess(it, isOn)
                    }
                    result.onFailure {
                        (it.message
                                ?: getString(R.string.cannot_connect_server_try_again)).let { message ->
                            ErrorBottomSheetDialogFragment.newInstance(message = message)
                                    .show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
                            mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
                        }
                    }
                }
    }

    /**
     * Success turns auto-purchase on or off as asked and shows a snackbar only when turning on; a
     * result whose data reports failure shows its user message, or the cannot-connect text, and
     * switches auto-purchase off.
     */
    private fun onApiSuccess(it: ApiResult<BooleanModel>, isOn: Boolean) {
        if (it.data.isSuccess) {
            if (isOn)
                initSnackBar(getString(R.string.text_auto_purchase_on))
            mViewModel.toggleAutoPurchase(isOn, isKeyAP, isCoinAP)
        } else {
            (it.data.userMessage
                    ?: getString(R.string.cannot_connect_server_try_again)).let { message ->
                ErrorBottomSheetDialogFragment.newInstance(message = message)
                        .show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
                mViewModel.toggleAutoPurchase(false, isKeyAP, isCoinAP)
            }
        }
    }

    /**
     * Offline, only a cannot-connect alert appears; otherwise the star dialog opens and a
     * confirmed quantity goes to giveStar.
     */
    internal fun showDialogGiveStar() {
        if (!InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
        } else {
            val fm = supportFragmentManager
            val starDialog = StarDialog.newInstance("ตอนนี้")
            starDialog.setListener(object : StarDialog.StarDialogListener {
                override fun onConfirmCoin(f: DialogFragment, quantity: Int) {
                    giveStar(quantity)
                }

                override fun onDismiss(f: DialogFragment) {
                    starDialog.show(fm, StarDialog::class.java.name)
                }
            })
            starDialog.show(fm, StarDialog::class.java.name)
        }
    }

    /**
     * An unset chapter id is sent as an empty string. Success shows a toast and refreshes the
     * balance; error code 412 also opens the payment screen, and every error shows its message in
     * a toast.
     */
    private fun giveStar(quantity: Int) {
        val appConfig = AppConfig.getInstance()
        val melnevexId = appConfig.melnevexId
        val chapterId = chapterId ?: ""
        UserAPI.apiService
                .giveChapterStar(melnevexId, chapterId, quantity)
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<DefaultTransactionModel>>(null) {
                    override fun onComplete(response: ApiResult<DefaultTransactionModel>) {
                        Toast.makeText(this@ReaderActivity, this@ReaderActivity.getString(R.string.success_give_star), Toast.LENGTH_SHORT).show()
                        TunwalaiApp.mainController.refreshBalance()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        if (errorInfo.code == 412) {
                            TunwalaiApp.mainController.showPayment(this@ReaderActivity)
                        }
                        Toast.makeText(this@ReaderActivity, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Asks the server for the user's state on this story and copies its favourite flag into the
     * loaded story before refreshing the icon; nothing is requested without a story id, and errors
     * are ignored.
     */
    private fun fetchAddToLib() {
        var nullableStoryId = mViewModel.storyDetailModel.getValue()?.id
        if (nullableStoryId != null) {
            MemberAPI.getApiService()
                .getStoryUserStateInfo(
                    "TUNWALAI_222",
                    AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                    nullableStoryId
                )
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object :
                    TunwalaiSingleObserverExperiment<ApiResult<StoryUserStateInfo>>() {
                    override fun onError(errorInfo: ErrorInfo) {}

                    override fun onComplete(result: ApiResult<StoryUserStateInfo>) {
                        mViewModel.storyDetailModel.getValue()?.run {
                            isFavorite = result.data.isFavorite
                            checkButtonAddToFavorite()
                        }
                    }
                })
        }
    }

    /**
     * Sends an add_book_to_library event. Missing values fall back to writer id "0", content type
     * "novel" and category 0, and the event source defaults to READER.
     */
    private fun trackAmplitudeAddBookToLibrary(
        eventDetail: String? = null,
        eventSource: String? = null
    ) {
        mViewModel.storyDetailModel.getValue()?.run {
            AmplitudeTrackingController.trackEvent(
                "add_book_to_library", AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                    storyId = id,
                    writerUserId = (writer?.melnevexNumericId ?: "0"),
                    contentType = storyType.takeIf { it != null } ?: "novel",
                    category = groupId?.toInt() ?: 0,
                    numOfChapters = numChapter,
                    hasPaidChapters = hasPaidChapter,
                    isBookCompleted = isEnd,
                    eventSource ?: AmplitudeTrackingController.EventSource.READER.source,
                    eventDetail
                ).toJSONObject()
            )
        }
    }

    /**
     * Any id outside 0 to 4 is ignored. Id 2 passes eventActive true, so a novel-mode change in
     * the adjust sheet keeps the current page.
     */
    override fun onEventItem(actionId: Int) {
        // 0 - comment
        // 1 - give star
        // 2 - adjust features
        // 3 - previous page
        // 4 - next page
        when (actionId) {
            0 -> mViewModel.navigateToComment(chapterId)
            1 -> showDialogGiveStar()
            2 -> adjustFeature(true)
            3 -> binding.slidingPageLayout.previousCollapsedPage()
            4 -> binding.slidingPageLayout.nextCollapsedPage()
        }
    }

    /**
     * Called in initBasicInformation after the story loads and before the chapter count is
     * checked, so an override that fills the view model's chapter list there can avoid
     * fetchAllChapterV2.
     */
    open fun loadChapterList() {
    }
}
