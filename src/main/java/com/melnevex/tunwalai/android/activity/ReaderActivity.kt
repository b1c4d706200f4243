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

open class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface, SchedulePostInterface,
	UnlockChapterDialogFragment.OnBottomBarListener {

	companion object {

		const val READER_SELECTED_POSITION_KEY = "READER_SELECTED_POSITION_KEY"
		const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT = "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"

		const val EXTRA_STORY_ID = "ReaderActivity.EXTRA_STORY_ID"
		const val EXTRA_CHAPTER_ID = "ReaderActivity.EXTRA_CHAPTER_ID"
		const val EXTRA_IS_PURCHASED = "ReaderActivity.IS_PURCHASED"
		const val KEY_SHOW_ALL_CHAPTER = "ReaderActivity.KEY_SHOW_ALL_CHAPTER"
		const val IS_PREVIEW = "ReaderActivity.IS_PREVIEW"

		const val REQ_COMMENT = 545
		const val RESULT_REFRESH_COMMENT = 665

		const val REQUEST_TOC_PAGE = 777
		const val REQUEST_RECOMMEND_ADD_FAV = 888

		// Permission
		private const val PERMISSION_WRITE_SETTING = 0x400
	}

	/**
	 * Defaults to true when the launching intent omits the extra.
	 */
	val showAllChapter: Boolean by lazy {
		intent.getBooleanExtra(KEY_SHOW_ALL_CHAPTER, true)
	}

	val mChapterModelArrayList: List<ChapterModel> get() = mViewModel.chapterModelList
	var chapterId: String? = null
		get() =
			mViewModel.currentChapterId.value
		set(value) {
			field = value
		}

	var mSelectedPosition = 0

	private val storyId: String? by lazy {
		intent?.getStringExtra(EXTRA_STORY_ID)
	}

	/**
	 * Defaults to false when the launching intent omits the extra.
	 */
	private val isPurchased: Boolean by lazy {
		intent.getBooleanExtra(EXTRA_IS_PURCHASED, false)
	}

	var shouldShowGoToTop = false

	var mProgress: ReadedInfo? = null

	private var brightnessLevel = 0
	private var isCoinAP = false
	private var isKeyAP = false
	private var mode: ActionMode? = null
	private var obMrecView: ObMRECView? = null
	var readerThemeController: ReaderThemeUIThemeController? = null

	private var readerActionPopUpWindow: ReaderActionPopUpWindow? = null
	lateinit var binding: ActivityReaderBinding

	val mViewModel: NovelReaderViewModel by viewModels()
	internal val recommendList: MutableList<ReaderRecommendAdapter.ViewType> = mutableListOf()

	private var currentLockScrollValue: Pair<Boolean, Boolean>? = null

	private var coinBalance: String? = null
	private var mToolbarMode: NovelReaderViewModel.ToolbarMode = NovelReaderViewModel.ToolbarMode.TOGGLE

	private val gson: Gson by lazy { Gson() }
	var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
	private val recommendAdapter: ReaderRecommendAdapter by lazy {
		ReaderRecommendAdapter()
	}

	/**
	 * A SupervisorJob keeps one failing child coroutine from cancelling the other children of
	 * scope.
	 */
	val job: CompletableJob = SupervisorJob()
	private val scope = CoroutineScope(Dispatchers.Main + job)

	private var isForceShowToolbar: Boolean? = false
	private var isAutoPurchaseOn: Boolean? = false
	private var isOrientaionMode = true

	/**
	 * Falls back to showing ads when no user info is loaded.
	 */
	open fun isDisableAds(): Boolean {
		return AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
	}

	override fun onStop() {
		// Each stop enqueues a separate bookmark save under the same tag, so the save can still
		// run after the user leaves the reader.
		val request = OneTimeWorkRequest.Builder(SaveStoryBookmarkWorker::class.java)
			.setInputData(workDataOf(
				"melnevexId" to UserStorage.melnevexIdOrNull,
				"storyId" to mViewModel.storyDetailModel.value?.id,
				"chapterId" to chapterId?.toIntOrNull()
			))
			.addTag("save_story_bookmark")
			.build()
		// Enqueued before super.onStop() so the request is queued while mViewModel is still
		// reachable.
		WorkManager.getInstance(this).enqueue(request)
		super.onStop()
	}

	override val screenName: String
		get() = GATrackingController.SCREEN_NAME.READER_ACTIVITY.screenName

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityReaderBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// FLAG_SECURE keeps chapter text out of screenshots, screen recordings and the recent-apps
		// preview.
		window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

		initBasicInformation()
		initView()
		initValue()
		mViewModel.resetProgressBar.observe(this, EventObserver {
			binding.progressBarContent.progress = 0
		})

		mViewModel.errorEvent.observe(this, EventObserver {
			AlertDialog.Builder(this)
				.setMessage(getString(R.string.error_please_try_again_later))
				.setOnDismissListener {
					finish()
				}
				.setPositiveButton(com.tapjoy.sdk.R.string.ok, null)
				.show()
		})

		mViewModel.showFetchChapterLoading.observe(this, EventObserver {
			if (it)
				ProgressLoadingDialog.show(supportFragmentManager)
			else
				ProgressLoadingDialog.dismiss(supportFragmentManager)
		})

		// Emissions are observed on the main scheduler because the handler changes toolbar views.
		compositeDisposable.add(mViewModel.toolbarToggleSubject
			.subscribeOn(TunwalaiScheduler.ioScheduler())
			.observeOn(TunwalaiScheduler.mainScheduler())
			.subscribe({
				// Only SHOW forces the toolbar; HIDE and TOGGLE clear the flag.
				isForceShowToolbar = it == NovelReaderViewModel.ToolbarMode.SHOW
				mToolbarMode = it
				when (it) {
					// The visibility check keeps showToolbar() from running again when the toolbar
					// is already shown.
					NovelReaderViewModel.ToolbarMode.SHOW -> if (binding.toolbar.visibility == View.GONE) showToolbar()
					NovelReaderViewModel.ToolbarMode.HIDE -> if (binding.toolbar.visibility == View.VISIBLE) hideToolbar()
					else -> {}
				}
			}, { throwable -> throwable.printStackTrace() })
		)

		compositeDisposable.add(mViewModel.orientationMode
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({

				// Horizontal paging uses right and left arrows for next and previous; any other
				// orientation uses down and up.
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

		// shouldLockScrollUp drives the next-page lock and shouldLockScrollDown drives the
		// previous-page lock, with both pair values passed through unchanged.
		mViewModel.shouldLockScrollUp.observe(this, Observer {
			binding.slidingPageLayout.setLockScrollNext(it.first, it.second)
		})

		mViewModel.shouldLockScrollDown.observe(this, Observer {
			binding.slidingPageLayout.setLockScrollPrevious(it.first, it.second)
		})

		mViewModel.autoPurchase.observe(this, Observer {
			isAutoPurchaseOn = it
			// The check icon mirrors the auto-purchase setting and is removed from layout when the
			// setting is off.
			binding.iconChecked.visibility = if (it) View.VISIBLE else View.GONE
		})
	}

}
