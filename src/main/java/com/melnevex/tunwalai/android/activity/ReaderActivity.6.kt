package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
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
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout

open class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface, SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {

    private var isOrientaionMode: Boolean = false

    private var mProgress: ReadedInfo? = null
    private var mSelectedPosition: Int = 0

    private val recommendList = mutableListOf<ReaderRecommendAdapter.ViewType>()
    private var obMrecView: ObMRECView? = null
    private var shouldShowGoToTop: Boolean = false

    private var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null

    private var isAutoPurchaseOn: Boolean? = null

    fun checkContentEvent() {
        val currentFragment =
            slidingPageAdapter?.getFragmentByPosition(currentPosition = binding.slidingPageLayout.getCurrentPosition())

        (currentFragment as? NovelReaderInterface)?.getContentState { contentState ->
            when (contentState) {
                is State.Success -> {
                    binding.buttonBack.visibility = View.GONE
                    binding.iconMore.visibility = View.VISIBLE
                    binding.layoutChapterBottomBar.clAdjust.visibility = View.VISIBLE
                    binding.iconAutoPurchase.visibility = View.VISIBLE

                    // While the auto-purchase setting is still null, the check mark is left as it
                    // was.
                    isAutoPurchaseOn?.also { isCheck ->
                        binding.iconChecked.visibility = if (isCheck) View.VISIBLE else View.GONE
                    }

                    // Only chat and tap-style fragments put the reader in this mode on a
                    // successful load.
                    isOrientaionMode = currentFragment is ChatReaderFragment || currentFragment is NovelTapReaderFragment
                    binding.layoutChapterBottomBar.root.visibility = View.GONE
                    binding.iconAddToLib.visibility = View.VISIBLE
                    binding.toolbar.visibility = View.GONE
                }
                is State.Error -> {
                    binding.layoutChapterBottomBar.clAdjust.visibility = View.GONE
                    isOrientaionMode = true
                    binding.iconAutoPurchase.visibility = View.GONE
                    binding.iconAddToLib.visibility = View.GONE
                    binding.iconChecked.visibility = View.GONE
                    // Only a schedule-post error hides the more menu; every other error keeps it
                    // reachable.
                    binding.iconMore.visibility =
                        if (contentState.exception is TunwalaiReaderSchedulePostException) View.GONE else View.VISIBLE
                    // Ends any running toolbar fade on the root first, so the visibility changes
                    // below take effect at once rather than being animated.
                    TransitionManager.endTransitions(binding.layoutRoot)
                    binding.toolbar.visibility = View.VISIBLE
                    binding.layoutChapterBottomBar.root.visibility = View.VISIBLE
                    binding.buttonBack.visibility = View.GONE
                }
                else -> {
                    binding.toolbar.visibility = View.VISIBLE
                    binding.iconMore.visibility = View.VISIBLE
                    binding.layoutChapterBottomBar.root.visibility = View.GONE
                    binding.buttonBack.visibility = View.GONE
                }
            }
        }
    }

    fun refreshViewTheme() {
        var currentPosition = binding.slidingPageLayout.getCurrentPosition()
        // A negative position becomes 0 and one past the adapter end becomes the last index; with
        // itemCount 5, position 7 becomes 4.
        if (currentPosition < 0) {
            currentPosition = 0
        } else if (currentPosition > slidingPageAdapter?.itemCount ?: 0) {
            currentPosition =
                (slidingPageAdapter?.itemCount ?: 0) - 1
        }
        //Above
        if (currentPosition - 1 >= 0) {
            checkRefreshFragment(slidingPageAdapter?.getFragmentByPosition(currentPosition = currentPosition - 1))
        }
        //Center
        mViewModel.lastPosition.onNext(mViewModel.currentPosition.value ?: -1)
        mViewModel.lastState = mViewModel.currentState

        checkRefreshFragment(slidingPageAdapter?.getFragmentByPosition(currentPosition = currentPosition))

        //Below
        if (currentPosition + 1 <= slidingPageAdapter?.itemCount ?: 0) {
            checkRefreshFragment(slidingPageAdapter?.getFragmentByPosition(currentPosition = currentPosition + 1))
        }
    }

    /**
     * Null fragments and fragments that don't implement NovelReaderInterface are skipped.
     */
    private fun checkRefreshFragment(fragment: Fragment?) {
        if (fragment is NovelReaderInterface) {
            (fragment as NovelReaderInterface).refreshViewTheme()
        }
    }

    private fun initAd() {
        // Disabled ads hide the block entirely; otherwise it is hidden only for purchased content.
        if (isDisableAds) {
            binding.layoutAdsRect.root.visibility = View.GONE
        } else {
            binding.layoutAdsRect.root.visibility = if (isPurchased) View.GONE else View.VISIBLE

            // The listener is attached before the group id is set and the request starts, so
            // callbacks from this first request reach it.
            obMrecView?.setListener(object : ObAdListener {
                override fun currentAds(info: ObAdsInfo?) {
                }

                override fun noAdsAvaliable() {
                }

                override fun onAdsClick() {
                }

                override fun onAdsDisplay(
                    groupInfo: ObAdsGroupInfo,
                    selectAdUnit: ObAdGroupUnitInfo
                ) {
                    // The preview placeholder is hidden once a real ad is displayed.
                    binding.layoutAdsRect.imvAdPreview.visibility = View.GONE
                }

                override fun onClickPlaceHolder() {
                }
            })

            obMrecView?.setObAdGroupId(PositionAdsCheckInfo.getObAdsMRecRecommendId(this))

            obMrecView?.startRequestAds()
        }
    }

