package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view.SlidingPageLayout

open class ComicReaderActivity : BaseActivity(),
    ReaderComicToolbarToggleInterface,
    SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {

    private var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
    private var mProgress: ReadedInfo? = null
    private var mSelectedPosition = 0
    private var obMrecView: ObMRECView? = null
    private var shouldShowGoToTop = false
    val recommendList = mutableListOf<ReaderRecommendAdapter.ViewType>()
    private var isAutoPurchaseOn: Boolean? = null

    var isOrientaionMode = false
    var isShowProgress: Boolean = false

    fun checkContentEvent() {
        val currentFragment = slidingPageAdapter?.getFragmentByPosition(binding.slidingPageLayout.getCurrentPosition())
        (currentFragment as? NovelReaderInterface)?.getContentState {
            when (it) {
                is State.Success<*> -> {
                    binding.buttonBack.setVisibility(View.GONE)
                    binding.iconMore.setVisibility(View.VISIBLE)
                    binding.layoutChapterBottomBar.clAdjust.setVisibility(View.VISIBLE)
                    binding.iconAutoPurchase.setVisibility(View.VISIBLE)
                    // While the auto-purchase setting is still unknown (null), the check icon is
                    // left as it is.
                    isAutoPurchaseOn?.let { isOn ->
                        binding.iconChecked.visibility = if (isOn) View.VISIBLE else View.GONE
                    }
                    // Chat and tap-style readers count as orientation mode on success. An error
                    // always sets it.
                    isOrientaionMode =
                        currentFragment is ChatReaderFragment || currentFragment is NovelTapReaderFragment
                    binding.layoutChapterBottomBar.root.setVisibility(View.GONE)
                    binding.iconAddToLib.setVisibility(View.VISIBLE)
                    binding.toolbar.setVisibility(View.GONE)
                    binding.layoutProgress.visibility = View.GONE
                }
                is State.Error -> {
                    binding.layoutChapterBottomBar.clAdjust.setVisibility(View.GONE)
                    isOrientaionMode = true
                    binding.iconAutoPurchase.setVisibility(View.GONE)
                    binding.iconAddToLib.setVisibility(View.GONE)
                    binding.iconChecked.setVisibility(View.GONE)
                    // A scheduled-post error hides the more menu. Any other error keeps it.
                    binding.iconMore.setVisibility(if (it.exception is TunwalaiReaderSchedulePostException) View.GONE else View.VISIBLE)
                    // Ends any fade still running on the root, so the error layout below takes
                    // effect at once instead of being animated over by an earlier show or hide.
                    TransitionManager.endTransitions(binding.layoutRoot)
                    binding.toolbar.setVisibility(View.VISIBLE)
                    binding.layoutChapterBottomBar.root.setVisibility(View.VISIBLE)
                    binding.buttonBack.setVisibility(View.GONE)
                    binding.layoutProgress.visibility = View.VISIBLE
                }
                else -> {
                    binding.toolbar.visibility = View.VISIBLE
                    binding.iconMore.visibility = View.VISIBLE
                    binding.layoutChapterBottomBar.root.setVisibility(View.GONE)
                    binding.buttonBack.setVisibility(View.GONE)
                    binding.layoutProgress.visibility = View.GONE
                }
            }
        }
    }

    fun refreshViewTheme() {
        binding.slidingPageLayout.getCurrentPosition().let { position ->
            // Keep the page inside the adapter's range
            val page = when {
                position < 0 -> 0
                position > (slidingPageAdapter?.itemCount ?: 0) -> (slidingPageAdapter?.itemCount ?: 0) - 1
                else -> position
            }
            // Pages on either side of the current one are refreshed too, when they exist. Only
            // fragments implementing NovelReaderInterface react.
            if ((page - 1) >= 0) {
                val previousFragment = slidingPageAdapter?.getFragmentByPosition(page - 1)
                checkRefreshFragment(previousFragment)
            }
            // Stores the previous position, or -1 when none is known, and the previous state
            // before the pages are refreshed.
            mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
            mViewModel.lastState = mViewModel.currentState
            val currentFragment = slidingPageAdapter?.getFragmentByPosition(page)
            checkRefreshFragment(currentFragment)
            if ((page + 1) <= (slidingPageAdapter?.itemCount ?: 0)) {
                val nextFragment = slidingPageAdapter?.getFragmentByPosition(page + 1)
                checkRefreshFragment(nextFragment)
            }
        }
    }

    private fun checkRefreshFragment(fragment: Fragment?) {
        if (fragment is NovelReaderInterface) {
            fragment.refreshViewTheme()
        }
    }

    private fun initAd() {
        // With ads disabled, the slot is hidden and no ad is requested.
        if (isDisableAds) {
            binding.layoutAdsRect.root.visibility = View.GONE
            return
        }
        binding.layoutAdsRect.root.visibility = if (!isPurchased) View.VISIBLE else View.GONE
        obMrecView?.setListener(object : ObAdListener {
            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                // The placeholder preview stays until an ad is actually displayed.
                binding.layoutAdsRect.imvAdPreview.visibility = View.GONE
            }

            override fun currentAds(info: ObAdsInfo?) {}

            override fun noAdsAvaliable() {}

            override fun onClickPlaceHolder() {}

            override fun onAdsClick() {}
        })
        obMrecView?.setObAdGroupId(PositionAdsCheckInfo.getObAdsMRecRecommendId(this@ComicReaderActivity))
        obMrecView?.startRequestAds()
    }

    override fun openTocActivity() {
        val intent = Intent(this@ComicReaderActivity, NovelTocActivity::class.java)
        intent.putExtra("show_all_chapter", showAllChapter)
        intent.putExtra("key_story_id", storyId)
        intent.putExtra("current_position", mSelectedPosition)
        // Request code 777 marks results coming back from the table of contents.
        startActivityForResult(intent, 777)
    }

    private fun getRecommendStory() {
        // Without a signed-in numeric id or a loaded story, no request is made.
        val userId = AppConfig.getInstance()?.userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        val storyId = mViewModel.storyDetailModel.value?.id ?: return
        MemberAPI.apiService
            .getStoryRecommendReader(userId, storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe {
                // Tracked in compositeDisposable, so clearing it also cancels this request.
                compositeDisposable.add(it)
            }
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess {
                    // An empty result changes nothing, and no RECOMMEND entry is added.
                    if (it.data.items.isNotEmpty()) {
                        // The view model gets the full list. The adapter gets it without the
                        // current story and in shuffled order.
                        mViewModel.storyRecommendList.postValue(it.data.items.toMutableList())
                        recommendAdapter.setRecommendNovelData(it.data.items.filter { item ->
                            item.id != mViewModel.storyDetailModel.value?.id?.toInt()
                        }.shuffled().toMutableList())
                        recommendList.add(ReaderRecommendAdapter.ViewType.RECOMMEND)
                        setRecommendList()
                    }
                }
            })
    }

    private fun showToolbar() {
        val set = TransitionSet().apply {
            addTransition(
                Fade(Fade.IN).addTarget(binding.toolbar)
                    .addTarget(binding.layoutChapterBottomBar.root)
                    .addTarget(binding.progressBarContent)
                    .addTarget(binding.layoutProgress)
            )
            duration = 250
        }
        // This must run before the visibility changes below, so that they are captured and faded
        // in over 250 ms.
        TransitionManager.beginDelayedTransition(binding.layoutRoot, set)
        binding.toolbar.visibility = View.VISIBLE
        binding.layoutChapterBottomBar.root.visibility = View.VISIBLE
        binding.progressBarContent.visibility = View.VISIBLE
        // The progress layout shows only when progress is enabled and pages slide horizontally.
        binding.layoutProgress.visibility =
            if (isShowProgress && mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) View.VISIBLE else View.GONE
        // Go-to-top is only worked out for vertical reading outside chat chapters. Otherwise
        // shouldShowGoToTop keeps its previous value.
        if (mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT &&
            mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.VERTICAL
        ) {
            // Go-to-top is offered once the reader is at 98% or more. For example, progress 49 of
            // max 50 gives 0.98, which counts. The max != 0 check keeps a chapter with no length
            // from dividing by zero.
            mProgress?.let { info ->
                shouldShowGoToTop =
                    info.max != 0 &&
                            (info.progress.toFloat() / info.max.toFloat()) >= 0.98F &&
                            binding.toolbar.visibility == View.VISIBLE &&
                            mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
            }
        }
    }

    private fun showToolbarOnly() {
        // Does nothing if the toolbar is already shown. Otherwise it brings back just the toolbar
        // and keeps the bottom bar and progress hidden.
        if (binding.toolbar.visibility == View.GONE) {
            val set = TransitionSet().apply {
                addTransition(
                    Fade(Fade.IN).addTarget(binding.toolbar)
                )
                duration = 250
            }
            TransitionManager.beginDelayedTransition(binding.layoutRoot, set)
            binding.toolbar.visibility = View.VISIBLE
            binding.layoutChapterBottomBar.root.visibility = View.GONE
            binding.progressBarContent.visibility = View.GONE
            binding.layoutProgress.visibility = View.GONE
        }
    }

    private fun hideToolbar() {
        // Does nothing when the toolbar is already hidden, so no fade starts on views that are
        // already gone.
        if (binding.toolbar.visibility == View.VISIBLE) {
            val set = TransitionSet().apply {
                addTransition(
                    Fade(Fade.OUT).addTarget(binding.toolbar)
                        .addTarget(binding.layoutChapterBottomBar.root)
                        .addTarget(binding.progressBarContent)
                        .addTarget(binding.layoutProgress)
                )
                duration = 250
            }
            TransitionManager.beginDelayedTransition(binding.layoutRoot, set)
            binding.toolbar.gone()
            binding.layoutChapterBottomBar.root.gone()
            binding.progressBarContent.gone()
            binding.layoutProgress.gone()
        }
    }

}
