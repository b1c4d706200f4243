/*
 * Runs the comic reader from downloaded content only. The story detail comes from local prefs, and
 * the chapters come from ContentComicOfflineManager. initBasicInformation applies the saved
 * orientation and then calls loadStoryDetail before loadChapterList. loadChapterList appends
 * chapters to the view model's story detail on an IO context. Back on the main thread it checks
 * the list and the selected index, then calls initSlidePagerAdapter and setupShowAllChapter. The
 * page-change listener keeps the toolbar, the read-more buttons and the current chapter in step
 * with the sliding layout, and closes the reader when a chapter is not downloaded or is a coin
 * chapter not yet purchased. initValue wires the click handlers and the progress observers.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension.Companion.setAlertDialog
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.activity.ReportActivity
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.OfflineComicTocActivity
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reuses the online reader's lifecycle and view model, and overrides only the loading, paging,
 * menu and ad hooks.
 */
class OfflineComicReaderActivity : ComicReaderActivity() {
    /**
     * Read once, on first access, from the "storyId" extra. It becomes an empty string when the
     * extra or the intent is missing, so the lookups still get a non-null key.
     */
    val storyId by lazy {
        intent?.getStringExtra("storyId").orEmpty()
    }

    /**
     * Nullable chapter id from the intent. loadChapterList matches it against each offline chapter
     * to pick the starting page.
     */
    val currentChapterId by lazy {
        intent.getStringExtra("chapterId")
    }

    /**
     * Set by loadChapterList to the chapter matching currentChapterId, then replaced on every page
     * change. openTocActivity reads it to tell the contents screen which chapter is open.
     */
    private var currentChapterInfo: ChapterModel? = null

    /**
     * Looked up in initView and null before that, which is why every use goes through a safe call.
     */
    private var layoutStoryChapterName: View? = null
    private var txtRecStoryName: TextView? = null
    private var txtRecWriterName: TextView? = null

    /**
     * Main-dispatcher scope, so code after withContext(Dispatchers.IO) returns to the UI thread.
     * It is cancelled in onDestroy so a chapter load still running cannot touch views after the
     * activity is gone.
     */
    private val loadScope = MainScope()

    override fun onDestroy() {
        loadScope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The base onCreate has built the binding by this point. Offline reading hides the
        // rectangle ad slot.
        binding.layoutAdsRect.root.visibility = View.GONE
    }

    /**
     * Starts from the position passed in the intent, defaulting to 0. loadChapterList later
     * overwrites it with the index of currentChapterId.
     */
    override fun initBasicInformation() {
        mSelectedPosition = intent?.getIntExtra(
            "READER_SELECTED_POSITION_KEY",
            0
        ) ?: 0
        val orientationMode = SharePrefUtil.getReaderOrientation(this)
        // The orientation is set on the layout and published to the view model before any page
        // exists. The adapter's view-id choice depends on this value.
        binding.slidingPageLayout.setOrientation(orientationMode)
        mViewModel.orientationMode.onNext(orientationMode)
        // Must run before loadChapterList. Chapters are appended to the story detail loaded here,
        // and if that value is null nothing is appended.
        loadStoryDetail()
        loadChapterList()
    }

