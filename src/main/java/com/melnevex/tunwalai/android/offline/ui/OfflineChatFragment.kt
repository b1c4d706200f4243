/*
 * Shows one chapter of a chat-style story from content saved on the device, reusing the chat
 * reader base class. onCreate takes the chapter from the arguments that newInstance packs.
 * initInstance sets up banner messages and the view. initService then loads the characters and the
 * chapter's events on the IO dispatcher and hands the events to initChatState. initChatState
 * builds a ChatStateControl whose delegate callbacks drive the loading overlay, the adapter,
 * scroll locks and the end-of-chapter text. Exceptions in either coroutine reach errorHandler.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.listener.ChatStateDelegate
import com.melnevex.lib.chatnovel.services.local.ChatStream
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.offline.OfflineTunwalaiContentSource
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OfflineChatFragment : ChatReaderFragment() {

    /**
     * Both parameters are read when the view model is first created, so mChapterModel must already
     * be set by onCreate by then.
     */
    override val mNovelViewModel: NovelViewModel<Pair<ChapterDetailModel, List<CharacterInfo>>> by viewModel(
            parameters = { parametersOf(arguments?.getString("key_story_id"), mChapterModel?.id) })

    /**
     * Always true, so every bubble is treated as VIP content.
     */
    override val isVip: Boolean
        get() = true

    /**
     * Logs the error and shows a toast only while a context is attached. It always hides the
     * loading overlay so the screen does not stay on the spinner after a failed load.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("OfflineChatFragment", "Failed to load offline chat", throwable)
        context?.let {
            Toast.makeText(it, throwable.localizedMessage ?: throwable.toString(), Toast.LENGTH_LONG).show()
        }
        binding.layoutLoading.root.gone()
    }

    /**
     * Empty until initService finishes its first load; ChatStateControl receives whatever this
     * holds when initChatState runs.
     */
    private var listCharacter: List<CharacterInfo> = emptyList()

    override val characters: List<CharacterInfo>
        get() = listCharacter

    /**
     * Left empty, so reading a chapter here records nothing in history.
     */
    override fun saveThisChapterToHistory() {
    }

    /**
     * Comes from the flag that newInstance stores; false when the arguments or the key are absent.
     */
    override fun hasNextChapter(): Boolean {
        return arguments?.getBoolean("key_has_next_chapter", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast has no null check, so a fragment created without this argument throws here;
        // create it through newInstance.
        mChapterModel = arguments?.getSerializable("key_current_chapter_info") as ChapterModel
    }

    override fun initInstance() {
        // Get extra information
        mStoryId = arguments?.getString("key_story_id") ?: ""

        mChapterId = mChapterModel?.id ?: ""

        // Banner state is keyed by chapter id, with an empty id when no chapter is set.
        bannerAdsStorage = BannerAdsStorage(activity, mChapterModel?.id ?: "")

        val list = ArrayList<String>()
        // Copies the string array resource into a mutable list for the banner messages.
        for (text in resources.getStringArray(R.array.list_banner_ads_message)) {
            list.add(text)
        }
        bannerAdsStorage?.message = list

        activity?.volumeControlStream = AudioManager.STREAM_MUSIC

        // Shows child 1 while content loads; the END branch later switches to child 0.
        binding.layoutAnimator.displayedChild = 1
        initView()
    }

    override fun initService() {
        // Characters must load before the chat state, because ChatStateControl is built from
        // listCharacter.
        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            binding.layoutLoading.root.visible()
            val chat = withContext(Dispatchers.IO) {
                val offlineContent = PrefsOfflineContent()
                context?.let {
                    // The forced unwrap throws without a story id, and errorHandler catches it.
                    // When no context is attached the block returns null and no characters are
                    // set.
                    return@withContext offlineContent.loadCharactor(it, arguments?.getString("key_story_id")!!)
                }
                return@withContext null
            }
            listCharacter = chat?.list ?: emptyList()
            // Publishes the list, possibly null, so mentions can resolve character names.
            mentionViewModel.characters.value = chat?.list
            mStoryDetailModel = mViewModel.storyDetailModel.value
            // These two calls run after the characters are known and before the chat content is
            // read.
            getDataFromSenderActivity()
            initRecyclerView(mConfig)
            val chatContent = withContext(Dispatchers.IO) {
                val offlineContent = PrefsOfflineContent()
                context?.let {
                    return@withContext offlineContent.loadChatContent(it, arguments?.getString("key_story_id")!!, mChapterModel?.id!!)
                }
                return@withContext null
            }
            // Missing content becomes an empty event list, so the reader still starts.
            initChatState(mListReadedInfo, OfflineTunwalaiContentSource(chatContent?.events ?: emptyList()))
        }
    }

    override fun initChatState(listReadedInfo: ListReadedInfo?, contentSource: ContentSource) {
        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            // Resume from the last read bubble of this chapter, if any
            val bubbleIndex = listReadedInfo?.get(arguments?.getString("key_story_id")!!,
                    mChapterModel?.id!!)?.bubblePosition ?: 0
            chatStateControl = ChatStateControl(bubbleIndex, listCharacter, object : ChatStateDelegate {
                override fun chatStateControlDisplayMessage(chatStateControl: ChatStateControl, message: Int) {
                    displayMessageFromChatState(message)
                }

                // On start it hides loading, emits true on setContentSubject and locks scrolling
                // up but not down at the selected page.
                override fun chatStateControlReadyToStart(chatStateControl: ChatStateControl, isResumeMode: Boolean) {
                    binding.layoutLoading.root.gone()
                    setContentSubject.onNext(true)
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                }

                override fun chatStateErrorConnection(chatStateControl: ChatStateControl) {
                }

                override fun chatStateControlBufferStatus(chatStateControl: ChatStateControl, bufferStatus: ChatStream.BufferStatus) {
                    // Only END is handled. It marks the content ended, appends the end view and
                    // scrolls to it 150 ms later.
                    if (bufferStatus == ChatStream.BufferStatus.END) {
                        isEndedContent = true
                        mAdapter?.showEndView()
                        mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)

                        binding.recyclerViewChat.postDelayed({
                            binding.recyclerViewChat.smoothScrollToPosition(mAdapter?.lastPosition ?: 0)
                        }, 150)

                        binding.textViewEnd.visibility = View.VISIBLE
                        // With a next chapter, horizontal mode shows a fixed literal and other
                        // modes a string resource; otherwise it shows the end text.
                        if (hasNextChapter()) {
                            binding.textViewEnd.text = if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) "" +
                                    "อ่านตอนถัดไป (เลื่อนซ้าย)" else resources.getString(R.string.chat_reader_next_chapter)
                        } else {
                            binding.textViewEnd.setText(R.string.txt_end)
                        }
                        binding.layoutAnimator.displayedChild = 0
                        // Releases both scroll locks so the reader can leave the finished chapter.
                        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    }
                }

                override fun chatStateControlPreFetching(chatStateControl: ChatStateControl) {

                }

                override fun chatStateControlPreFetchFinish(chatStateControl: ChatStateControl) {
                    displayMessageFromPrefetchState()
                }

                override fun changeStateToNormal(stateValue: Int) {
                    // Clears the typing flag on the last item and redraws it, then jumps there 150
                    // ms later without animation.
                    mAdapter?.getContentEvent(mAdapter?.lastPosition
                            ?: 0)?.isTyping = false
                    mAdapter?.notifyItemChanged(mAdapter?.lastPosition
                            ?: 0)
                    binding.recyclerViewChat.postDelayed({
                        binding.recyclerViewChat.scrollToPosition(mAdapter?.lastPosition
                                ?: 0)
                    }, 150)
                }

            }, contentSource)

            // start runs before preFetchToStartIndexInNeed, in the order the controller is given
            // here.
            chatStateControl?.start()
            chatStateControl?.preFetchToStartIndexInNeed()
        }
    }

    override fun onDestroy() {
        // The controller is stopped only when the fragment itself is destroyed; the safe call
        // skips it if it was never built.
        chatStateControl?.terminate()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Resets the end flag so a recreated view does not start out as ended.
        isEndedContent = false
        super.onDestroyView()
    }

    companion object {
        /**
         * Every key written here must match the strings read above, or those reads fall back to
         * null or false.
         */
        fun newInstance(currentChapterModel: ChapterModel, storyId: String, sequence: Int, trackingAdsForCount: Boolean,
                        hasNextTopic: Boolean): Fragment {
            val fragment = OfflineChatFragment()
            val bundle = Bundle()
            bundle.putSerializable("key_current_chapter_info", currentChapterModel)
            bundle.putString("key_story_id", storyId)
            bundle.putInt("position", sequence)
            bundle.putBoolean("count_ads", trackingAdsForCount)
            bundle.putBoolean("key_has_next_chapter", hasNextTopic)
            fragment.arguments = bundle

            return fragment
        }
    }
}
