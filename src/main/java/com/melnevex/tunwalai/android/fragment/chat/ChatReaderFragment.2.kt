package com.melnevex.tunwalai.android.fragment.chat

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melnevex.lib.chatnovel.controller.AdsThemeController
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.model.AdsSponsoreInfo
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

open class ChatReaderFragment : BaseFragment(), NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    private var themeAdsChat: ThemeAdsChat? = null
    private var bannerAdsStorage: BannerAdsStorage? = null
    private var chatStateControl: ChatStateControl? = null
    private var currentLastPosition: Int = 0
    private var isEndedContent: Boolean = false
    private var isFullComplete: Boolean = false
    private var isStartAdsBottom: Boolean = false
    private var isStartAdsTop: Boolean = false
    private var isStartChat: Boolean = false
    private var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mChapterModel: ChapterModel? = null
    private var mStoryInfo: StoryInfo? = null
    private var serverErrorBinding: ViewServerErrorBinding? = null
    private var serverErrorView: View? = null
    private var storyChapterInfo: ChapterReaderDisplay? = null
    private var whileDisplayAds: Boolean = false
    private var isShowAdsBanner: Boolean? = null

    private lateinit var mChapterId: String
    private lateinit var mAdsThemeController: AdsThemeController
    private val resumeSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()

    companion object {
        fun newInstance(position: Int, countAds: Boolean): Fragment {
            val fragment: Fragment = ChatReaderFragment()
            val bundle = Bundle()
            // The argument keys "position" and "count_ads" must match the keys used to read them.
            bundle.putInt("position", position)
            bundle.putBoolean("count_ads", countAds)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun nextBubble() {
        // Taps are ignored while the loading layout is shown.
        if (binding.layoutLoading.root.visibility == View.VISIBLE)
            return
        if (isEndedContent) {
            isStartAdsBottom = true
            bannerAdsStorage?.setDisableBottom(true)
            // A null storage counts as no ad, with zero duration.
            val (showAds, duration) = bannerAdsStorage?.nextBottomAds() ?: Pair(false, 0)
            if (showAds) {
                binding.imageViewPlay?.visibility = View.GONE
                mAdapter?.playSound()
                mAdapter?.let { adapter ->
                    adapter.notifyItemInserted(adapter.getLastPosition())
                }
                binding.recyclerViewChat?.smoothScrollToPosition(
                    mAdapter?.getLastPosition() ?: 0
                )
                binding.footerCloseAds?.visibility = View.VISIBLE
                setCountDownAds(duration)
                // When no bottom ads remain, the flag is cleared so the next tap goes to the no-ad
                // branch.
                if (bannerAdsStorage?.getBottomAdsCountTotal() == 0) {
                    isStartAdsBottom = false
                }
            } else {
                binding.footerCloseAds?.visibility = View.GONE
                isStartAdsBottom = false
                isFullComplete = true
                // With no ad left at the end, scrolling is unlocked both ways and the first
                // animator child is shown.
                mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                binding.layoutAnimator.displayedChild = 0
            }
        } else {
            bannerAdsStorage?.setDisableTop(true)
            val (showAds, duration) = bannerAdsStorage?.nextTopAds() ?: Pair(false, 0)
            if (showAds) {
                whileDisplayAds = true
                mAdapter?.playSound()
                mAdapter?.let { adapter ->
                    adapter.notifyItemInserted(adapter.getLastDisplayPosition())
                }
                // A null adapter gives position 0.
                binding.recyclerViewChat?.smoothScrollToPosition(
                    (mAdapter?.getItemCount() ?: 1) - 1
                )
                binding.footerCloseAds?.visibility = View.VISIBLE
                setCountDownAds(duration)
                if (bannerAdsStorage?.getTopAdsCountTotal() == 0) {
                    isStartAdsTop = false
                }
            } else {
                // Once any top ad has been shown, whileDisplayAds stays true here, so the chat
                // does not advance from this branch.
                if (chatStateControl != null && !whileDisplayAds) {
                    binding.footerCloseAds?.visibility = View.GONE
                    showAdsBanner()
                    isStartAdsTop = false
                    isStartChat = true
                    chatStateControl?.next()
                }
                // The toolbar is hidden whether or not the chat advanced.
                hideToolbar()
            }
        }
    }

    private fun showServerErrorView() {
        if (!canSetView) return
        binding.layoutLoading.root.visibility = View.GONE
        binding.rootView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorWindowBackground
            )
        )
        // The listener must be set before inflate(), because it fills serverErrorBinding during
        // that call and the retry button is looked up right after.
        binding.layoutServerError.setOnInflateListener { _, view ->
            serverErrorBinding = ViewServerErrorBinding.bind(view)
        }
        val errorView = serverErrorView
        if (errorView == null) {
            // A ViewStub can be inflated only once, so later calls reuse the stored view and just
            // make it visible again.
            serverErrorView = binding.layoutServerError.inflate()
            serverErrorBinding?.buttonRetry?.setOnClickListener {
                initService()
            }
        } else {
            errorView.visibility = View.VISIBLE
        }
    }

    override fun loadAds() {
        if (storyChapterInfo == null) return
        if (!isEnableAds()) return
        if (PositionAdsCheckInfo.THEME_ADS) {
            val currentTheme = themeAdsChat
            // A theme fetched earlier is reused instead of being loaded again.
            if (currentTheme != null) {
                initAdsThemeCentral(currentTheme)
            } else {
                AdsThemeController.instance.loadAds(
                    requireActivity(),
                    mStoryInfo?.id,
                    mChapterModel?.id ?: "0",
                    object : AdsThemeController.OnAdsReady {
                        override fun onAdsCenterReady(chat: ThemeAdsChat?) {
                            themeAdsChat = chat
                            // A null theme falls back to the default theme, then restores the
                            // bubble position and starts the banners.
                            if (chat != null) {
                                initAdsThemeCentral(chat)
                            } else {
                                initDefaultAdsTheme()
                                getAdsBannerAndRestoreBubble()
                            }
                        }

                        override fun onAdsReady(info: AdsSponsoreInfo?) {}
                    }
                )
            }
        } else {
            mChapterModel?.let { chapterModel ->
                bannerAdsStorage!!.init(
                    activity as Activity,
                    chapterModel.id ?: "",
                    requireContext(),
                    true,
                    !isEnableAds()
                )
            }
        }
    }

    override fun getAdsBannerAndRestoreBubble() {
        // A stored position above zero resumes there with top ads disabled. Zero or null starts
        // from the first bubble.
        if ((mViewModel.lastPosition.value ?: 0) > 0) {
            restoreBubble(mViewModel.lastPosition.value ?: 0)
            if (isEnableAds()) {
                bannerAdsStorage?.setDisableTop(true)
                activity?.let { fragmentActivity ->
                    bannerAdsStorage?.init(
                        fragmentActivity,
                        mChapterId,
                        binding.recyclerViewChat?.context ?: requireContext(),
                        true,
                        !isEnableAds()
                    )
                }
            }
        } else {
            restoreBubble(0)
            if (isEnableAds()) {
                activity?.let { fragmentActivity ->
                    bannerAdsStorage?.init(
                        fragmentActivity,
                        mChapterId,
                        binding.recyclerViewChat?.context ?: requireContext(),
                        false,
                        !isEnableAds()
                    )
                }
            }
        }
    }

    override fun hasNextChapter(): Boolean {
        val list = mViewModel.chapterModelList
        var index = -1
        // Lists with zero or one chapter never have a next chapter. For three chapters with the
        // current one at index 2, 2 < 2 is false.
        if (list.size > 1) {
            for (i in list.indices) {
                if (list[i].id == mChapterId) {
                    index = i
                    break
                }
            }
            // If mChapterId is not in the list, index stays -1, and this returns true.
            return index < list.size - 1
        }
        return false
    }

    override fun restoreBubble(currentLastPosition: Int) {
        // This only records the position. Nothing else is redrawn here.
        this.currentLastPosition = currentLastPosition
    }

    private fun getThemeAdsChat(function: (ThemeAdsChat) -> Unit) {
        // If no theme is cached, it is loaded through mAdsThemeController, which must already be
        // initialised. A null chapter id loads nothing.
        themeAdsChat?.let { function(it) } ?: run {
            mChapterModel?.id?.let { chapterId ->
                mAdsThemeController.loadAds(
                    context,
                    mStoryInfo?.id ?: "0",
                    chapterId,
                    object : AdsThemeController.OnAdsReady {
                        override fun onAdsReady(info: AdsSponsoreInfo?) {}
                        override fun onAdsCenterReady(chat: ThemeAdsChat?) {
                            // function is not called when no theme comes back.
                            if (chat != null) {
                                function(chat)
                            }
                        }
                    }
                )
            }
        }
    }

    private fun initBannerAdsStorage() {
        bannerAdsStorage = BannerAdsStorage(activity, storyChapterInfo?.id ?: "")
        bannerAdsStorage?.setAdsCallBackListener(
            object : BannerAdsStorage.OnAdsCallback {
                override fun showAdsInterstitial() {}
                override fun onShowAdsBanner(agency: String) {
                    // AdMob needs no action here. Agencies other than the two listed are ignored.
                    when (agency) {
                        "admob" -> {
                        }
                        "appodeal" -> showAppodealBanner()
                    }
                }
            }
        )
        bannerAdsStorage?.setMessage(
            resources.getStringArray(
                com.melnevex.tunwalai.android.dev.ezy.R.array.list_banner_ads_message
            ).toMutableList()
        )
    }

    override fun showAppodealBanner() {
        // The flag is set before showAdsBanner() so that call sees it.
        isShowAdsBanner = true
        showAdsBanner()
    }

    private fun checkCurrentPageDisposable() {
        // Held in compositeDisposable so the subscription is disposed together with the other
        // subscriptions in it.
        compositeDisposable.add(
            Observable.combineLatest(
                setContentSubject.filter { it },
                resumeSubject,
                BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 }
            )
                .filter { it }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    {
                        mViewModel.toolbarToggleSubject.onNext(
                            NovelReaderViewModel.ToolbarMode.TOGGLE
                        )
                        (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(false)
                        onCurrentPage()
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )
    }
}
