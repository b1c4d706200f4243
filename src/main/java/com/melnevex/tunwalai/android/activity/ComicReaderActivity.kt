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

open class ComicReaderActivity :  BaseActivity(), ReaderComicToolbarToggleInterface,
    SchedulePostInterface, UnlockChapterDialogFragment.OnBottomBarListener {
    lateinit var binding: ComicReaderBinding

    var mProgress: ReadedInfo? = null
    var mSelectedPosition = 0
    private var isOrientaionMode: Boolean = true
    private var isShowProgress: Boolean = true
    private var isForceShowToolbar: Boolean? = false
    private var shouldIgnoreScrollListener = false
    private var isCoinAP: Boolean = false
    private var isKeyAP: Boolean = false

    // The getter always reads the current chapter from the view model; the setter only stores the value locally.
    var chapterId: String? = null
        get() = mViewModel.currentChapterId.value
    private var coinBalance: String? = null

    private var isAutoPurchaseOn: Boolean? = false
    private var mode: ActionMode? = null
    private var readerActionPopUpWindow: ReaderActionPopUpWindow? = null
    var readerThemeController: ReaderThemeUIThemeController? = null
    var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
    private var brightnessLevel = 0
    private var currentLockScrollValue: Pair<Boolean, Boolean>? = null
    var shouldShowGoToTop = false



    private var obMrecView: ObMRECView? = null

    /**
     * Defaults to true when the launching intent has no such extra.
     */
    val showAllChapter by lazy {
        intent.getBooleanExtra(KEY_SHOW_ALL_CHAPTER, true)
    }

    /**
     * Null when the launching intent has no story id.
     */
    private val storyId by lazy {
        intent?.getStringExtra(EXTRA_STORY_ID)
    }


    private val isPurchased by lazy {
        intent.getBooleanExtra(EXTRA_IS_PURCHASED, false)
    }

    val mViewModel: NovelReaderViewModel by viewModels()
    /**
     * Lenient parsing accepts loosely formed JSON, such as unquoted names. The instance is built
     * on first use only.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .setLenient()
            .create()
    }

    private var mToolbarMode = NovelReaderViewModel.ToolbarMode.TOGGLE
    private val recommendAdapter by lazy {
        ReaderRecommendAdapter()
    }
    private val recommendList: MutableList<ReaderRecommendAdapter.ViewType> = mutableListOf()

    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the others started in
     * scope.
     */
    val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Read from the view model on every access, so it always matches the view model's current
     * list.
     */
    val mChapterModelArrayList: List<ChapterModel>
        get() = mViewModel.chapterModelList

    /**
     * Ads stay enabled when no user info is loaded.
     */
    open fun isDisableAds(): Boolean {
        val userInfoModel: UserInfoModel? = AppConfig.getInstance().userInfoModel
        return userInfoModel?.isDisableAds ?: false
    }

    // Saves the reading position in the background when the reader goes out of view.
    override fun onStop() {
        // chapterId is sent as an Int, and becomes null when the id is not numeric, e.g. "12a".
        // storyId comes from the loaded story detail, not from the launch extra.
        val data = Data.Builder().apply {
            putAll(
                mapOf(
                    "melnevexId" to UserStorage.melnevexIdOrNull,
                    "storyId" to mViewModel.storyDetailModel.value?.id,
                    "chapterId" to chapterId?.toIntOrNull()
                )
            )
        }.build()

        // Tagging the request lets pending bookmark saves be looked up or cancelled by tag. A new
        // request is queued on every stop, so leaving and returning several times queues several
        // saves.
        val workRequest = OneTimeWorkRequest.Builder(SaveStoryBookmarkWorker::class.java)
            .setInputData(data)
            .addTag("save_story_bookmark")
            .build()

        // Queued through WorkManager, the save can still run after this activity is destroyed.
        WorkManager.getInstance(this).enqueue(workRequest)

        super.onStop()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.READER_ACTIVITY.screenName
    }

    companion object {
        const val IS_VERTICAL = 0
        const val IS_HORIZONTAL = 1
        const val READER_SELECTED_POSITION_KEY = "READER_SELECTED_POSITION_KEY"
        const val REQ_COMMENT = 545
        const val EXTRA_IS_PURCHASED = "ComicReaderActivity.IS_PURCHASED"
        const val EXTRA_CHAPTER_ID = "ComicReaderActivity.EXTRA_CHAPTER_ID"
        const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"
        const val KEY_SHOW_ALL_CHAPTER = "ComicReaderActivity.KEY_SHOW_ALL_CHAPTER"
        const val RESULT_REFRESH_COMMENT = 665
        const val EXTRA_STORY_ID = "ComicReaderActivity.EXTRA_STORY_ID"
        const val IS_PREVIEW = "ComicReaderActivity.IS_PREVIEW"
        const val REQUEST_TOC_PAGE = 777
        const val REQUEST_RECOMMEND_ADD_FAV = 888
        private const val PERMISSION_WRITE_SETTING = 1024
    }
}