    /**
     * Called only from loadChapterList, after the chapter list has been checked as non-empty and
     * the selected index as in range.
     */
    override fun initSlidePagerAdapter() {
        slidingPageAdapter = object :
            SlidingPageLayout.SlidingPageAdapter(supportFragmentManager) {

            // Each page is an OfflineComicFragment built for the chapter at that position, with
            // the story id, its position and whether it is the last page.
            override fun getItem(position: Int, isLastPage: Boolean): Fragment {
                return OfflineComicFragment.newInstance(
                    mChapterModelArrayList[position],
                    storyId,
                    position,
                    false,
                    isLastPage
                )
            }

            override val itemCount: Int get() {
                return mChapterModelArrayList.size
            }

            // Every page reports the COMIC type, whatever the chapter's own content type.
            override fun getItemViewType(position: Int): Int {
                return DisplayContent.ContentType.COMIC.ordinal
            }

            // Compares the given value with content type ordinals. The COMIC ordinal maps to the
            // comic pager (horizontal) or the nested scroll view. The CHAT ordinal maps to the
            // chat list. Anything else maps to the horizontal or nested scroll view by
            // orientation.
            override fun getSlidingViewId(position: Int): Int {
                return if (position == DisplayContent.ContentType.COMIC.ordinal) {
                    if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                        R.id.view_pager_comic
                    } else {
                        R.id.nested_scroll_view
                    }
                } else {
                    when (position) {
                        DisplayContent.ContentType.CHAT.ordinal -> {
                            R.id.recycler_view_chat
                        }

                        else -> {
                            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                                R.id.horizontal_scroll_view
                            } else {
                                R.id.nested_scroll_view
                            }
                        }
                    }
                }
            }
        }
        // Runs right after the adapter is assigned. The let only narrows the nullable property.
        slidingPageAdapter?.let { adapter ->
            binding.slidingPageLayout.setAdapter(adapter)

            binding.slidingPageLayout.setOnPageChangeListener(
                object : SlidingPageLayout.OnPageChangeListener {
                    // Read-more is hidden on every state change and shown again only in the
                    // collapsed branches below.
                    override fun onStateChange(state: SlidingPageLayout.STATE) {
                        binding.layoutReadMore.visibility = View.INVISIBLE
                        mViewModel.slidingPageLayoutState.onNext(state)
                        when (state) {
                            SlidingPageLayout.STATE.EXPANDED -> {
                                // Ends any running fade so the toolbar is not left half-faded when
                                // the page expands again. The title is then reset to the current
                                // chapter's name.
                                TransitionManager.endTransitions(binding.layoutRoot)
                                binding.textViewToolbarTitle.text =
                                    (mChapterModelArrayList[mSelectedPosition] as ChapterModel).name
                                        ?: ""
                                checkContentEvent()
                            }

                            else -> {
                                // The transition has to start before the visibility changes below
                                // for them to animate. The toolbar and footer fade out over 150
                                // ms.
                                TransitionManager.beginDelayedTransition(
                                    binding.layoutRoot,
                                    TransitionSet().addTransition(
                                        Fade(Fade.OUT)
                                            .addTarget(binding.toolbar)
                                            .addTarget(binding.layoutChapterBottomBar.layoutFooter)
                                    ).setDuration(150)
                                )
                                binding.toolbar.visibility = View.GONE
                                binding.layoutChapterBottomBar.layoutFooter.visibility = View.GONE
                                binding.buttonBack.visibility = View.GONE
                                shouldShowGoToTop = false

                                when (state) {
                                    SlidingPageLayout.STATE.COLLAPSED_NEXT, SlidingPageLayout.STATE.COLLAPSED_PREVIOUS -> {
                                        mViewModel.shouldShowSettingSubject.onNext(false)
                                        GATrackingController.getInstant().tagScreenAnalytic(
                                            this@OfflineComicReaderActivity,
                                            GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                                        )
                                        // isDisableAds always returns true in this class, so this
                                        // tracking block never runs here.
                                        if (!isDisableAds()) {
                                            EventTrackingController.trackOpenScreenToFirebase(
                                                this@OfflineComicReaderActivity,
                                                "open_recommend"
                                            )
                                            EventTrackingController.trackEventToFirebase(
                                                this@OfflineComicReaderActivity,
                                                "ads_recommend_banner_impression",
                                                "appodeal",
                                                "appodeal",
                                                "appodeal"
                                            )
                                        }
                                        // Only one read-more button is shown: the vertical one for
                                        // any orientation except HORIZONTAL, the horizontal one
                                        // otherwise.
                                        binding.layoutReadMore.visibility =
                                            if (mViewModel.orientationMode.value != SlidingPageLayout.ORIENTATION.HORIZONTAL) View.VISIBLE else View.INVISIBLE
                                        binding.layoutReadMoreHorizontal.visibility =
                                            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) View.VISIBLE else View.GONE
                                    }

                                    // At the end page both read-more buttons are hidden and the
                                    // back button becomes the way out.
                                    SlidingPageLayout.STATE.END_PAGE -> {
                                        mViewModel.shouldShowSettingSubject.onNext(false)
                                        GATrackingController.getInstant().tagScreenAnalytic(
                                            this@OfflineComicReaderActivity,
                                            GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                                        )
                                        if (!isDisableAds()) {
                                            EventTrackingController.trackOpenScreenToFirebase(
                                                this@OfflineComicReaderActivity,
                                                "open_recommend"
                                            )
                                            EventTrackingController.trackEventToFirebase(
                                                this@OfflineComicReaderActivity,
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
                                        // Nothing
                                    }
                                }
                            }
                        }
                    }

                    // Keeps the selected position, the view model's position and chapter id, and
                    // the toolbar title in step with the page now shown.
                    override fun currentPage(currentPage: Int) {
                        mSelectedPosition = currentPage
                        mViewModel.currentPosition.onNext(currentPage)
                        currentChapterInfo =
                            mChapterModelArrayList[mSelectedPosition] as ChapterModel

                        mViewModel.currentChapterId.value =
                            currentChapterInfo!!.id

                        binding.textViewToolbarTitle.text =
                            (mChapterModelArrayList[mSelectedPosition] as ChapterModel).name ?: ""

                        // Either condition blocks reading. Example: a chapter with isCoin true and
                        // isPurchased false shows this dialog even when its content is downloaded.
                        // Pressing OK or dismissing the dialog both finish the activity.
                        if (currentChapterInfo?.statusDownloadContent == ChapterModel.STATUS_IDLE ||
                            (currentChapterInfo!!.isCoin && !currentChapterInfo!!.isPurchased)
                        ) {
                            setAlertDialog(
                                this@OfflineComicReaderActivity,
                                null,
                                message = this@OfflineComicReaderActivity.getString(R.string.donot_unlock_chapter_or_download),
                                hasNegativeButton = false,
                                listener = { dialog, _ ->
                                    dialog.dismiss()

                                    this@OfflineComicReaderActivity.finish()
                                },
                                onDismissListener = {
                                    it.dismiss()
                                    this@OfflineComicReaderActivity.finish()
                                }
                            )
                        }
                    }
                }
            )
            // Opens the chapter index found by loadChapterList. The page-change listener is
            // registered before this call.
            binding.slidingPageLayout.setCurrentPosition(mSelectedPosition)
            // Registers the bottom layout as a draggable area of the sliding layout.
            binding.slidingPageLayout.addDraggableArea(R.id.layout_root_bottom)
        }
    }

    /**
     * Loads the story detail from local prefs. Read information is loaded only when a logged-in
     * user id is available; otherwise listReadInfo keeps its previous value.
     */
    override fun loadStoryDetail() {
        mViewModel.storyDetailModel.value =
            PrefsComicOfflineContent().loadStoryDetail(this, storyId)

        AppConfig.getInstance().getUserInfoModel()?.userProfileModel?.id?.let {
            mViewModel.listReadInfo.value = UserPref
                .getReadInformation(this, it, storyId)
        }
    }

    override fun loadChapterList() {
        val activity = this@OfflineComicReaderActivity

        // Shared failure path: shows a short toast and closes the reader. Used for an empty
        // chapter list and for an index out of range.
        fun showStoryError() {
            Toast.makeText(
                activity,
                activity.getString(R.string.error_story),
                Toast.LENGTH_SHORT
            ).show()
            activity.finish()
        }

        loadScope.launch {
            withContext(Dispatchers.IO) {
                // Every stored chapter is converted to a ChapterModel. The one whose id equals
                // currentChapterId becomes the starting chapter.
                ContentComicOfflineManager.instant.getAllChaptersFromStoryId(storyId)
                    .forEach { comicChapter ->
                        val chapterInfo = comicChapter.toChapterModel()
                        if (chapterInfo.id == currentChapterId) {
                            currentChapterInfo = chapterInfo
                        }

                        // Creates the chapter list container when the story detail has none. The
                        // chapter is then added to its items as a mutable list.
                        mViewModel.storyDetailModel.value?.listChaptersModel
                            ?: run { mViewModel.storyDetailModel.value?.listChaptersModel = ListChaptersModel() }
                        (mViewModel.storyDetailModel.value?.listChaptersModel?.items as MutableList<ChapterModel>?)
                            ?.add(chapterInfo)
                    }
                mViewModel.showAllChapter = showAllChapter
                // indexOf gives -1 when no stored chapter matched currentChapterId, for example
                // when the extra was missing. The range check below catches that value.
                mSelectedPosition = mChapterModelArrayList.indexOf(currentChapterInfo)
            }

            // Preview mode comes from the intent extra and defaults to false.
            mViewModel.isPreview.value =
                intent?.getBooleanExtra("ComicReaderActivity.IS_PREVIEW", false)

            // Stops before building the adapter, because the adapter and listener index into this
            // list.
            if (mChapterModelArrayList.isEmpty()) {
                showStoryError()
                return@launch
            }

            // This placeholder fallback is replaced by "Writer name is null." wherever initValue
            // runs afterwards.
            txtRecWriterName?.text =
                mViewModel.storyDetailModel.value?.writer?.displayName ?: "Writer name is null"

            // Example: with 3 chapters the valid indexes are 0 to 2. An index of -1 or 3 ends the
            // reader with the error toast.
            if (mSelectedPosition < 0 || mSelectedPosition > mChapterModelArrayList.lastIndex) {
                showStoryError()
                return@launch
            }

            // The pager is created only now, after the list is filled and the index checked, and
            // setupShowAllChapter runs after it.
            initSlidePagerAdapter()
            setupShowAllChapter()
        }
    }

    /**
     * Opens the offline table of contents with request code 777. It passes the title, the story
     * id, the open chapter id (empty when none is set yet) and the show-all-chapter flag.
     */
    override fun openTocActivity() {
        Intent(this, OfflineComicTocActivity::class.java).apply {
            putExtra(
                "title",
                mViewModel.storyDetailModel.value?.subject ?: ""
            )
            putExtra(
                "storyId", storyId
            )
            putExtra(
                "chapterId", currentChapterInfo?.id ?: ""
            )
            putExtra(
                "show_all_chapter", showAllChapter
            )
            startActivityForResult(this, 777)
        }
    }

    /**
     * Looks up the recommendation header views after the base class has set up its own views.
     */
    override fun initView() {
        super.initView()
        layoutStoryChapterName = findViewById(R.id.layout_story_and_chapter_name)
        txtRecStoryName = findViewById(R.id.txt_rec_story_name)
        txtRecWriterName = findViewById(R.id.txt_rec_writer_name)
    }

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    override fun initValue() {
        // Shows the story and writer header, falling back to placeholder text when the story
        // detail or writer is missing.
        layoutStoryChapterName?.visibility = View.VISIBLE
        txtRecStoryName?.text =
            mViewModel.storyDetailModel.value?.subject ?: "Subject is null."
        txtRecWriterName?.text =
            mViewModel.storyDetailModel.value?.writer?.displayName ?: "Writer name is null."

        readerThemeController = ReaderThemeUIThemeController(this)

        // The back icon and the back button both just finish the activity. The toolbar title and
        // arrow both open the table of contents.
        binding.imageViewBack.setOnClickListener { finish() }
        binding.textViewToolbarTitle.setOnClickListener {
            openTocActivity()
        }
        binding.iconArrow.setOnClickListener {
            openTocActivity()
        }

        // Both read-more buttons advance the sliding layout to the next page.
        binding.layoutReadMore.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.layoutReadMoreHorizontal.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }

        binding.buttonBack.setOnClickListener {
            finish()
        }

        mViewModel.readProgress.observe(
            this,
            object : Observer<ReadedInfo?> {
                // shouldShowGoToTop becomes true at 98 percent or more, only while the toolbar is
                // visible and not in chat mode. The max != 0 check avoids dividing by zero.
                // Example: with max 200, progress 196 gives 0.98 (true) and 195 gives 0.975
                // (false).
                override fun onChanged(it: ReadedInfo?) {
                    if (it != null) {
                        mProgress = it
                        binding.progressBarContent.max = it.max
                        binding.progressBarContent.progress = it.progress
                        shouldShowGoToTop = it.max != 0 && it.progress.toFloat() / it.max >= 0.98f &&
                                    binding.toolbar.visibility == View.VISIBLE &&
                                    mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
                    } else {
                        // With no progress, the bar resets to 0 of 100 and the go-to-top button is
                        // off.
                        mProgress = null
                        shouldShowGoToTop = false
                        binding.progressBarContent.progress = 0
                        binding.progressBarContent.max = 100
                    }
                }
            }
        )

        mViewModel.comicReadProgress.observe(this) { model ->
            model?.let {
                // The label is one-based, except for a restored position already at the end.
                // Example: currentPage 4 of 10 shows "5/10", and a restored currentPage 10 of 10
                // shows "10/10".
                val currentPage =
                    if (it.isRestore && it.currentPage == it.totalItemCount) it.currentPage else it.currentPage + 1
                binding.textViewProgress.text = "${currentPage}/${it.totalItemCount}"

                val total = it.totalItemCount
                val progress = it.currentPage
                // Left-to-right uses the zero-based page as the slider value, so the slider ends
                // at total - 1 (0..9 for 10 pages). A restore at the end uses total, and a single
                // page keeps 1. A total of 0 skips the update.
                if (mViewModel.horizontalMode.value == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                    if (total != 0) {
                        if (it.isRestore && it.currentPage == it.totalItemCount) {
                            binding.seekbarProgress.valueTo = total.toFloat()
                        } else {
                            binding.seekbarProgress.valueTo =
                                if (total > 1) total.toFloat() - 1 else total.toFloat()
                        }

                        binding.seekbarProgress.value = progress.toFloat()
                        binding.textViewProgressPage.text = currentPage.toString()
                        binding.textViewLastPage.text = total.toString()
                    }
                } else {
                    // The other direction fills the slider in reverse. Example: total 10 and
                    // progress 2 set the value to 8.
                    binding.seekbarProgress.valueTo = total.toFloat()
                    binding.seekbarProgress.value = (total - progress).toFloat()
                    binding.textViewProgressPage.text = currentPage.toString()
                    binding.textViewLastPage.text = total.toString()
                }
            }
        }

        checkShowSetting()

        binding.iconMore.setOnClickListener {
            // The menu acts on the chapter whose id the view model marks as current, which may be
            // null.
            val chapter = mChapterModelArrayList.firstOrNull {
                it.id == mViewModel.currentChapterId.value
            }
            val data: ArrayList<ActionSheetModel> = ArrayList()
            // Report is always in the sheet. Start over (id 2) is added only for chat chapters and
            // removed for all others.
            data.add(ReaderMoreAction().REPORT)
            // Start over (id 2) is added only for chat chapters; for any other chapter an id-2
            // entry is removed from the sheet.
            if (chapter?.contentType == DisplayContent.ContentType.CHAT) {
                if (data.firstOrNull { it.id == 2 } == null) {
                    data.add(ReaderMoreAction().RESTARTREAD)
                }
            } else {
                val restartReadModel =
                    data.firstOrNull { it.id == 2 }
                restartReadModel?.let { data.remove(it) }
            }
            ActionSheet(this, data)
                .setColorData(
                    ContextCompat.getColor(
                        this,
                        com.melnevex.shared.models.R.color.colorBlackDayNight
                    )
                )
                .createNoHeaderCancel(object :
                    ActionSheetCallBack {
                    // Dispatches on the action id: 1 opens the report screen, 2 asks to start the
                    // chapter over.
                    override fun data(data_object: ActionSheetModel, position: Int) {
                        when (data_object.id) {
                            1 -> {
                                // Reporting needs a connection. Without one, the tap does nothing
                                // and shows no message.
                                if (!InternetConnectionUtil.isCurrentInternetAvailable(this@OfflineComicReaderActivity)) {
                                    return
                                }
                                Intent(this@OfflineComicReaderActivity, ReportActivity::class.java)
                                    .apply {
                                        putExtra(
                                            "key_story_id",
                                            mViewModel.storyDetailModel.value?.id
                                        )
                                        putExtra(
                                            "key_chapter_id",
                                            (mChapterModelArrayList[mSelectedPosition] as ChapterModel).id
                                        )
                                        startActivity(this)
                                    }
                            }

                            2 -> {
                                // After confirmation, sets bubblePosition to 0 on the read-info
                                // entry found by story id and chapterId, saves the whole read-info
                                // set for the user and story, and then refreshes the page.
                                DialogUtil.showOptionDialog(this@OfflineComicReaderActivity,
                                    this@OfflineComicReaderActivity.getString(R.string.text_reader_start_over),
                                    this@OfflineComicReaderActivity.getString(
                                        R.string.text_reader_start_over_description_format,
                                        (mChapterModelArrayList[mSelectedPosition] as ChapterModel).name
                                            ?: ""
                                    ),
                                    this@OfflineComicReaderActivity.getString(R.string.text_yes),
                                    { dialog: DialogInterface?, which: Int ->
                                        UserPref.saveReadInformation(
                                            this@OfflineComicReaderActivity,
                                            AppConfig.getInstance()?.getUserInfoModel()?.userProfileModel?.id,
                                            mViewModel.storyDetailModel.value?.id,
                                            (mViewModel.listReadInfo.value)?.apply {
                                                get(
                                                    mViewModel.storyDetailModel.value?.id
                                                        ?: "", chapterId ?: ""
                                                )?.bubblePosition = 0
                                            }
                                        )
                                        // The refresh is posted on the main looper 150 ms later
                                        // instead of running inside the dialog callback.
                                        android.os.Handler(android.os.Looper.getMainLooper())
                                            .postDelayed(
                                                { binding.slidingPageLayout.refreshCurrentPage() },
                                                150
                                            )
                                    },
                                    this@OfflineComicReaderActivity.getString(R.string.text_no)
                                )
                            }
                        }
                    }
                })
        }

        // The bottom bar's adjust control opens the reader adjustment feature.
        binding.layoutChapterBottomBar.clAdjust.setOnClickListener {
            adjustFeature()
        }

        binding.iconAutoPurchase.setOnClickListener {
            // The first tap marks the tutorial as shown before displaying it, so it appears only
            // once. The sheet cannot be cancelled, and its Next button opens the auto-purchase
            // dialog. Later taps open the dialog directly.
            if (!UserPref.isAutoPurchaseAlreadyShown(this)) {
                UserPref.setIsAutoPurchaseShown(this)
                TutorialFeatureBottomSheet().apply {
                    setListener(object : TutorialFeatureBottomSheet.Listener {
                        override fun onNext() {
                            showAutoPurchaseDialog()
                        }
                    })
                    isCancelable = false
                    show(supportFragmentManager, "TutorialFeatureBottomSheet")
                }
            } else {
                showAutoPurchaseDialog()
            }
        }
    }

    /**
     * Always true here, so the ad tracking branches in the page listener are skipped.
     */
    override fun isDisableAds(): Boolean {
        return true
    }

    companion object {}
}
