package com.melnevex.tunwalai.android.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.lib.chatnovel.utils.TimerCountdown
import com.melnevex.lib.chatnovel.utils.Utils
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.chat.TunwalaiContentSource
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

class ChatReaderFragment : BaseFragment(), UnlockChapterDialogFragment.OnPurchaseListener, NovelReaderInterface {
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var bannerAdsStorage: BannerAdsStorage? = null
    private var mStoryInfo: StoryInfo? = null

    private lateinit var mContentState: State<Boolean>
    private var mCallback: ((State<Boolean>) -> Unit)? = null

    private val mCharacters: MutableList<CharacterInfo> = mutableListOf()

    private var readerThemeController: ReaderThemeUIThemeController? = null

    companion object {
        /**
         * The arguments are stored under "position" and "count_ads".
         */
        fun newInstance(position: Int, countAds: Boolean): Fragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putBoolean("count_ads", countAds)
            val fragment = ChatReaderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mCountdown: TimerCountdown? = null

    private var currentLastPosition: Int = 0
    private var gesture: GestureDetectorCompat? = null
    private var isAutoplay: Boolean = false
    private var isEndedContent: Boolean = false
    private var isFullComplete: Boolean = false
    private var isLoadHistory: Boolean = false
    private var isStartAdsBottom: Boolean = false
    private var isStartAdsTop: Boolean = false
    private var isStartChat: Boolean = false
    private var isWaitingToNextChapter: Boolean = false
    private var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mChapterDetail: ChapterDetailModel? = null
    private var serverErrorView: View? = null
    private var themeAdsChat: ThemeAdsChat? = null
    private var whileDisplayAds: Boolean = false

    // Last vertical scroll delta of the chat list
    private var y: Int = 0

    @SuppressLint("ClickableViewAccessibility")
    fun initValue() {
        activity?.let { act ->
            readerThemeController = ReaderThemeUIThemeController(act)

            mViewModel.speedChangeEvent.observe(act, EventObserver {
                // A new speed is applied only to a countdown that is already running.
                if (mCountdown?.isCountDown() == true) {
                    val speed = SharePrefChatUtils.getReaderConfig(requireContext()).autoScrollDuration
                    updateCurrentAutoPlayDuration(speed)
                }
            })
        }

        checkCurrentPageDisposable()
        checkContentAvailableForToolbarVisibilityDisposable()

        binding.recyclerViewChat?.setOnClickListener {
            stopAutoPlay()
            mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
            //Notify toggle Toolbar
            (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(null)
        }

        binding.layoutTabFooterCloseAds?.setOnClickListener {
            ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)
        }

        // Banner bubbles are never kept in the recycled pool, so each one gets a fresh view holder
        // instead of reusing another banner's view.
        binding.recyclerViewChat?.recycledViewPool?.setMaxRecycledViews(BubbleType.BANNER_BUBBLE_RIGHT.type, 0)

        binding.recyclerViewChat?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // y holds only the last onScrolled delta, so a positive value means the final
                    // movement was downward. It is reset so a later idle with no new scroll shows
                    // the toolbar.
                    if (y > 0) {
                        y = 0
                        hideToolbar()
                    } else {
                        showToolbar()
                    }
                    // && binds tighter than ||, so this reads as (bottom ads started and end label
                    // visible) or chat started, and either way only when a next chapter exists.
                    if ((isStartAdsBottom && binding.textViewEnd.visibility == View.VISIBLE || isStartChat) && hasNextChapter()) {
                        binding.textViewEnd?.text = if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) "อ่านตอนถัดไป (เลื่อนซ้าย)" else resources.getString(R.string.chat_reader_next_chapter)
                        binding.textViewEnd?.visibility = View.VISIBLE
                    }
                }
                // Any scroll state change stops autoplay, including the start of a drag, not only
                // the return to idle.
                stopAutoPlay()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                y = dy
                // No further scroll handling while history is loading or before position 50 is
                // reached.
                if (isLoadHistory || currentLastPosition < 50) {
                    return
                }
                if (mAdapter?.contentCount != null) {
                }
            }
        })

        // The seen check must run before saveSeenStory below, or it would always find the story
        // seen. A missing story id falls back to "0" in both calls.
        if (!SharePrefUtils.isSeenStory(requireContext(), mStoryInfo?.id
                        ?: "0"))
            binding.textViewGuide.visibility = View.INVISIBLE

        SharePrefUtils.saveSeenStory(requireContext(), mStoryInfo?.id
                ?: "0")

        binding.textViewGuide.setOnClickListener {
            if (mCountdown?.isCountDown() == true) {
                stopAutoPlay()
            } else {
                nextBubble()
            }
        }

        binding.textViewGuide.setOnLongClickListener {
            isAutoplay = true
            if (mCountdown?.isCountDown() != true) {
                binding.layoutAnimator.displayedChild = 2
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.VISIBLE
                autoIncreaseBubble()
            }
            // Returning true consumes the long click so the click listener above does not also
            // fire.
            true
        }

        // Branches are checked in order and the first match wins. Child 1 advances a bubble, while
        // child 2 returns to child 1 when paused or ended. Otherwise a tap during ads that are not
        // at the end hides the footer ad and advances.
        binding.layoutAnimator.setOnClickListener {
            when {
                binding.layoutAnimator.displayedChild == 1 -> {
                    nextBubble()
                }
                binding.layoutAnimator.displayedChild == 2 && binding.imageViewPlay.visibility == View.VISIBLE -> {
                    binding.layoutAnimator.displayedChild = 1
                    binding.textViewGuide?.visibility = View.INVISIBLE
                }
                binding.layoutAnimator.displayedChild == 2 && isEndedContent -> {
                    binding.layoutAnimator.displayedChild = 1
                    binding.textViewGuide?.visibility = View.INVISIBLE
                }
                whileDisplayAds && !isEndedContent -> {
                    binding.footerCloseAds.visibility = View.GONE
                    binding.layoutAnimator.displayedChild = 1
                    nextBubble()
                }
                else -> {
                }
            }
        }

        binding.layoutAnimator.setOnTouchListener { _, event ->
            gesture?.onTouchEvent(event)
            if (isFullComplete && (event.action == MotionEvent.ACTION_UP
                            || event.action == MotionEvent.ACTION_CANCEL
                            || event.action == MotionEvent.ACTION_CANCEL)) {
                // Once content is fully complete, lifting the finger clears the wait for the next
                // chapter.
                isWaitingToNextChapter = false
            }
            // The event counts as consumed only when the activity's onTouchEvent consumes it. The
            // gesture detector result is ignored.
            activity?.onTouchEvent(event) == true
        }

        binding.imageViewPlay.setOnClickListener {
            if (!isEndedContent) {
                autoIncreaseBubble()
                isAutoplay = true
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.VISIBLE
            } else {
                nextBubble()
            }
        }

        binding.imageViewPause.setOnClickListener {
            stopAutoPlay()
        }

        binding.lYumYumChat.layoutBackgroundLineBottom.setOnClickListener {
            // When themeAdsChat is null the click returns early and no browser opens.
            themeAdsChat?.trackClickedAds() ?: return@setOnClickListener
            Utils.openBrowser(activity, themeAdsChat?.getCurrentInfo()?.linkUrl)
        }

        gesture = GestureDetectorCompat(requireContext(), object : GestureDetector.OnGestureListener {
            override fun onShowPress(motionEvent: MotionEvent) {}
            override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                return false
            }

            override fun onDown(motionEvent: MotionEvent): Boolean {
                return true
            }

            override fun onFling(motionEvent: MotionEvent, motionEvent1: MotionEvent, v: Float, v1: Float): Boolean {
                return true
            }

            override fun onScroll(motionEvent: MotionEvent, motionEvent1: MotionEvent, v: Float, v1: Float): Boolean {
                return false
            }

            override fun onLongPress(motionEvent: MotionEvent) {
                // Long press does nothing while child 0 is displayed.
                if (binding.layoutAnimator.displayedChild == 0) return
                if (mAdapter?.isEnded != true) {
                    // A null bannerAdsStorage also passes this test, since null != 0. While top
                    // ads are pending, a long press advances one bubble instead of starting
                    // autoplay.
                    if (bannerAdsStorage?.topAdsCountTotal != 0 && isStartAdsTop) {
                        nextBubble()
                        return
                    }
                    // The autoplay flag is set even when a countdown is already running. Only the
                    // timer start is skipped.
                    isAutoplay = true
                    if (mCountdown?.isCountDown() != true) {
                        binding.layoutAnimator.displayedChild = 2
                        binding.imageViewPlay.visibility = View.GONE
                        binding.imageViewPause.visibility = View.VISIBLE
                        autoIncreaseBubble()
                    }
                }
            }
        })

        mNovelViewModel.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                is State.Loading -> {
                    binding.layoutLoading.root.visibility = View.VISIBLE
                    serverErrorView?.visibility = View.GONE
                }
                is State.Success -> {
                    mChapterDetail = it.data.first
                    // A missing chat model gives an empty url.
                    val url = mChapterDetail?.chatModel?.chatUrl ?: ""
                    // The list is cleared first so it holds only the characters of the latest
                    // chapter.
                    mCharacters.clear()
                    mCharacters.addAll(it.data.second)
                    mAdapter?.clearList()
                    mentionViewModel.characters.value = mCharacters
                    // The state is stored before the callback runs, and the callback is cleared
                    // afterwards so it fires at most once per load.
                    mContentState = State.Success(true)
                    mCallback?.invoke(mContentState)
                    mCallback = null
                    scheduleChapterDialog?.dismiss()
                    initRecyclerView(mConfig)
                    initChatState(mListReadedInfo, TunwalaiContentSource(url))
                    observeWriterProfile()
                    binding.layoutRootBottom?.visibility = View.VISIBLE
                }
                is State.Error -> {
                    val throwable = it.exception
                    binding.layoutLoading.root.visibility = View.GONE
                    binding.layoutRootBottom?.visibility = View.GONE
                    mContentState = State.Error(throwable)
                    mCallback?.invoke(mContentState)
                    mCallback = null
                    when (throwable) {
                        is TunwalaiReaderNotPurchaseException, is TunwalaiReaderSchedulePostException -> {
                            mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                            mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                        }
                        else -> {
                            showServerErrorView()
                        }
                    }
                    // The schedule dialog stays open only for a schedule-post error. Every other
                    // result dismisses it.
                    if (throwable !is TunwalaiReaderSchedulePostException) {
                        scheduleChapterDialog?.dismiss()
                    }

                    // Every error reports the content as not set.
                    setContentSubject.onNext(false)
                }
            }
        })

        initService()
    }

}
