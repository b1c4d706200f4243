/*
 * Shows the downloaded chapters of one story in a paged reader built on ReaderActivity, with no
 * network loading. initBasicInformation reads the start position and the saved orientation, loads
 * the story detail from offline storage, and then calls loadChapterList. loadChapterList reads the
 * stored chapters off the main thread and appends them to the story detail's chapter list. It then
 * finds the chapter to open and only after that builds the sliding page adapter. The adapter's
 * page listener keeps mSelectedPosition, currentChapterInfo and the view model in step. initValue
 * wires the toolbar, read-more buttons, action sheet and auto-purchase controls.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.ReportActivity
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.OfflineNovelTocActivity
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NovelMode

class OfflineReaderActivity : ReaderActivity() {

    /**
     * Falls back to an empty string when the intent has no "storyId" extra, so later lookups
     * receive a non-null id.
     */
    private val storyId by lazy {
        intent?.getStringExtra("storyId") ?: ""
    }
    /**
     * Nullable, because the "chapterId" extra may be absent. If it is null or matches no stored
     * chapter, currentChapterInfo stays unset and the screen closes with the broken-story toast.
     */
    private val currentChapterId by lazy {
        intent.getStringExtra("chapterId")
    }

    /**
     * Set first while the chapter list loads, then replaced on every page change. openTocActivity
     * reads its id, falling back to "" when it is null.
     */
    private var currentChapterInfo: ChapterModel? = null
    private var layoutStoryChapterName: View? = null
    private var txtRecStoryName: TextView? = null
    private var txtRecWriterName: TextView? = null
    /**
     * Holds the coroutine launched on MainScope. That scope is not bound to the activity
     * lifecycle, so onDestroy must cancel the job itself.
     */
    private var loadChaptersJob: Job? = null

    override fun onDestroy() {
        // Cancels any unfinished chapter load before teardown, so the coroutine cannot build the
        // adapter or call finish on a destroyed activity.
        loadChaptersJob?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the rectangle ad layout in the offline reader. It runs after super.onCreate so
        // that the base class setup has already happened.
        binding.layoutAdsRect.root.gone()
    }

    /**
     * Order matters here. loadStoryDetail must fill storyDetailModel before loadChapterList
     * appends chapters into its list. If the detail were still null, every append in the loop
     * would be skipped by the safe calls.
     */
    override fun initBasicInformation() {
        // This start position is only provisional, because loadChapterList overwrites
        // mSelectedPosition with the index of the chapter named by "chapterId".
        mSelectedPosition =
            intent?.getIntExtra("READER_SELECTED_POSITION_KEY", 0) ?: 0
        val orientationMode = SharePrefUtil.getReaderOrientation(this)
        binding.slidingPageLayout.setOrientation(orientationMode)
        mViewModel.orientationMode.onNext(orientationMode)
        loadStoryDetail()
        loadChapterList()
    }

    /**
     * The adapter maps each chapter to one of three fragment kinds. It is created only after
     * loadChapterList has confirmed that the list is not empty and the selected index is in range.
     */
    override fun initSlidePagerAdapter() {
        slidingPageAdapter = object :
            SlidingPageLayout.SlidingPageAdapter(supportFragmentManager) {

            override fun getItemViewType(position: Int): Int {
                // A chapter's view type is the ordinal of its content type, so getItem and
                // getSlidingViewId compare it against DisplayContent.ContentType.CHAT.ordinal.
                return (mChapterModelArrayList[position]).contentType.ordinal
            }

            // Returns the id of the scrollable view inside the page. Chat pages use the chat
            // recycler view. Other pages use the horizontal scroll view in horizontal orientation
            // and the nested scroll view otherwise.
            override fun getSlidingViewId(viewType: Int): Int {
                return if (viewType == DisplayContent.ContentType.CHAT.ordinal) {
                    R.id.recycler_view_chat
                } else if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    R.id.horizontal_scroll_view
                } else {
                    R.id.nested_scroll_view
                }
            }

            override fun getItem(position: Int, isPreload: Boolean): Fragment {
                val fragment: Fragment

                // Chat chapters always get OfflineChatFragment. For other chapters the novel mode
                // saved for the current user chooses between the tap reader and the scrolling
                // novel fragment.
                if (getItemViewType(position) == DisplayContent.ContentType.CHAT.ordinal) {
                    // True for every page except the last, and always false when there is a single
                    // chapter. For example, with three chapters positions 0 and 1 get true and
                    // position 2 gets false.
                    val isShowFollow = mChapterModelArrayList.size > 1 && position < mChapterModelArrayList.size - 1
                    val chapter = mChapterModelArrayList[position] as ChapterModel
                    fragment = OfflineChatFragment.newInstance(
                        chapter,
                        storyId,
                        position,
                        isPreload,
                        isShowFollow
                    )
                } else if (UserPref.getNovelMode(this@OfflineReaderActivity, UserStorage.melnevexId ?: "") == NovelMode.NOVEL_TAP) {
                    val chapter = mChapterModelArrayList[position] as ChapterModel
                    fragment = OfflineNovelTapReaderFragment.newInstance(
                        chapter,
                        storyId,
                        position,
                        isPreload
                    )
                } else {
                    val chapter = mChapterModelArrayList[position] as ChapterModel
                    fragment = OfflineNovelFragment.newInstance(
                        chapter,
                        storyId,
                        position,
                        false,
                        isPreload
                    )
                }

                return fragment
            }

            // Read from the shared chapter list each time, so the page count follows whatever that
            // list holds when the layout asks.
            override val itemCount: Int get() {
                return mChapterModelArrayList.size
            }
        }

        slidingPageAdapter?.let { pagerAdp ->
            binding.slidingPageLayout.setAdapter(pagerAdp)
            binding.slidingPageLayout.setOnPageChangeListener(object :
                SlidingPageLayout.OnPageChangeListener {
                // Runs on each page change. It records the new index, publishes it and the chapter
                // id to the view model, and updates the toolbar title before checking whether the
                // chapter can be shown.
                override fun currentPage(currentPage: Int) {
                    mSelectedPosition = currentPage

                    mViewModel.currentPosition.onNext(currentPage)

                    val chapterModel = mChapterModelArrayList[mSelectedPosition] as ChapterModel
                    currentChapterInfo = chapterModel
                    mViewModel.currentChapterId.value = chapterModel.id
                    binding.textViewToolbarTitle.text = chapterModel.name ?: ""

                    // Chapter not downloaded, or locked and not purchased
                    if (chapterModel.statusDownloadContent == ChapterModel.STATUS_IDLE || (chapterModel.isCoin && !chapterModel.isPurchased)) {
                        // Both the button callback and the dismiss callback close the activity, so
                        // the reader never stays on a page that has no readable content.
                        AlertDialogExtension.setAlertDialog(
                            this@OfflineReaderActivity,
                            null,
                            getString(R.string.donot_unlock_chapter_or_download),
                            false,
                            { dialog, _ ->
                                dialog.dismiss()
                                finish()
                            },
                            { dialog ->
                                dialog.dismiss()
                                finish()
                            })
                    }
                }

                // Every state change first hides layoutReadMore, and the branches below re-show
                // only what fits the new state. EXPANDED restores the title and content check.
                // Every other state fades out the toolbar and footer.
                override fun onStateChange(currentState: SlidingPageLayout.STATE) {
                    binding.layoutReadMore.visibility = View.INVISIBLE
                    mViewModel.slidingPageLayoutState.onNext(currentState)

                    if (currentState == SlidingPageLayout.STATE.EXPANDED) {
                        // Ends any running fade on the root, so restoring the title does not race
                        // a half-finished collapse transition.
                        TransitionManager.endTransitions(binding.layoutRoot)
                        binding.textViewToolbarTitle.text =
                            (mChapterModelArrayList[mSelectedPosition]).name ?: ""
                        checkContentEvent()
                    } else {
                        val transitionSet = TransitionSet()
                        transitionSet.addTransition(
                            Fade(Fade.OUT)
                                .addTarget(binding.toolbar)
                                .addTarget(binding.layoutChapterBottomBar.layoutFooter)
                        )
                        transitionSet.duration = 150
                        // The delayed transition must begin before the visibility changes below,
                        // so that the 150 ms fade animates them instead of hiding them instantly.
                        TransitionManager.beginDelayedTransition(binding.layoutRoot, transitionSet)

                        binding.toolbar.gone()
                        binding.layoutChapterBottomBar.layoutFooter.gone()
                        binding.buttonBack.gone()

                        shouldShowGoToTop = false
                        if (currentState == SlidingPageLayout.STATE.COLLAPSED_NEXT || currentState == SlidingPageLayout.STATE.COLLAPSED_PREVIOUS) {
                            mViewModel.shouldShowSettingSubject.onNext(false)
                            GATrackingController.instant.tagScreenAnalytic(
                                this@OfflineReaderActivity,
                                GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                            )
                            if (!isDisableAds()) {
                                EventTrackingController.trackOpenScreenToFirebase(
                                    this@OfflineReaderActivity,
                                    "open_recommend"
                                )
                                EventTrackingController.trackEventToFirebase(
                                    this@OfflineReaderActivity,
                                    "ads_recommend_banner_impression",
                                    "appodeal",
                                    "appodeal",
                                    "appodeal"
                                )
                            }
                            // In horizontal mode layoutReadMore is INVISIBLE and
                            // layoutReadMoreHorizontal is VISIBLE. In vertical mode layoutReadMore
                            // is VISIBLE and layoutReadMoreHorizontal is GONE. This way only one
                            // next-page button shows at a time.
                            binding.layoutReadMore.visibility =
                                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) View.INVISIBLE else View.VISIBLE
                            binding.layoutReadMoreHorizontal.visibility =
                                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) View.VISIBLE else View.GONE
                        } else if (currentState == SlidingPageLayout.STATE.END_PAGE) {
                            mViewModel.shouldShowSettingSubject.onNext(false)
                            GATrackingController.instant.tagScreenAnalytic(
                                this@OfflineReaderActivity,
                                GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                            )
                            if (!isDisableAds()) {
                                EventTrackingController.trackOpenScreenToFirebase(
                                    this@OfflineReaderActivity,
                                    "open_recommend"
                                )
                                EventTrackingController.trackEventToFirebase(
                                    this@OfflineReaderActivity,
                                    "ads_recommend_banner_impression",
                                    "appodeal",
                                    "appodeal",
                                    "appodeal"
                                )
                            }
                            // At the end page neither read-more button shows. The back button
                            // appears instead and closes the screen.
                            binding.layoutReadMore.visibility = View.INVISIBLE
                            binding.layoutReadMoreHorizontal.gone()
                            binding.buttonBack.visible()
                        }
                    }
                }
            })

            // The start page is applied only after the adapter and the listener are attached, so
            // the listener's currentPage logic runs for the first chapter as well.
            binding.slidingPageLayout.setCurrentPosition(mSelectedPosition)
            // Lets drags that start on the bottom root layout move the sliding pages.
            binding.slidingPageLayout.addDraggableArea(R.id.layout_root_bottom)
        }
    }

    override fun loadStoryDetail() {
        // The story detail comes only from offline storage for this storyId. Its chapter list is
        // filled later by loadChapterList.
        mViewModel.storyDetailModel.value = PrefsOfflineContent().loadStoryDetail(this, storyId)
        val userProfileModel = AppConfig.getInstance().userInfoModel?.userProfileModel
        // Reading progress loads only when a user profile with a non-null id exists. Otherwise
        // listReadInfo keeps whatever value it already had.
        userProfileModel?.let { model ->
            model.id?.let { userId ->
                mViewModel.listReadInfo.value = UserPref.getReadInformation(
                    this@OfflineReaderActivity,
                    userId,
                    storyId
                )
            }
        }
    }

    override fun loadChapterList() {
        // One exit path shared by the empty-list case and the out-of-range case. It shows a short
        // toast and then closes the reader.
        val showStoryMayBeBroken = {
            Toast.makeText(this, getString(R.string.error_story), Toast.LENGTH_SHORT).show()
            finish()
        }
        loadChaptersJob = MainScope().launch {
            withContext(Dispatchers.IO) {
                // Chapters are appended in the order getAllChaptersFromStoryId returns them, and
                // this order becomes the page order.
                ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
                    .forEach { offlineReaderInfo ->
                        val chapterModel = offlineReaderInfo.toChapterModel()
                        if (chapterModel.id == currentChapterId) {
                            currentChapterInfo = chapterModel
                        }

                        // Creates an empty ListChaptersModel on first use, so that later
                        // iterations can append to it. If the items list is null, the add is
                        // skipped by the safe call.
                        if ((mViewModel.storyDetailModel.value as StoryDetailModel?)?.listChaptersModel == null) {
                            (mViewModel.storyDetailModel.value as StoryDetailModel?)?.listChaptersModel =
                                ListChaptersModel()
                        }
                        ((mViewModel.storyDetailModel.value as StoryDetailModel?)?.listChaptersModel?.items as MutableList<ChapterModel>?)?.add(
                            chapterModel
                        )
                    }
                mViewModel.showAllChapter = showAllChapter

                // If no stored chapter matched currentChapterId, indexOf finds nothing and yields
                // -1. The range check after the IO block then routes to the error toast.
                mSelectedPosition = mChapterModelArrayList.indexOf(currentChapterInfo)
            }
            // Runs back on the main thread after the IO block returns, so the view model and views
            // are touched only from there.
            mViewModel.isPreview.value =
                intent?.getBooleanExtra("ReaderActivity.IS_PREVIEW", false)
            if (mChapterModelArrayList.isEmpty()) {
                showStoryMayBeBroken.invoke()
                return@launch
            }
            txtRecWriterName?.let { txtView ->
                val name =
                    (mViewModel.storyDetailModel.value as StoryDetailModel?)?.writer?.displayName
                        ?: "Writer name is null"
                txtView.text = name
            }
            // Guards the adapter setup. For example, with four chapters the only accepted indices
            // are 0 to 3, and -1 from a failed lookup closes the screen.
            if (mSelectedPosition in 0..mChapterModelArrayList.lastIndex) {
                initSlidePagerAdapter()
                setupShowAllChapter()
            } else {
                showStoryMayBeBroken.invoke()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun openTocActivity() {
        // Opens the offline table of contents with the story title, story id, current chapter id
        // and show-all flag. Missing values become empty strings, and the result comes back under
        // request code 777.
        val intent = Intent(this, OfflineNovelTocActivity::class.java)
        intent.putExtra(
            "title",
            (mViewModel.storyDetailModel.value as StoryDetailModel?)?.subject ?: ""
        )
        intent.putExtra("storyId", storyId)
        intent.putExtra("chapterId", currentChapterInfo?.id ?: "")
        intent.putExtra("show_all_chapter", showAllChapter)
        startActivityForResult(intent, 777)
    }

    /**
     * The offline reader always reports ads as disabled, and the base reader and this class check
     * it before ad work.
     */
    override fun isDisableAds(): Boolean {
        return true
    }

    override fun initView() {
        // The super call runs first. The three header views are looked up by id afterwards and may
        // be absent from the layout, so all later uses go through safe calls.
        super.initView()
        layoutStoryChapterName = findViewById(R.id.layout_story_and_chapter_name)
        txtRecStoryName = findViewById(R.id.txt_rec_story_name)
        txtRecWriterName = findViewById(R.id.txt_rec_writer_name)
    }

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    override fun initValue() {
        layoutStoryChapterName?.visible()
        txtRecStoryName?.let { txtView ->
            val name = (mViewModel.storyDetailModel.value as StoryDetailModel?)?.subject
                ?: "Subject is null."
            txtView.text = name
        }
        txtRecWriterName?.let { txtView ->
            val name = (mViewModel.storyDetailModel.value as StoryDetailModel?)?.writer?.displayName
                ?: "Writer name is null."
            txtView.text = name
        }

        readerThemeController = ReaderThemeUIThemeController(this)

        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.textViewToolbarTitle.setOnClickListener {
            openTocActivity()
        }

        binding.iconArrow.setOnClickListener {
            openTocActivity()
        }

        // Both read-more buttons advance to the next page. Only one of them is visible for a given
        // orientation.
        binding.layoutReadMore.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.layoutReadMoreHorizontal.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.buttonBack.setOnClickListener { finish() }

        // Mirrors the reading progress into the progress bar. A null value resets the bar to 0 of
        // 100 and clears go-to-top.
        mViewModel.readProgress.observe(this, Observer { info ->
            info?.let { readProgress ->
                mProgress = readProgress
                binding.progressBarContent.max = readProgress.max
                binding.progressBarContent.progress = readProgress.progress
                // The max != 0 check runs first so the ratio is never computed for an empty page.
                // For example, progress 196 of max 200 gives 0.98 and enables go-to-top, but only
                // while the toolbar is visible and the chapter is not chat.
                shouldShowGoToTop = readProgress.max != 0
                        && (readProgress.progress / readProgress.max.toFloat() >= 0.98f)
                        && binding.toolbar.isVisible
                        && (mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT)
            } ?: kotlin.run {
                mProgress = null
                shouldShowGoToTop = false
                binding.progressBarContent.progress = 0
                binding.progressBarContent.max = 100
            }
        })

        checkShowSetting()

        binding.iconMore.setOnClickListener {
            // Finds the chapter by the view model's current id. This chapter decides the sheet
            // items, while the report and start-over actions use the chapter at mSelectedPosition.
            val chapterModel =
                mChapterModelArrayList.find { it.id == mViewModel.currentChapterId.value }

            val itemSheet = arrayListOf<ActionSheetModel>()
            // The sheet always starts with REPORT. For a chat chapter RESTARTREAD is added only if
            // no item with id 2 exists. For any other chapter the item with id 2 is removed. Id 2
            // is the start-over entry handled in the callback.
            itemSheet.add(ReaderMoreAction().REPORT)
            if (chapterModel?.contentType == DisplayContent.ContentType.CHAT) {
                if (itemSheet.find { it.id == 2 } == null) {
                    itemSheet.add(ReaderMoreAction().RESTARTREAD)
                }
            } else {
                itemSheet.find { it.id == 2 }?.let { itemSheet.remove(it) }
            }

            // The sheet has no header and uses the day/night black color. Its callback dispatches
            // on the item id, with 1 for report and 2 for start over.
            ActionSheet(this, itemSheet)
                .setColorData(ContextCompat.getColor(this@OfflineReaderActivity, com.melnevex.shared.models.R.color.colorBlackDayNight))
                .createNoHeaderCancel(object : ActionSheetCallBack {
                override fun data(data: ActionSheetModel, position: Int) {
                    when (data.id) {
                        1 -> {
                            // Reporting needs a connection. Without one the tap does nothing.
                            if (!InternetConnectionUtil.isCurrentInternetAvailable(this@OfflineReaderActivity)) {
                                return
                            }
                            startActivity(
                                Intent(
                                    this@OfflineReaderActivity,
                                    ReportActivity::class.java
                                ).apply {
                                    putExtra(
                                        "key_story_id",
                                        (mViewModel.storyDetailModel.value as StoryDetailModel?)?.id
                                    )
                                    putExtra(
                                        "key_chapter_id",
                                        (mChapterModelArrayList[mSelectedPosition]).id
                                    )
                                }
                            )
                        }
                        2 -> {
                            // Asks for confirmation before resetting the chat progress of the
                            // current chapter. The dialog message includes the chapter name.
                            DialogUtil.showOptionDialog(
                                this@OfflineReaderActivity,
                                getString(R.string.text_reader_start_over),
                                getString(
                                    R.string.text_reader_start_over_description_format,
                                    (mChapterModelArrayList[mSelectedPosition]).name ?: ""
                                ),
                                getString(R.string.text_yes),
                                { _, _ ->
                                    UserPref.saveReadInformation(
                                        this@OfflineReaderActivity,
                                        AppConfig.getInstance()?.userInfoModel?.userProfileModel?.id,
                                        (mViewModel.storyDetailModel.value as StoryDetailModel?)?.id,
                                        (mViewModel.listReadInfo.value as ListReadedInfo?)?.apply {
                                            // Inside apply, the ReadedInfo for the story and the
                                            // chapterId in scope is looked up, and its
                                            // bubblePosition is set to 0. The whole list is then
                                            // saved. When listReadInfo is null, null is passed to
                                            // the save.
                                            val info: ReadedInfo? =
                                                get((mViewModel.storyDetailModel.value as StoryDetailModel?)?.id
                                                    ?: "", chapterId ?: "")
                                            info?.apply {
                                                bubblePosition = 0
                                            }
                                        }
                                    )
                                    // The page refresh is posted 150 ms later on the main looper,
                                    // after the save call has returned, so the rebuilt page reads
                                    // the reset position.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        binding.slidingPageLayout.refreshCurrentPage()
                                    }, 150)
                                },
                                getString(R.string.text_no)
                            )
                        }
                    }
                }
            })
        }

        binding.layoutChapterBottomBar.clAdjust.setOnClickListener {
            adjustFeature(false)
        }

        binding.iconAutoPurchase.setOnClickListener {
            // On the first tap the tutorial sheet is marked as shown before it opens, and its
            // onNext leads to the auto-purchase dialog. Every later tap opens the dialog directly.
            if (!UserPref.isAutoPurchaseAlreadyShown(this@OfflineReaderActivity)) {
                UserPref.setIsAutoPurchaseShown(this@OfflineReaderActivity)
                TutorialFeatureBottomSheet().apply {
                    setListener(object : TutorialFeatureBottomSheet.Listener {
                        override fun onNext() {
                            showAutoPurchaseDialog()
                        }
                    })
                }.apply {
                    // Makes the tutorial sheet non-cancelable, so the user can only leave it
                    // through its own controls.
                    isCancelable = false
                    show(supportFragmentManager, "TutorialFeatureBottomSheet")
                }
                return@setOnClickListener
            }

            showAutoPurchaseDialog()
        }
    }

    companion object {}
}
