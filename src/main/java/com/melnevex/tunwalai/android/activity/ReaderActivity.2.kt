package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.nio.charset.Charset
import org.apache.commons.io.FileUtils

/**
 * Reader screen that pages through a story's chapters in a SlidingPageLayout; chapter index is
 * mSelectedPosition into mChapterModelArrayList.
 */
open class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface,
    SchedulePostInterface, UnlockChapterDialogFragment.OnBottomBarListener {

    var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
    var mSelectedPosition: Int = 0
    override fun finish() {
        // Every exit reports RESULT_OK, including the error paths that call finish().
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    open fun initBasicInformation() {
        val orientation = SharePrefUtil.getReaderOrientation(this)
        binding.slidingPageLayout.orientation = orientation
        mViewModel.orientationMode.onNext(orientation)
        val errorCallback = {
            Toast.makeText(this, this.getString(R.string.error_story), Toast.LENGTH_SHORT).show()
            finish()
        }
        loadStoryDetail()
        setupShowAllChapter()
        loadChapterList()
        mSelectedPosition = intent?.getIntExtra("READER_SELECTED_POSITION_KEY", 0) ?: 0

        mViewModel.isPreview.value = intent?.getBooleanExtra("ReaderActivity.IS_PREVIEW", false)
        val totalItem = mViewModel.storyDetailModel.value?.numChapter ?: 0
        val countChapter = mChapterModelArrayList.size
        // When the local list is shorter than numChapter, the position is checked against
        // numChapter, not the list. With numChapter 40 and 25 loaded, position 30 triggers the
        // full fetch and position 40 is rejected.
        if (showAllChapter && countChapter < totalItem) {
            if (mSelectedPosition in 0 until totalItem) {
                fetchAllChapterV2()
            } else {
                errorCallback()
            }
        } else {
            // Otherwise the position must index a chapter already in the list.
            if (mSelectedPosition !in 0 until mChapterModelArrayList.size) {
                errorCallback()
            } else {
                initSlidePagerAdapter()
            }
        }
    }

    private fun fetchAllChapterV2() {
        mViewModel.storyDetailModel.value?.let { storyDetail ->
            val storyId = storyDetail.id ?: return
            val storyChapterAllSingle =
                CatalogV2API.apiService.getStoryChaptersV2All(storyId).map(ChapterListMapper)
            val chapterStatisticAllSingle =
                CatalogV2API.apiService.getChapterAllStatistic(storyId).map(ChapterStatisticMapper)

            // zip emits only when both calls succeed; either failure reaches onError, which closes
            // the screen.
            Single.zip(
                storyChapterAllSingle,
                chapterStatisticAllSingle,
                { t1: List<StoryChapterV2>, t2 ->
                    val result: ListChaptersModel = ListChaptersModel()
                    val placeholders: MutableList<ChapterModel?> = mutableListOf()

                    t1.forEach {
                        val chapter = it.parseToChapterModel()
                        // Statistics are looked up by chapter id, so a chapter with no statistics
                        // entry passes null here.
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
                        // The full list replaces the story's chapter list before saving and before
                        // the adapter is built from it.
                        mViewModel.storyDetailModel.value?.listChaptersModel = result
                        // A chapter id extra overrides the position taken from the intent.
                        intent?.getStringExtra("ReaderActivity.EXTRA_CHAPTER_ID")?.let {
                            mSelectedPosition = result.getPosition(it)
                            if (mSelectedPosition == -1) {
                                finish()
                            }
                        }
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
     * The returned Disposable is not kept because doOnSubscribe already adds it to
     * compositeDisposable.
     */
    @SuppressLint("CheckResult")
    private fun saveStoryDetail() {
        val storyDetail: StoryDetailModel = mViewModel.storyDetailModel.value ?: return
        Maybe.fromCallable<Unit> {
            val writeJson = StoryGsonBuilder().create().toJson(storyDetail)
            val storyId = storyDetail.id
            // Overwrites filesDir/<storyId>.ob with the story JSON in UTF-8. Story "123" is
            // written to "123.ob".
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
            .subscribe(SaveStoryDetailSuccess(), SaveStoryDetailError())
    }

    /**
     * Each call builds a new adapter and replaces the previous one on both the field and the
     * layout.
     */
    open fun initSlidePagerAdapter() {
        val adapter = SlidePagerAdapter(
            this,
            supportFragmentManager
        )
        slidingPageAdapter = adapter
        binding.slidingPageLayout.adapter = adapter

        binding.slidingPageLayout.setOnPageChangeListener(object : SlidingPageLayout.OnPageChangeListener {
            override fun currentPage(position: Int) {
                // lastPosition is only pushed once a current position exists, so the first page
                // shown leaves it unset.
                if (mViewModel.currentPosition.hasValue()) mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
                mSelectedPosition = position
                // The position from the layout is used directly as an index, so it must lie within
                // mChapterModelArrayList.
                val chapterModel = mChapterModelArrayList[mSelectedPosition]
                mViewModel.currentPosition.onNext(position)
                chapterId = chapterModel.id ?: ""

                binding.textViewToolbarTitle.text = chapterModel.name ?: ""

                disableControlChapter(position)

                // The schedule listener is reattached to whichever fragment is current after each
                // page change, with a listener type matching the fragment type.
                slidingPageAdapter?.let {
                    val item = it.currentFragment
                    if (item != null) {
                        if (item is NovelReaderFragment) {
                            (item as? NovelReaderFragment)?.apply {
                                setScheduleEventListener(NovelScheduleListener(this@ReaderActivity, item))
                            }
                        } else if (item is ChatReaderFragment) {
                            (item as? ChatReaderFragment)?.apply {
                                setScheduleEventListener(ChatScheduleListener(this@ReaderActivity))
                            }
                        } else if (item is NovelTapReaderFragment) {
                            (item as? NovelTapReaderFragment)?.apply {
                                setScheduleEventListener(TapScheduleListener(this@ReaderActivity))
                            }
                        }
                    }
                }

            }

            override fun onStateChange(state: SlidingPageLayout.STATE) {
                mViewModel.slidingPageLayoutState.onNext(state)

                // DRAGGING is never recorded, so lastState and currentState only hold settled
                // states.
                if (state != SlidingPageLayout.STATE.DRAGGING) {
                    mViewModel.lastState = mViewModel.currentState
                    mViewModel.currentState = state
                }

                // Any state other than EXPANDED hides the toolbar, bottom bar and progress bar
                // with a 150 ms fade. The back button and go-to-top are also hidden, without a
                // fade.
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
                        // Ends any fade still running so the expanded page does not keep animating
                        // chrome that was being hidden.
                        TransitionManager.endTransitions(binding.layoutRoot)
                        // Relies on mSelectedPosition having already been set by currentPage for
                        // this page.
                        val chapterModel = mChapterModelArrayList[mSelectedPosition]
                        binding.textViewToolbarTitle.text = chapterModel.name ?: ""
                        chapterId = chapterModel.id
                        checkContentEvent()

                        // Delay Setup RecommendList
                        binding.recyclerViewWriterStory.postDelayed(
                            {
                                // Runs 100 ms later, after the state change has been handled.
                                setRecommendList()
                            },
                            100
                        )
                    }
                    // COLLAPSED_NEXT and COLLAPSED_PREVIOUS are handled identically.
                    // Recommend-screen events are always tagged, while the ad impression events
                    // are sent only when ads are enabled.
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

                        // In horizontal mode the vertical read-more turns INVISIBLE, so it keeps
                        // its layout space, and the horizontal variant is shown. In vertical mode
                        // it is the other way round, with the horizontal one GONE.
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
                    // At the end page neither read-more layout is shown. The back button that
                    // every non-expanded state hides is brought back here.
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
        // A chapter id extra takes precedence over mSelectedPosition. If the chapter list is still
        // null, the pager starts at position 0.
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
        // Only this bottom area is registered as a drag handle for sliding between pages.
        binding.slidingPageLayout.addDraggableArea(R.id.layout_root_bottom)
    }

}
