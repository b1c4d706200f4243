package com.melnevex.tunwalai.android.fragment.chat

import android.view.View
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.listener.ChatStateDelegate
import com.melnevex.lib.chatnovel.services.local.ChatStream
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.subjects.PublishSubject
import java.util.Locale

open class ChatReaderFragment : BaseFragment(), NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    var mAdapter: TunwalaiChatReaderAdapter? = null
    val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()
    private var bannerAdsStorage: BannerAdsStorage? = null
    private var currentLastPosition = 0
    private var mStoryId: String = ""
    private var mChapterId: String = ""
    private var chatStateControl: ChatStateControl? = null
    private var serverErrorView: View? = null
    private var mTabCount = 0
    private var tuntapCount = 0
    var isEndedContent = false
    private var themeAdsChat: ThemeAdsChat? = null
    var mChapterModel: ChapterModel? = null
    private var mChapterDetail: ChapterDetailModel? = null
    private var mStoryDetailModel: StoryDetailModel? = null

    open fun initChatState(listReadedInfo: ListReadedInfo?, contentSource: ContentSource) {
        // Resumes from the saved bubble for this story and chapter, or from 0 when nothing is
        // saved.
        val mBubblePosition = listReadedInfo?.get(mStoryId, mChapterId)?.bubblePosition ?: 0
        chatStateControl = ChatStateControl(mBubblePosition, getCharacters(), object : ChatStateDelegate {
            override fun chatStateControlReadyToStart(chatStateControl: ChatStateControl, isPrefetched: Boolean) {
                binding.layoutLoading.root.visibility = View.GONE
                serverErrorView?.visibility = View.GONE

                setContentSubject.onNext(true)
                mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                // Reaching the ready state marks the chapter as purchased, and trackReadEvent
                // later reads this flag for isAddRead.
                mChapterModel?.isPurchased = true
            }

            override fun chatStateControlDisplayMessage(chatStateControl: ChatStateControl, mBubblePosition: Int) {
                displayMessageFromChatState(mBubblePosition)
            }

            override fun chatStateControlBufferStatus(chatStateControl: ChatStateControl, status: ChatStream.BufferStatus) {
                if (status == ChatStream.BufferStatus.END) {
                    val writerNote = mChapterDetail?.writerNote
                    if (!writerNote.isNullOrEmpty()) {
                        // The writer's note is appended once before the end view is shown
                        val hasWriterNote = mAdapter?.contentEventList?.any { it.content.type == "writer_note" } == true
                        // When the note is missing it is appended and the end view is not shown in
                        // this call; the end view appears on a later END report, once the note is
                        // already in the list.
                        if (!hasWriterNote) {
                            mAdapter?.addWriterNote(mChapterDetail?.writerNote!!)
                            mAdapter?.notifyItemInserted(mAdapter?.getLastPosition() ?: 0)
                            // The 150 ms delay lets the list take in the inserted item before
                            // scrolling to it.
                            binding.recyclerViewChat?.postDelayed({
                                binding.recyclerViewChat?.smoothScrollToPosition(mAdapter?.getLastPosition() ?: 0)
                            }, 150)
                        } else {
                            showEndView()
                        }
                    } else {
                        showEndView()
                    }
                }
            }

            private fun showEndView() {
                // One-shot guard: repeated END reports never add a second end view or track a
                // second ad impression.
                if (!isEndedContent) {
                    isEndedContent = true
                    mAdapter?.showEndView()
                    mAdapter?.notifyItemInserted(mAdapter?.getLastPosition() ?: 0)
                    binding.recyclerViewChat?.postDelayed({
                        binding.recyclerViewChat?.smoothScrollToPosition(mAdapter?.getLastPosition() ?: 0)
                    }, 150)
                    binding.textViewEnd?.visibility = View.VISIBLE
                    if (hasNextChapter()) {
                        binding.textViewEnd?.text =
                            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                                "\u0e2d\u0e48\u0e32\u0e19\u0e15\u0e2d\u0e19\u0e16\u0e31\u0e14\u0e44\u0e1b (\u0e40\u0e25\u0e37\u0e48\u0e2d\u0e19\u0e0b\u0e49\u0e32\u0e22)"
                            } else {
                                resources.getString(R.string.chat_reader_next_chapter)
                            }
                    } else {
                        binding.textViewEnd?.setText(R.string.txt_end)
                    }
                    // currentInfo must be non-null here, because the ad is marked as submitted
                    // before its impression is tracked.
                    if (themeAdsChat != null) {
                        themeAdsChat?.currentInfo!!.summited = true
                        themeAdsChat?.trackImpression()
                    }
                }
            }

            override fun changeStateToNormal(index: Int) {
                mAdapter?.getContentEvent((mAdapter?.contentCount ?: 0) - 1)?.isTyping = false
                mAdapter?.notifyItemChanged(mAdapter?.getLastPosition() ?: 0)

                mAdapter?.notifyItemInserted(mAdapter?.getLastPosition() ?: 0)
                binding.recyclerViewChat?.postDelayed({
                    binding.recyclerViewChat?.scrollToPosition(mAdapter?.getLastPosition() ?: 0)
                }, 150)
            }

            override fun chatStateControlPreFetchFinish(chatStateControl: ChatStateControl) {
                displayMessageFromPrefetchState()
            }

            override fun chatStateErrorConnection(chatStateControl: ChatStateControl) {
            }

            override fun chatStateControlPreFetching(chatStateControl: ChatStateControl) {
            }
        }, contentSource)
        chatStateControl?.start()

        // start continuously prefetch if needed
        chatStateControl?.preFetchToStartIndexInNeed()
    }

    fun displayMessageFromPrefetchState() {
        val prefetchBubbles = chatStateControl?.readPrefetchBubble()
        // Prefetch replaces the whole list, so the position restarts from its size. With 5
        // prefetched bubbles the position is 5, and the next displayed bubble makes it 6.
        currentLastPosition = prefetchBubbles?.size ?: 0
        mAdapter?.setLastPosition(prefetchBubbles?.size ?: 0)
        mAdapter?.contentEventList = prefetchBubbles?.map { ContentEvent(it) }?.toMutableList() ?: ArrayList()
        mAdapter?.notifyDataSetChanged()
        binding.recyclerViewChat?.scrollToPosition(mAdapter?.getLastPosition() ?: 0)

        // The chapter counts as finished only when every bubble is shown, for example 12 of 12.
        // With no state control and no bubbles both sides are 0, so the flag is true.
        bannerAdsStorage?.isFinishedChapter = currentLastPosition == (chatStateControl?.contentCount?:0);
        mAdapter?.setPositionAds(currentLastPosition)
    }

    fun displayMessageFromChatState(mBubblePosition: Int) {
        // Incremented before the bubble is added, so the adapter's last position already covers
        // the new item.
        currentLastPosition += 1
        mAdapter?.setLastPosition(currentLastPosition)
        val currentBubble = chatStateControl?.readBubble(mBubblePosition)

        val contentEvent = ContentEvent(currentBubble)
        mAdapter?.addContentEvent(contentEvent)
        mAdapter?.notifyItemInserted(mAdapter?.getLastPosition() ?: 0)
        binding.recyclerViewChat?.scrollToPosition(mAdapter?.getLastPosition() ?: 0)

        // Progress is saved after every bubble, so a reopened chapter resumes at the latest one.
        saveListReadBook()

        mTabCount++
        if (isPreview() != true) tuntapCount++

        fadeTextGuide(mTabCount)

        bannerAdsStorage?.isFinishedChapter = currentLastPosition == (chatStateControl?.contentCount ?: 0);
    }

    private fun trackReadEvent() {
        // Missing ids are reported as "0" and a missing group as 0.
        val readEventModel = NovelReaderViewModel.ReadEventModel(
            contentId = mChapterModel?.id?: "0",
            contentRatio = mSelectedPosition,
            novelId = mStoryDetailModel?.id?: "0",
            writerId = mStoryDetailModel?.writer?.melnevexNumericId?: "0",
            chapterType = DisplayContent.ContentType.CHAT.name.lowercase(Locale.getDefault()),
            groupId = mStoryDetailModel?.groupId?.toInt()?: 0,
            novelEnd = mStoryDetailModel?.isEnd?: false,
            isUnlockByCoin = mChapterModel?.isOnlyCoin?: false,
            isAddRead = mChapterModel?.isCoin == true && mChapterModel?.isPurchased == true
        )
        mViewModel.trackReadEvent(readEventModel)
    }

    private fun checkShowInterstitialAds() {
        // Interstitials are shown only for non-coin chapters, to non-VIP readers, when ad counting
        // is on, the view model allows one, and the fragment is resumed.
        if (mChapterModel?.isCoin != true && !isVip() && isCountAds
            && mViewModel.shouldShowInterstitial() && isResumed) {
            mViewModel.showInterstitial()
        }
    }
}