    override fun openTocActivity() {
        val intent = Intent(this, NovelTocActivity::class.java)
        intent.putExtra("show_all_chapter", showAllChapter)
        intent.putExtra("key_story_id", storyId)
        intent.putExtra("current_position", mSelectedPosition)
        // Request code 777 marks this table-of-contents result in onActivityResult.
        startActivityForResult(intent, 777)
    }

    private fun getRecommendStory() {
        // Without a signed-in numeric id or a loaded story, no request is made.
        val melnevexNumericId = AppConfig.getInstance()?.getUserInfoModel()?.authorizeModel?.melnevexNumericId ?: return
        val storyId = mViewModel.storyDetailModel.value?.id ?: return
        MemberAPI.apiService.getStoryRecommendReader(
            melnevexNumericId = melnevexNumericId,
            storyId = storyId
        ).subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { d -> compositeDisposable.add(d) }
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess {
                    // An empty reply leaves the recommend section out.
                    if (it.data.items.isNotEmpty()) {
                        // The full list is posted here, including the story being read; only the
                        // adapter copy below is filtered and shuffled.
                        mViewModel.storyRecommendList.postValue(it.data.items.toMutableList())
                        // Leave out the story that is currently being read
                        recommendAdapter.setRecommendNovelData(it.data.items.filter { model ->
                            (mViewModel.storyDetailModel.value?.id?.let { it1 ->
                                (model.id != it1.toInt())
                            } ?: true)
                        }.shuffled().toMutableList())
                        // The RECOMMEND row is appended each time a non-empty result arrives.
                        recommendList.add(ReaderRecommendAdapter.ViewType.RECOMMEND)
                        setRecommendList()
                    }
                }
            })
    }

    private fun showToolbar() {
        TransitionSet().apply {
            addTransition(
                Fade(Fade.IN).addTarget(binding.toolbar).addTarget(
                    binding.layoutChapterBottomBar.root
                ).addTarget(
                    binding.progressBarContent
                )
            )
            duration = 250
            TransitionManager.beginDelayedTransition(binding.layoutRoot, this)
            binding.toolbar.visibility = View.VISIBLE
            binding.layoutChapterBottomBar.root.visibility = View.VISIBLE
            binding.progressBarContent.visibility = View.VISIBLE
        }

        // The go-to-top flag is recomputed only in vertical, non-chat mode; otherwise it keeps its
        // last value.
        if (
            mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
            && mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.VERTICAL
        ) {
            mProgress?.let {
                // A max of 0 gives false here rather than a float division by zero; progress 98 of
                // max 100 gives 0.98 and shows go-to-top.
                shouldShowGoToTop = it.max != 0 &&
                        (it.progress.toFloat() / it.max >= 0.98f
                                && binding.toolbar.visibility == View.VISIBLE
                                && mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT)
            }
        }
    }

    /**
     * Runs only while the toolbar is hidden; the bottom bar and progress bar are not fade targets
     * here, so they disappear without animation.
     */
    private fun showToolbarOnly() {
        if (binding.toolbar.visibility == View.GONE) {
            TransitionSet().apply {
                addTransition(Fade(Fade.IN).addTarget(binding.toolbar))
                duration = 250
                TransitionManager.beginDelayedTransition(binding.layoutRoot, this)
                binding.toolbar.visibility = View.VISIBLE
                binding.layoutChapterBottomBar.root.visibility = View.GONE
                binding.progressBarContent.visibility = View.GONE
            }
        }
    }

    private fun hideToolbar() {
        // Runs only while the toolbar is visible, fading it together with the bottom bar and the
        // progress bar.
        if (binding.toolbar.visibility == View.VISIBLE) {
            TransitionSet().apply {
                addTransition(
                    Fade(Fade.OUT).addTarget(binding.toolbar).addTarget(
                        binding.layoutChapterBottomBar.root
                    ).addTarget(
                        binding.progressBarContent
                    )
                )
                duration = 250
                TransitionManager.beginDelayedTransition(binding.layoutRoot, this)
                binding.toolbar.gone()
                binding.layoutChapterBottomBar.root.gone()
                binding.progressBarContent.gone()
            }
        }
    }

    fun sendCommentToServer(comment: String) {
        ProgressLoadingDialog.show(supportFragmentManager)
        (UserStorage.melnevexId ?: return).also { melnevexId ->
            (this.chapterId ?: return).also { chapterId ->
                (UserStorage.displayName ?: return).also { displayName ->
                    UserAPI.apiService.submitChapterComment(
                        melnevexId,
                        chapterId,
                        SubmitCommentRequestBody(displayName, comment)
                    ).doOnSubscribe { d -> compositeDisposable.add(d) }
                        .subscribeWithResult {
                            // The reply can arrive after the activity has closed, and a dialog
                            // must not be shown on a finishing or destroyed activity.
                            if (isDestroyed || isFinishing) {
                                return@subscribeWithResult
                            }
                            ProgressLoadingDialog.dismiss(supportFragmentManager)

                            if (it.isSuccess) {
                                AlertDialog.Builder(this)
                                    .setTitle("แสดงความคิดเห็นเรียบร้อยแล้ว")
                                    .setPositiveButton("ตกลง") { dialog, _ -> dialog.dismiss() }
                                    .show()

                                // The count is raised locally after a successful post, with null
                                // taken as 0.
                                mViewModel.commentsCount.value =
                                    (mViewModel.commentsCount.value ?: 0L) + 1
                            }
                        }
                }
            }
        }
    }
}
