package com.melnevex.tunwalai.android.fragment.chat

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.Single
import kotlinx.coroutines.launch

open class ChatReaderFragment : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {

    companion object {
        fun newInstance(position: Int, countAds: Boolean): Fragment {
            val fragment = ChatReaderFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putBoolean("count_ads", countAds)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var isLoadHistory = false
    private var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mStoryDetailModel: StoryDetailModel? = null
    private var mChapterModel: ChapterModel? = null

    // Fades the guide text a little more on each step and hides it from the fifth on
    private fun fadeTextGuide(step: Int) {
        if (binding.textViewGuide?.visibility == View.VISIBLE) {
            if (step >= 5) {
                binding.textViewGuide?.visibility = View.INVISIBLE
            } else {
                // Starting from full opacity, steps 1 to 4 give 0.8, 0.6, 0.4 and 0.2; the alpha
                // only drops while the guide is visible.
                val alpha = (binding.textViewGuide?.alpha ?: 1.0f) - 0.2f
                binding.textViewGuide?.alpha = alpha
            }
        }
    }

    private fun hideToolbar() {
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.HIDE)
        (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(false)
    }

    override fun onStart() {
        super.onStart()
        // Each return to the foreground clears the history-loaded flag.
        isLoadHistory = false
    }

    override fun onStop() {
        // Auto-play stops and the tab count is sent before super.onStop().
        stopAutoPlay()
        sendChapterTabCount()
        super.onStop()
    }

    fun initRecyclerView(config: ReaderConfigV2) {
        // The adapter below takes the banner storage with !!, so without it the reader can't be
        // built and the activity is closed instead.
        if (bannerAdsStorage == null) {
            activity?.finish()
            return
        }
        if (!isAdded) return
        activity?.let { activity ->
            mAdapter = TunwalaiChatReaderAdapter(
                activity,
                characters,
                bannerAdsStorage!!,
                config
            )
            // Missing story or chapter data falls back to empty names and the id "0", so the
            // adapter always gets non-null values.
            val currentChapterInfo = CurrentChapterInfo()
            currentChapterInfo.storyName = mStoryDetailModel?.subject ?: ""
            currentChapterInfo.chapterName = mChapterModel?.name ?: ""
            currentChapterInfo.writerName = mStoryDetailModel?.writer?.displayName ?: ""
            currentChapterInfo.id = mChapterModel?.id ?: "0"
            mAdapter?.currentChapterInfo = currentChapterInfo
        }

        totalComment = 0
        mAdapter?.setOnShareClickListener { chatMessage, position ->
            if (position != -1) {
                openShareActivity(position)
                mAdapter?.clearShareView()
            }
        }
        mAdapter?.setOnClickListener { _, _ ->
            mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
            (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(null)
            stopAutoPlay()
        }
        mAdapter?.setOnBubbleClickListener { contentEvent, position ->
            if (position != -1 && isContentBubble(position)) {
                // contentEvent is forced non-null here, so a content bubble tap must always carry
                // an event.
                doActionClickBubble(contentEvent!!, position)
            }
        }
        mAdapter?.setOnCharacterImageClickListener { userWriterId, _ ->
            try {
                // A writer id that isn't a valid long makes toLong() throw; the profile dialog is
                // then not shown and nothing else happens.
                showDialogProfile(userWriterId.toLong())
            } catch (ignore: Exception) {
            }
        }
        mAdapter?.setOnGiveStarClickListener { _ ->
            if (InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                showDialogGiveStar()
            } else {
                activity?.let {
                    AlertDialogExtension.cannotConnectServer(it)
                }
            }
        }
        mAdapter?.setOnWriterNameClickListener {
            activity?.let { activity ->
                if (InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                    ActivityNavigate.getInstance().onOpenWriterActivity(
                        activity,
                        mStoryDetailModel?.writer?.melnevexNumericId ?: ""
                    )
                } else {
                    AlertDialogExtension.cannotConnectServer(activity)
                }
            }
        }
        mAdapter?.setOnFollowWriterClickListener {
            mViewModel.followWriter(it)
        }
        mAdapter?.setOnClickAdsBanner(object : ReaderViewChatAdapter.OnClickAdsBanner {
            override fun clickedAdsBanner() {
                if (themeAdsChat != null) {
                    submitClick()
                }
            }
        })

        binding.recyclerViewChat?.adapter = mAdapter
        binding.recyclerViewChat.itemAnimator = object : DefaultItemAnimator() {
            // Reuse the holder on change so updated bubbles don't flash
            override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
        }
    }

    private fun submitClick() {
        // Clicks are tracked only while ads are enabled for this chapter and user.
        if (!isEnableAds) return
        themeAdsChat?.trackClickedAds()
    }

    private fun showDialogGiveStar() {
        val fm = activity?.supportFragmentManager ?: return
        val starDialog = StarDialog.newInstance("\u0e15\u0e2d\u0e19\u0e19\u0e35\u0e49")
        starDialog.setListener(object : StarDialog.StarDialogListener {

            override fun onDismiss(dialog: DialogFragment) {
                starDialog.show(fm, StarDialog::class.java.name)
            }

            override fun onConfirmCoin(dialog: DialogFragment, coinCount: Int) {
                giveStar(coinCount)
            }
        })
        starDialog.show(fm, StarDialog::class.java.name)
    }

    private fun giveStar(count: Int) {
        val userId = AppConfig.getInstance().melnevexId
        val getStarChapter: Single<ApiResult<DefaultTransactionModel>> = UserAPI.getApiService().giveChapterStar(userId, mChapterId, count)
        // The subscription joins compositeDisposable so it can be disposed with the fragment
        // instead of calling back into a gone view.
        getStarChapter
            .doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            .subscribeWithResult { result ->
                result.onSuccess {
                    Toast.makeText(activity, getString(R.string.success_give_star), Toast.LENGTH_SHORT).show()
                    TunwalaiApp.getMainController().refreshBalance()
                }
                // A success has no exception, so the error handling below only runs on failure.
                val error = result.exceptionOrNull() ?: return@subscribeWithResult
                val errorInfo = (error as? TunwalaiErrorException)?.errorInfo ?: ErrorInfo.createDefaultError()
                // Code 412 opens the payment screen, and the error toast below is shown as well.
                if (errorInfo.code == 412) {
                    val mainController = TunwalaiApp.getMainController()
                    val activity = activity ?: return@subscribeWithResult
                    mainController.showPayment(activity)
                }
                toast(error.localizedMessage ?: "Error")
            }
    }

    private fun saveListReadBook() {
        val activity = activity ?: return
        val listReadInfo = mViewModel.getListReadInfo().value
        val storyId = this.mStoryId
        val chapterId = this.mChapterId

        // An existing entry for this story and chapter is updated in place; otherwise a new one is
        // added. If the list itself is null nothing is recorded, but the save below still runs.
        val readedInfo = listReadInfo?.get(storyId, chapterId)
        if (readedInfo != null) {
            readedInfo.bubblePosition = currentLastPosition
            // A finished chapter is stored as fully read, 100 percent, whatever the actual scroll
            // was.
            if (isEndedContent) {
                readedInfo.scrollPercent = 100.0
                readedInfo.scrollPercentPlusView = 100.0
                readedInfo.maxHeightScroll = 100
            }
        } else {
            listReadInfo?.put(
                ReadedInfo(storyId, chapterId).apply {
                    bubblePosition = currentLastPosition
                    if (isEndedContent) {
                        scrollPercent = 100.0
                        scrollPercentPlusView = 100.0
                        maxHeightScroll = 100
                    }
                }
            )
        }
        // viewLifecycleOwner throws when the fragment has no view, so this must run only while the
        // view exists; the save is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.saveListReadedBook(activity)
        }
    }

    /**
     * Ads count as enabled only for a chapter whose price flag is FREE and a user who hasn't
     * disabled ads; with no chapter model loaded the flag is null, so ads are off.
     */
    private val isEnableAds: Boolean
        get() = !(mChapterModel?.priceFlag != StoryChapterV2.PriceFlagState.FREE || AppConfig.getInstance().userInfoModel?.isDisableAds == true)

    private var themeAdsChat: ThemeAdsChat? = null
    private var mStoryId: String = ""
    private var mChapterId: String = ""
    private var totalComment: Int = 0
    private var currentLastPosition: Int = 0

    private var isEndedContent = false
    private var bannerAdsStorage: BannerAdsStorage? = null

}
