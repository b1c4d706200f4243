package com.melnevex.tunwalai.android.fragment.chat

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.KeyUserInfos
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

class ChatReaderFragment : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null
    private var timer: CountDownTimer? = null
    private var whileDisplayAds: Boolean = false
    private var mChapterModel: ChapterModel? = null
    private var mStoryDetailModel: StoryDetailModel? = null
    private var mCallback: ((State<Boolean>) -> Unit)? = null
    private var isShowAdsBanner: Boolean? = false
    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null
    private lateinit var mContentState: State<Boolean>

    private fun initAdsThemeCentral(theme: ThemeAdsChat?) {
        // A null theme or a theme without currentInfo falls back to the default layout, which
        // hides the theme images and bottom layout.
        theme?.currentInfo?.let { info ->
            isShowAdsBanner = false
            binding.coverChatBottomLeft.visibility = View.GONE
            binding.coverChatBottomRight.visibility = View.GONE
            binding.coverChatTopRight.visibility = View.GONE
            binding.coverChatTopLeft.visibility = View.GONE
            binding.lYumYumChat.layoutBottom.visibility = View.VISIBLE
            binding.lYumyumChatImage.imageLeft.visibility = View.VISIBLE
            binding.lYumyumChatImage.imageRight.visibility = View.VISIBLE
            binding.lYumYumChat.imageCenter.visibility = View.VISIBLE
            // Each asset is placed by its position name
            for (asset in info.assets) {
                // Assets with any other position name are ignored.
                when (asset.position) {
                    "Left" -> {
                        ImageLoaderExtension.loadWithMetaSize(requireContext(), asset.url, 700).into(binding.lYumyumChatImage.imageLeft)
                    }
                    "Right" -> {
                        ImageLoaderExtension.loadWithMetaSize(requireContext(), asset.url, 700).into(binding.lYumyumChatImage.imageRight)
                    }
                    "ActionImage" -> {
                        ImageLoaderExtension.loadWithMetaSize(requireContext(), asset.url, 700).into(binding.lYumYumChat.imageCenter)
                    }
                }
            }
            info.backgroundColor?.let {
                // Blank colours are skipped. Color.parseColor throws IllegalArgumentException for
                // a string it cannot parse.
                if (it.isNotBlank()) {
                    binding.lYumYumChat.layoutBackgroundLineBottom.setBackgroundColor(
                        Color.parseColor(
                            it
                        )
                    )
                }
            }
            info.backgroundColor?.let {
                if (it.isNotBlank()) {
                    binding.lYumYumChat.layoutBottom.setBorderColor(it)
                }
            }
            // While a theme is shown, the ads banner stays hidden.
            binding.layoutAdsBanner.visibility = View.GONE
        } ?: run {
            initDefaultAdsTheme()
        }
    }

    private fun initDefaultAdsTheme() {
        binding.lYumyumChatImage.imageLeft.visibility = View.GONE
        binding.lYumyumChatImage.imageRight.visibility = View.GONE
        binding.lYumYumChat.imageCenter.visibility = View.GONE
        binding.lYumYumChat.layoutBottom.visibility = View.GONE
    }

    private fun setCountDownAds(countdownAds: Int, countdownFinished: (() -> Unit)? = null) {
        // The animator layout stays unclickable until the countdown finishes, and onFinish turns
        // it back on.
        binding.layoutAnimator.isClickable = false
        binding.layoutAnimator.isEnabled = false
        // The extra second makes the first tick, which arrives a little under the total, still
        // read countdownAds after the division by 1000. For example, 5 gives a 6000 ms timer whose
        // ticks show 5, 4, 3, 2, 1.
        timer = object : CountDownTimer(((countdownAds + 1) * 1000).toLong(), 1000) {
            override fun onFinish() {
                whileDisplayAds = false
                binding.textViewCountdown.visibility = View.INVISIBLE
                binding.layoutAnimator.isClickable = true
                binding.layoutAnimator.isEnabled = true
                binding.textViewEnd.visibility = View.VISIBLE
                stopAutoPlay()
                countdownFinished?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.GONE
                binding.textViewGuide.visibility = View.GONE
                binding.textViewCountdown.visibility = View.VISIBLE
                binding.textViewCountdown.text = "${millisUntilFinished / 1000}"
            }
        }
        timer?.start()
    }

    private fun setCommentCountAndChapterId(chapter: ChapterModel?) {
        chapter?.statistics?.let { mViewModel.commentsCount.value = it.totalComment }
        setCurrentDisplayChapterId(chapter)
    }

    private fun setCurrentDisplayChapterId(chapter: ChapterModel?) {
        mViewModel.currentChapterId.value = chapter?.id

        // The current chapter id is published even when the story detail or either id is missing.
        // Those cases only skip the dialogs below.
        val currentStoryDetail = mViewModel.storyDetailModel.value ?: return
        val storyId = currentStoryDetail.id ?: return
        val chapterId = chapter?.id ?: return

        (mContentState as? State.Error)?.let {
            when (it.exception) {
                is TunwalaiReaderNotPurchaseException -> {
                    // A null auto-purchase flag is handled like false: the unlock dialog is shown.
                    // Only true skips the dialog and fetches the price after 300 ms on the main
                    // looper.
                    val isAutoPurchase = mViewModel._autoPurchase.value
                    val has = isAutoPurchase ?: run {
                        showUnlockDialogChapter(storyId, chapterId)
                        null
                    }
                    if (has != null) {
                        if (has) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                getPriceChapter(chapterId, storyId)
                            }, 300)
                        } else {
                            showUnlockDialogChapter(storyId, chapterId)
                        }
                    }
                }
                is TunwalaiReaderSchedulePostException -> {
                    setSampleMessageBlur()
                    // The schedule dialog is built once and reused. Its listener is attached only
                    // when it is built, so a later change to scheduleListener does not reach an
                    // existing dialog.
                    if (scheduleChapterDialog == null) {
                        scheduleChapterDialog = ScheduleChapterBottomSheetDialogFragment.newInstance(chapterId)
                        scheduleChapterDialog?.setListener(scheduleListener)
                    }
                    scheduleChapterDialog?.show(childFragmentManager, "ScheduleChapterBottomSheetDialogFragment")
                }
            }
        }
    }

    override fun getContentState(callback: (State<Boolean>) -> Unit) {
        mCallback = callback

        // While the state is still Default, the callback is kept in mCallback for later delivery.
        // Otherwise it gets the current state at once and is cleared, so it fires only once.
        // mContentState is lateinit, so reading it before assignment throws.
        if (mContentState !is State.Default) {
            callback.invoke(mContentState)
            mCallback = null
        }
    }

    override fun onPurchaseSuccess(level: Int, type: SupportType) {
        unlockChapterDialog?.let {
            // A dialog that is no longer added is not dismissed. The reference is cleared either
            // way.
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        unlockChapterDialog = null

        when (type) {
            SupportType.COIN -> {
                getString(R.string.text_auto_purchase_coin_success, level).run {
                    initSnackBar(this)
                }
            }
            SupportType.KEY -> {
                getString(R.string.text_auto_purchase_key_success, level).run {
                    initSnackBar(this)
                }
            }
            SupportType.PACKAGE -> {
                getString(R.string.text_auto_purchase_coin_success, level).run {
                    initSnackBar(this)
                }
            }
            else -> {}
        }

        KeyUserInfos(context).refreshKeyInfos()
        initService()
        // Only key purchases refresh VIP status and may show an interstitial.
        if (type == SupportType.KEY) {
            vipViewModel.refreshVIP()
            interstitialCaller.checkShowInterstitial(requireActivity())
        }
    }

    override fun cancel() {
        // Cancelling the purchase closes the whole host activity, not only this fragment.
        activity?.finish()
    }

    private fun showUnlockDialogChapter(storyId: String, chapterId: String) {
        setSampleMessageBlur()

        unlockChapterDialog = UnlockChapterDialogFragment()
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
        // The info passes level -1 and SupportType.UNDEFINE. A missing writer id becomes "0", a
        // missing groupId becomes 0, and missing flags become false.
        unlockChapterDialog?.arguments =
            UnlockChapterDialogFragment.getBundle(
                storyId,
                chapterId,
                PurchaseChapterInfo(
                    storyId = mStoryDetailModel?.id,
                    chapterId = mChapterModel?.id,
                    storyImageUrl = mStoryDetailModel?.imageUrl.orEmpty(),
                    storyName = mStoryDetailModel?.subject.orEmpty(),
                    chapterName = mChapterModel?.name,
                    level = -1,
                    supportType = SupportType.UNDEFINE,
                    contentMembershipType = null,
                    pageContentType = AppsflyerTrackingController.ContentType.CHAT,
                    selectedChapterPosition = mSelectedPosition,
                    writerId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                    groupId = mStoryDetailModel?.groupId?.toInt() ?: 0,
                    isFinished = mStoryDetailModel?.isEnd ?: false,
                    isOnlyCoin = mChapterModel?.isOnlyCoin ?: false,
                    isShowEarlyAccess = mChapterModel?.isShowEarlyAccess ?: false
                )
            )
        unlockChapterDialog?.show(childFragmentManager)

        // The schedule dialog is dismissed once the unlock dialog is up, so the two never stay
        // open together.
        scheduleChapterDialog?.dismiss()
    }

    private fun onApiSuccess(response: ApiResult<BooleanModel>, isPurchaseKey: Boolean, level: Int) {
        // A response with isSuccess false does nothing: no tracking, no message and no refresh.
        if (response.data.isSuccess) {
            trackPurchaseSucceededAutoPurchased(
                if (isPurchaseKey) SupportType.KEY else SupportType.COIN,
                level
            )
            getString(
                if (isPurchaseKey) R.string.text_auto_purchase_key_success
                else R.string.text_auto_purchase_coin_success,
                level
            ).run {
                initSnackBar(this)
            }

            KeyUserInfos(context).refreshKeyInfos()
            initService()
            if (isPurchaseKey) {
                vipViewModel.refreshVIP()
                interstitialCaller.checkShowInterstitial(requireActivity())
            }
        }
    }

    private fun purchaseAutoChapter(level: Int, chapterId: String, storyId: String, isPurchaseKey: Boolean) {
        // Without a stored melnevex id, no purchase request is sent.
        val melnevexId = UserStorage.getMelnevexId() ?: return
        // A null auto-purchase flag is sent as false.
        val requestBody = ReqPurchaseChapter(chapterId, mViewModel._autoPurchase.value ?: false)
        // The call returns no body, so a successful result is supplied on completion
        MemberAPI.apiService
            .purchaseChapter(requestBody, "TUNWALAI_222", melnevexId, storyId)
            .toSingleDefault(ApiResult(data = BooleanModel(true)))
            .run { performPurchase(this, isPurchaseKey, level) }
    }

    companion object {
        /**
         * The keys "position" and "count_ads" must match the ones the fragment reads back from its
         * arguments.
         */
        fun newInstance(position: Int, isCountAd: Boolean): Fragment {
            val fragment = ChatReaderFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putBoolean("count_ads", isCountAd)
            fragment.arguments = args
            return fragment
        }
    }
}
