package com.melnevex.tunwalai.android.fragment.chat

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.melnevex.lib.chatnovel.activity.BaseShareChatActivity
import com.melnevex.lib.chatnovel.customview.ChatProfileDialog
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.lib.chatnovel.utils.PreviewContentUtils
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.TimerCountdown
import com.melnevex.lib.chatnovel.utils.Utils
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.activity.WebViewActivity
import com.melnevex.tunwalai.android.activity.chatwriter.ShareChatActivity
import com.melnevex.tunwalai.android.controller.TuntapAnalyticController
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class ChatReaderFragment : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {

    private lateinit var mStoryId: String

    private lateinit var mChapterId: String

    private var storyChapterInfo: ChapterReaderDisplay? = null

    private var mChatProfileDialog: ChatProfileDialog? = null

    private var isEndedContent = false

    private var isShowAdsBanner: Boolean? = null

    private var mStoryDetailModel: StoryDetailModel? = null

    private var mStoryInfo: StoryInfo? = null

    private var mAdapter: TunwalaiChatReaderAdapter? = null

    private var isAutoplay = false

    private var currentLastPosition = 0

    private var isFullComplete = false

    private var isStartChat = false

    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null

    private var serverErrorView: View? = null

    private var timer: CountDownTimer? = null

    private var tuntapCount = 0


    private fun showFullSizeImage(contentEvent: ContentEvent) {
        // The display image URL is preferred, and imageUrl is the fallback when it is null.
        Utils.showFullSizeImage(activity, if (contentEvent.content.displayImageUrl != null) contentEvent.content.displayImageUrl else contentEvent.content.imageUrl)
    }

    // View types below the chapter-end marker are story bubbles
    private fun isContentBubble(position: Int): Boolean =
        (mAdapter?.getItemViewType(position) ?: 0) < BubbleType.CHAPTER_END.type


    private fun doActionClickBubble(contentEvent: ContentEvent, position: Int) {
        // Narrative bubbles ignore taps.
        if (contentEvent.type == "narrative")
            return

        when (contentEvent.content) {
            is ContentAdsInfo -> {
                context?.let {
                    ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)
                }
                return
            }
        }

        when (contentEvent.content.type) {
            "text" -> {
                // A text bubble with no remote or local image opens its share view. One with an
                // image stops autoplay and shows the image full size.
                if (contentEvent.content.imageUrl.isNullOrEmpty() && contentEvent.content.localImagePath.isNullOrEmpty()) {
                    mAdapter?.showShareViewAt(position)
                    mAdapter?.notifyItemChanged(position)
                } else {
                    stopAutoPlay()
                    showFullSizeImage(contentEvent)
                }
            }
            "social/youtube" -> {
                // Social bubbles without their payload do nothing. Otherwise autoplay stops before
                // the preview opens.
                if (contentEvent.content.contentYoutube == null)
                    return
                stopAutoPlay()
                openYoutubeWebView(contentEvent.content.contentYoutube.youtubeId)
            }
            "social/facebook" -> {
                if (contentEvent.content.contentSocial == null)
                    return
                stopAutoPlay()
                PreviewContentUtils.showFacebook(requireContext(), contentEvent.content.contentSocial!!)
            }
            "social/instagram" -> {
                if (contentEvent.content.contentSocial == null)
                    return
                stopAutoPlay()
                PreviewContentUtils.showInstagram(requireContext(), contentEvent.content.contentSocial!!)
            }
            "social/twitter" -> {
                if (contentEvent.content.contentSocial == null)
                    return
                stopAutoPlay()
                PreviewContentUtils.showTwitter(requireContext(), contentEvent.content.contentSocial!!)
            }
            else -> {
            }
        }

    }


    private fun openYoutubeWebView(videoId: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("LINK_URL_KEY", "http://youtu.be/$videoId")
        startActivity(intent)
    }

    private fun openShareActivity(position: Int) {
        val intent = Intent(activity, ShareChatActivity::class.java)
        intent.putExtra("bg_cover", mStoryDetailModel?.imageUrl)
        // A missing story model or writer puts null extras in the intent.
        intent.putExtra("auther", if (mStoryDetailModel != null && mStoryDetailModel!!.writer != null) mStoryDetailModel!!.writer?.displayName else null)
        intent.putExtra("story_name", mStoryDetailModel?.subject)
        intent.putExtra("chapter_id", storyChapterInfo?.id)
        intent.putExtra("story_id", mStoryDetailModel?.id)
        intent.putExtra("writer_id", if (mStoryDetailModel != null && mStoryDetailModel?.writer != null) mStoryDetailModel?.writer?.id else null)
        val profile = (mViewModel.writerProfile.value as WriterProfileModel?)?.let {
            it.profile?.imageUrl
        }
        intent.putExtra("img_writer", profile)
        intent.putExtra("story_info", mStoryInfo)
        intent.putExtra("CHAPTER", storyChapterInfo)
        // Adapter positions count the top banner ads, but the share screen indexes only the
        // content list, so those ads are subtracted. For example, adapter position 5 with 2 top
        // ads gives select_index 3. The same offset is passed to setIndexSelected below, and the
        // two must stay equal.
        intent.putExtra("select_index", position - (mAdapter?.bannerAdsStorage?.topAdsCount ?: 0))
        // Characters and the full content list go through static setters on BaseShareChatActivity
        // rather than intent extras, so they have to be set before startActivity.
        with(BaseShareChatActivity) {
            setListCharecters(characters)
            setListAllContent(mAdapter?.contentEventList ?: arrayListOf())
            setIndexSelected(position - (mAdapter?.bannerAdsStorage?.topAdsCount ?: 0))
        }
        startActivity(intent)
    }

    /**
     * The chat state control is ended here rather than in onDestroyView, so it lives through view
     * recreation.
     */
    override fun onDestroy() {
        chatStateControl?.terminate()
        super.onDestroy()
    }

    private var chatStateControl: ChatStateControl? = null

    /**
     * This undoes view-bound state so a recreated view starts clean. The CountDownTimer is
     * cancelled so it cannot touch released views. currentLastPosition goes back to 0 so progress
     * is tracked again from the top.
     */
    override fun onDestroyView() {
        isEndedContent = false
        timer?.cancel()
        serverErrorView = null
        scheduleChapterDialog = null
        super.onDestroyView()
        currentLastPosition = 0
    }

    /**
     * Preview reads and an empty chapter id send nothing. mChapterId must be set and numeric,
     * because toInt throws otherwise.
     */
    @Synchronized
    fun sendChapterTabCount() {
        if (isPreview() == true) return
        if (mChapterId == "") return
        TuntapAnalyticController.INSTANCE.sendTapStatisticV2(mStoryId, mChapterId.toInt(), tuntapCount)
    }

    private fun showDialogProfile(characterID: Long) {
        mChatProfileDialog = ChatProfileDialog()
        mChatProfileDialog?.setInfo(mAdapter?.getCharacter(characterID))
        mChatProfileDialog?.show(childFragmentManager, ChatProfileDialog::class.java.name)
    }

    /**
     * The banner appears only when ads are enabled, the banner flag is explicitly true (null
     * counts as false), the right-side image is not visible, the chapter is not fully complete,
     * and the close-ads footer is hidden.
     */
    private fun showAdsBanner() {
        if (isEnableAds()
            && isShowAdsBanner == true
            && binding.lYumyumChatImage.imageRight.visibility != View.VISIBLE
            && !isFullComplete
            && binding.footerCloseAds.visibility != View.VISIBLE
        ) {
            binding.layoutAdsBanner.visibility = View.VISIBLE
        }
    }

    /**
     * The duration is read from the saved reader config on each start, so a changed setting
     * applies to the next autoplay. The screen is kept awake while bubbles advance by themselves.
     */
    private fun autoIncreaseBubble() {
        val duration = SharePrefChatUtils.getReaderConfig(requireContext()).autoScrollDuration
        updateCurrentAutoPlayDuration(duration)
        binding.footerCloseAds.visibility = View.GONE
        keepScreenOn(true)
    }

    private var mCountdown: TimerCountdown? = null


    /**
     * The first call creates the countdown, whose tick callback advances one bubble. Later calls
     * stop the existing countdown and reuse it with the new duration. Either way it is restarted,
     * so calling this again resets the wait.
     */
    private fun updateCurrentAutoPlayDuration(duration: Long) {
        if (mCountdown == null) {
            mCountdown = TimerCountdown(duration) { _, _ ->
                nextBubble()
            }
        } else {
            mCountdown?.stopCountDown()
            mCountdown?.updateNewDuration(duration)
        }
        mCountdown?.startCountDown()
    }

    private fun keepScreenOn(on: Boolean) {
        // Nothing happens when the fragment is detached from its activity.
        activity?.let {
            if (on) {
                it.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                it.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Besides stopping the countdown, this brings the play and pause buttons back into line with
     * the state. While the countdown text is shown, both buttons are hidden. Once the chat has
     * started, the play button is shown. When the content has ended or the chat has not started,
     * all controls and the guide are hidden and the animator switches to child 1.
     */
    private fun stopAutoPlay() {
        mCountdown?.let {
            if (it.isCountDown) {
                it.stopCountDown()
            }
        }

        isAutoplay = false
        if (binding.textViewCountdown.visibility == View.VISIBLE) {
            binding.imageViewPause.visibility = View.GONE
            binding.imageViewPlay.visibility = View.GONE
        }

        if (binding.textViewCountdown.visibility != View.VISIBLE && isStartChat) {
            binding.imageViewPlay.visibility = View.VISIBLE
            binding.imageViewPause.visibility = View.GONE
        }

        if (isEndedContent || !isStartChat) {
            binding.imageViewPlay.visibility = View.GONE
            binding.imageViewPause.visibility = View.GONE
            binding.layoutAnimator.displayedChild = 1
            binding.textViewGuide.visibility = View.GONE
        }

        keepScreenOn(false)
    }

    private var readerThemeController: ReaderThemeUIThemeController? = null

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }


    private fun refreshViewTheme(v: ReaderConfigV2) {
        // Reader modes 0 to 4 map to themes. Any other value leaves the config's theme unchanged.
        when (SharePrefNovelUtils.getReaderMode(requireContext())) {
            0 -> v.theme = Theme.LIGHT.code
            1 -> v.theme = Theme.DARK.code
            2 -> v.theme = Theme.SEPIA.code
            3 -> v.theme = Theme.GRAY.code
            4 -> v.theme = Theme.DEFAULT.code
        }

        setBackgroundColor(v)

        // Every row is rebound so the bubbles pick up the new theme.
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The image background is hidden first, and only image mode shows it again. The isAdded check
     * comes after the theme controller refresh, because the colour setters call requireContext.
     */
    fun setBackgroundColor(readerConfig: ReaderConfigV2) {
        readerThemeController?.refreshModeController()
        binding.layoutBackground.visibility = View.GONE
        if (!isAdded) return
        when (readerConfig.theme) {
            Theme.DARK.code -> setDarkMode()
            Theme.SEPIA.code -> setSepiaMode()
            Theme.GRAY.code -> setGrayMode()
            Theme.DEFAULT.code -> setImageMode()
            else -> setLightMode()
        }
    }


    private fun setGrayMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.tunwalai.android.dev.ezy.R.color.colorBgChatGray))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
    }

    private fun setImageMode() {
        binding.layoutBackground.visibility = View.VISIBLE
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        Glide.with(this)
            .load(mStoryDetailModel?.imageUrl ?: "")
            .into(binding.imageViewBackground)
    }

    private fun setLightMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.tunwalai.android.dev.ezy.R.color.colorBgChatLight))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
    }

    private fun setSepiaMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.tunwalai.android.dev.ezy.R.color.colorBgChatSepia))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
    }

    private fun setDarkMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorReaderBackgroundDark))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
    }
}
