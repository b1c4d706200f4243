package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import io.reactivex.Maybe
import java.io.File
import java.nio.charset.Charset
import org.apache.commons.io.FileUtils

open class ComicReaderActivity : BaseActivity(), ReaderComicToolbarToggleInterface, SchedulePostInterface, UnlockChapterDialogFragment.OnBottomBarListener {

    private var readerThemeController: ReaderThemeUIThemeController? = null
    var mSelectedPosition = 0
    var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
        private set

    /**
     * Serializes the current story detail to JSON and writes it as "<id>.ob" in the app's files
     * directory on the io scheduler. If there is no model, nothing is written. Failures are only
     * printed, and the subscription is added to compositeDisposable so it is cleared with the
     * others.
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

    open fun initSlidePagerAdapter() {
        slidingPageAdapter = ComicReaderFragmentSlidingPageAdapter(this, this@ComicReaderActivity.supportFragmentManager)
        this@ComicReaderActivity.binding.slidingPageLayout.adapter = slidingPageAdapter!!
        binding.slidingPageLayout.setOnPageChangeListener(object : SlidingPageLayout.OnPageChangeListener {
            override fun onStateChange(state: SlidingPageLayout.STATE) {
                mViewModel.slidingPageLayoutState.onNext(state)
                // DRAGGING is never stored, so lastState and currentState only hold settled
                // states, and lastState is the one before the latest settle.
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
                    shouldShowGoToTop = false
                }
                when (state) {
                    SlidingPageLayout.STATE.EXPANDED -> {
                        // Cancels any pending fade so it cannot keep running once the page is
                        // expanded again.
                        TransitionManager.endTransitions(binding.layoutRoot)
                        val selectedPosition = mChapterModelArrayList[mSelectedPosition]
                        binding.textViewToolbarTitle.text = selectedPosition.name ?: ""
                        chapterId = selectedPosition.id
                        checkContentEvent()
                        // The recommend list is refreshed 100 ms after expanding rather than in
                        // the same callback.
                        binding.recyclerViewWriterStory.postDelayed({
                           setRecommendList()
                        }, 100)

                    }
                    // The end page hides every "read more" variant and shows only the back button.
                    SlidingPageLayout.STATE.END_PAGE -> {
                        mViewModel.shouldShowSettingSubject.onNext(false)
                        GATrackingController.getInstant().tagScreenAnalytic(this@ComicReaderActivity, GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName)
                        // The recommend screen and banner impression are reported to Firebase only
                        // when ads are not disabled.
                        if (!isDisableAds) {
                            EventTrackingController.trackOpenScreenToFirebase(this@ComicReaderActivity, "open_recommend")
                            EventTrackingController.trackEventToFirebase(this@ComicReaderActivity, "ads_recommend_banner_impression", "appodeal", "appodeal", "appodeal")
                        }
                        binding.layoutReadMore.visibility = View.GONE
                        binding.layoutReadMoreHorizontal.visibility = View.GONE
                        binding.layoutReadMoreHorizontalRl.visibility = View.GONE
                        binding.buttonBack.visibility = View.VISIBLE
                    }
                    SlidingPageLayout.STATE.COLLAPSED_NEXT,
                    SlidingPageLayout.STATE.COLLAPSED_PREVIOUS -> {
                        mViewModel.shouldShowSettingSubject.onNext(false)
                        GATrackingController.getInstant().tagScreenAnalytic(this@ComicReaderActivity, GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName)
                        if (!isDisableAds) {
                            EventTrackingController.trackOpenScreenToFirebase(this@ComicReaderActivity, "open_recommend")
                            EventTrackingController.trackEventToFirebase(this@ComicReaderActivity, "ads_recommend_banner_impression", "appodeal", "appodeal", "appodeal")
                        }
                        // Horizontal mode keeps layoutReadMore INVISIBLE so it still takes up
                        // space. One of the LR or RL variants is shown instead, and both are GONE
                        // in vertical mode.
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

            override fun currentPage(position: Int) {
                // lastPosition is pushed only after a position has been set at least once; a null
                // current value is sent as -1.
                if (mViewModel.currentPosition.hasValue()) {
                    mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
                }
                mSelectedPosition = position
                val selectedPosition = mChapterModelArrayList[mSelectedPosition]
                mViewModel.currentPosition.onNext(position)
                // A null chapter id becomes an empty string here.
                chapterId = selectedPosition.id ?: ""
                binding.textViewToolbarTitle.text = selectedPosition.name ?: ""
                disableControlChapter(position)
                val selectedFragment = slidingPageAdapter?.getCurrentFragment()
                // Only a ComicReaderFragment gets the schedule listener; any other fragment is
                // left unchanged.
                if (selectedFragment != null && (selectedFragment is ComicReaderFragment)) {
                    selectedFragment.setScheduleEventListener(ComicReaderFragmentScheduleEventListener(this@ComicReaderActivity, selectedFragment))
                    return
                } else return
            }
        })
        // An "EXTRA_CHAPTER_ID" extra selects the starting page by chapter id. A missing model or
        // chapter list falls back to position 0, and -1 from getPosition finishes the activity.
        // Without the extra, the page at mSelectedPosition is opened.
        intent?.getStringExtra("ComicReaderActivity.EXTRA_CHAPTER_ID")
                ?.let { chapterId ->
                    val position = mViewModel.storyDetailModel.value?.listChaptersModel?.getPosition(chapterId)
                            ?: 0
                    if (position == -1) {
                        finish()
                    }
                    binding.slidingPageLayout.setCurrentPosition(position)
                }
                ?: binding.slidingPageLayout.setCurrentPosition(mSelectedPosition)

        // Registers layout_root_bottom as an area from which the sliding layout can be dragged.
        binding.slidingPageLayout.addDraggableArea(R.id.layout_root_bottom )
    }

    /**
     * Sets the bottom bar's previous/next buttons for the chapter at position. The first chapter
     * disables previous and the last disables next, both greyed out with colorDrawableTintGray.
     * Position 0 is checked first, so with a single chapter only previous is disabled.
     */
    private fun disableControlChapter(position: Int) {


        // Check font mode
        val fontMode = readerThemeController?.readerMode
        var fontColor = ContextCompat.getColor(this, R.color.reader_font_mode_normal)
        // Reader modes 1, 3 and 4 pick their own color. Any other mode, or no theme controller,
        // keeps the normal color.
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

}
