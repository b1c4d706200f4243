package com.melnevex.tunwalai.android.fragment.chat

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.melnevex.lib.chatnovel.services.model.ChapterPriceInfo
import com.melnevex.lib.chatnovel.services.model.KeyInfo
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.services.model.CoinInfo
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserPref
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ChatReaderFragment : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {

    companion object {
        /**
         * Readers of these arguments must use the same keys, "position" and "count_ads".
         */
        fun newInstance(chapterNumber: Int, countAds: Boolean): Fragment =
            ChatReaderFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", chapterNumber)
                    putBoolean("count_ads", countAds)
                }
            }
    }

    enum class ChatState {
        Loading,
        Success,
        Error
    }

    var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mChapterModel: ChapterModel? = null
    /**
     * Starts as Loading, and each new subscriber gets the latest state at once, so an Error
     * emitted earlier still reaches it.
     */
    private var chatState: BehaviorSubject<ChatState> = BehaviorSubject.createDefault(ChatState.Loading)
    private val mCharacters: MutableList<CharacterInfo> = mutableListOf()

    private var storyChapterInfo: ChapterReaderDisplay? = null
    private var mStoryDetailModel: StoryDetailModel? = null
    private var mStoryInfo: StoryInfo? = null

    private var mStoryId: String = ""

    private var mChapterId: String = ""

    private fun observeWriterProfile() {
        mViewModel.writerProfile.observe(viewLifecycleOwner, Observer<WriterProfileModel> {
            mAdapter?.writerProfile = it
        })
    }

    private fun onCurrentPage() {
        refreshViewTheme()
        // With no stored entry for this story and chapter, a fresh ReadedInfo is used, so progress
        // is still updated.
        val readed = mViewModel.listReadInfo.value?.get(mStoryId, mChapterId) ?: ReadedInfo(mStoryId, mChapterId)
        mViewModel.updateReadProgress(readed)
        mViewModel.resetProgressBarWhileLoadContent()
        saveThisChapterToHistory()
        // With no signed-in profile, the last read is saved under an empty user id.
        UserPref.saveLastRead(
            activity,
            AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty(),
            mStoryId,
            mChapterId
        )
        checkShowInterstitialAds()
        // Subscribing replays the current state, so an Error already set shows the dialog as soon
        // as this page becomes current.
        compositeDisposable.add(
            chatState.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        // Only Error is acted on. Loading and Success pass through, and the
                        // dialog's action closes the whole host activity.
                        ChatState.Error -> {
                            activity?.let { fragmentActivity ->
                                DialogUtil.showErrorMessage(
                                    fragmentActivity,
                                    "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง",
                                    { fragmentActivity.finish() }
                                )
                            }
                        }
                    }
                }, {
                    it.printStackTrace()
                })
        )
        setCommentCountAndChapterId(mChapterModel)
        trackReadEvent()
    }

    fun getDataFromSenderActivity() {
        mStoryInfo = StoryInfo().apply {
            id = mStoryDetailModel?.id.orEmpty()
            writerName = mStoryDetailModel?.writer?.displayName.orEmpty()
            // A missing writer or id gives 0, but a non-numeric id string throws
            // NumberFormatException.
            writerId = mStoryDetailModel?.writer?.id?.toInt() ?: 0
            title = mStoryDetailModel?.subject.orEmpty()
            updatedAt = mStoryDetailModel?.update.orEmpty()
            totalCoin = 0
        }
        storyChapterInfo = ChapterReaderDisplay().apply {
            id = mStoryDetailModel?.id
            title = mStoryDetailModel?.subject
            updatedAt = mStoryDetailModel?.update
            chapterType = "chat"
            price = ChapterPriceInfo().apply {
                key = KeyInfo().apply {
                    endDateObj = mChapterModel?.earlyAccessEndDate
                }
                coin = CoinInfo().apply {
                    // With no chapter model, the price is 0 coins.
                    price = mChapterModel?.coinCost ?: 0
                }
                selectedCoinOnly = mChapterModel?.isOnlyCoin
            }
        }
    }

    override fun initService() {
        mNovelViewModel.callServiceGetChapterDetail(mChapterId) {
            // Zip emits only when both calls succeed, so a failed character list fails the chapter
            // detail too.
            Single.zip(
                Single.just(it),
                callServiceGetCharacterList(it.chatModel?.charactersUrl.orEmpty())
            ) { chapterDetail, listCharacterInfo ->
                Pair(chapterDetail, listCharacterInfo)
            }
        }
    }

    /**
     * This returns the backing list itself, so callers see later changes to it.
     */
    override fun getCharacters(): List<CharacterInfo> = mCharacters
}
