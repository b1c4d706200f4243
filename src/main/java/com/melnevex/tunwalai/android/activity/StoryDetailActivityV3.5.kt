package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

// Holds the confirm-edit-review dialog, adding the story to the library, chapter sorting and filtering,
// the read-before-review dialog, activity results, start/resume/destroy handling, the VIP check,
// the cache folder lookup, the story error screen and the loading state.
// Members used here but declared elsewhere in the class:
//   private val mProgressDialog: TransparentProgressDialog
//   internal val mStoryDetailAdapter: StoryDetailAdapterV3
//   internal val storyId: String
//   internal val mainScope: CoroutineScope
//   internal val mViewModel: StoryDetailViewModel
//   internal val userInfoModel: UserInfoModel
//   private fun fetchPinto()
//   internal fun fetchChapterPurchaseAPI(s: String, function: (() -> Unit)? = null)
//   private fun fetchBuyPackageSet()
//   internal fun checkMenuItem()
//   internal fun showTranslucentLoading(z: Boolean)
//   internal fun setReadList(model: UserInfoModel, s: String)
//   private fun alertDialogFav(i: Int)
//   private fun checkButtonAddToFavorite()
//   private fun showDialogReviewEBook(model: ReviewInfoResponseModel)
class StoryDetailActivityV3 : BaseActivity() {

    companion object {
        const val REQUEST_LOGIN_BUY_PACK: Int = 8
        private const val REQUEST_CHECK_VIP = 274
        private const val REQUEST_BUY_STORY = 3232
    }

    internal lateinit var binding: ActivityStoryDetail5Binding

    private var isEditMode = false
    private var mCurrentPosition: Int = 0

    internal var mStoryDetailModel: StoryDetailModel? = null

    private var listAllChapter: List<ChapterModel> = emptyList()

    private var showAllContent: Boolean = false
    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State) {
            // The header is hidden completely when collapsed and fully opaque in any other state.
            binding.viewStoryDetailHeader.root.alpha = if (state === AppBarStateChangeListener.State.COLLAPSED) 0f else 1f
            binding.buttonAddToFavorite.isVisible = false
            binding.buttonFreeForStoreReview.isVisible = false
            binding.buttonContinueRead.isVisible = false
            binding.buttonAddReadingList.isVisible = false
            binding.ivShareAuthor.isVisible = state === AppBarStateChangeListener.State.COLLAPSED
            binding.buyPackBtn.isVisible = state === AppBarStateChangeListener.State.COLLAPSED
            // Must come after the collapsed rule above: VIP users never see the buy-pack button,
            // whatever the app bar state.
            if (AppConfig.getInstance().isVIP) {
                binding.buyPackBtn.isVisible = false
            }
            binding.ivSetting.isVisible = state === AppBarStateChangeListener.State.COLLAPSED
            binding.ivStoryDetail.isVisible = state === AppBarStateChangeListener.State.COLLAPSED
            // Pull-to-refresh is enabled only when fully expanded, so it does not start while the
            // app bar is part-way scrolled.
            appBarLayout?.let {
                binding.swipeRefreshLayout.isEnabled = state === AppBarStateChangeListener.State.EXPANDED
            }
        }
    }

    internal fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        val confirmDialog = ConfirmOptionBottomSheet.newInstance(
                getString(R.string.text_dialog_edit_review_title),
                getString(R.string.text_dialog_edit_review_description),
                getString(R.string.confirm),
                getString(R.string.text_not_now),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        showDialogReviewEBook(myReview)
                    }
                },
                null
        )

        confirmDialog.show(supportFragmentManager)
    }

    private fun fetchAddToLib(storyId: String) {
        MemberAPI.apiService
                .getStoryUserStateInfo(
                        "TUNWALAI_222",
                        AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId.toString(),
                        storyId
                )
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<StoryUserStateInfo>>() {
                    override fun onComplete(result: ApiResult<StoryUserStateInfo>) {
                        mStoryDetailModel?.isFavorite = result.getData().isFavorite
                        // A non-numeric story id skips the prompt. The prompt is shown only when
                        // the favorite flag is false or null.
                        val bookId: Int? = storyId.toIntOrNull()
                        if (bookId != null) {
                            if (result.getData().isFavorite != true) {
                                alertDialogFav(bookId)
                            }
                        }
                        checkButtonAddToFavorite()
                    }

                    // On failure only the loading state is cleared; the cached favorite flag is
                    // left as it was.
                    override fun onError(errorInfo: ErrorInfo) {
                        showLoading(false)
                    }
                })
    }

    private fun rearrangeChapterWithMode() {
        // Unless all content is shown, chapters whose download status is idle are left out before
        // sorting and windowing.
        val allChapters: List<ChapterModel> = if (!showAllContent) {
            listAllChapter.filter {
                it.statusDownloadContent != ChapterModel.STATUS_IDLE
            }
        } else {
            listAllChapter
        }

        // With no sort mode chosen, the default is Latest, capped at 50 when the story has more
        // than 50 chapters. With 80 chapters this shows the newest 50; with 30 it shows all 30.
        val mode = mViewModel.sortModeLiveData.value
                ?: ListChaptersModel.SortMode.Latest(if ((mStoryDetailModel?.numChapter
                        ?: 0) > 50) 50 else null)
        val sizeChapters = if (allChapters.isNotEmpty()) {
            when (mode) {
                is ListChaptersModel.SortMode.Latest -> {
                    // Reversed first so that take() keeps the newest chapters; a null length keeps
                    // them all.
                    mode.length?.let { allChapters.reversed().take(it) } ?: allChapters.reversed()
                }
                is ListChaptersModel.SortMode.Group -> {
                    // A group window is clipped to the list. With 120 chapters, start 100 and
                    // length 50 give indices 100 to 119 (20 chapters), and start 130 gives an
                    // empty list.
                    if (mode.start + mode.length <= allChapters.size) {
                        allChapters.subList(mode.start, mode.start + mode.length)
                    } else {
                        if (mode.start > allChapters.size) {
                            emptyList()
                        } else {
                            allChapters.subList(mode.start, allChapters.size)
                        }
                    }
                }
                else -> allChapters
            }
        } else emptyList()

        // Runs in the lifecycle scope, so these view updates are dropped if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.layoutChapterHeader.buttonStoryFilter.text = mode.description
            mStoryDetailModel?.let { model ->
                binding.layoutChapterHeader.textViewSortCount.text = "ตอนทั้งหมด (${model.numChapter})"
            }
            mStoryDetailAdapter.updateChapterFilter(mode.description)
            mStoryDetailAdapter.setChapterData(sizeChapters, mode)
        }
    }

    private fun showDialogReadBeforeReview() {
        val sure = ErrorBottomSheetDialogFragment.newInstance(
                null,
                getString(R.string.text_read_before_review_description)
        )

        sure.show(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_BUY_STORY -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getIntExtra("comment_count", 0)
                }
            }

            REQUEST_CHECK_VIP -> {
                if (resultCode == Activity.RESULT_OK) {
                    doOnMelnevexIdIsPresent {
                        this.showTranslucentLoading(true)
                        UserAPI.apiService
                                .checkVIP(it)
                                .retry(3L)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWithResult {
                                    showTranslucentLoading(false)
                                }
                    }
                }
            }

            REQUEST_LOGIN_BUY_PACK -> {
                if (resultCode == Activity.RESULT_OK) {
                    // After a login, the data that depends on the user is fetched again.
                    this.fetchPinto()
                    this.fetchChapterPurchaseAPI(storyId)
                    this.fetchBuyPackageSet()
                    fetchAddToLib(storyId = storyId)
                    val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id  ?: ""
                    // The last-read chapter becomes a bookmark only when both it and the story id
                    // parse as integers.
                    UserPref.getLastRead(this, userId, storyId)?.let {
                        val storyId = storyId.toIntOrNull()
                        val chapterId = it.toIntOrNull()
                        if (chapterId != null) {
                            if (storyId != null) {
                                mViewModel.emitStoryBookmark(StoryBookmarkModel(chapterId, storyId))
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // An IllegalStateException from these two calls is swallowed so that the scroll restore
        // below still runs.
        try {
            setReadList(userInfoModel, storyId)
            // The per-story cache folder is cleared on every start.
            getFolder()?.deleteRecursively()
        } catch (ignore: IllegalStateException) {
        }
        binding.recyclerView.scrollTo(0, mCurrentPosition)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        val storyID = this.intent?.getStringExtra("STORY_ID_KEY")
        File(filesDir, "$storyID.ob").delete()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        checkMenuItem()
        checkVip()
    }

    override fun onBackPressed() {
        // Back leaves edit mode first; only a second press closes the screen.
        if (isEditMode) {
            isEditMode = false
            mStoryDetailAdapter.enableEditMode(isEditMode)
        } else {
            super.onBackPressed()
        }
    }

    private fun checkVip() {
        mainScope.launch {
            // Ads are treated as enabled when there is no user info.
            val isVIP = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
            val positionAdsCheckInfo =
                    PositionAdsCheckInfo.isEnableObAdsChapterListPosition(this@StoryDetailActivityV3)
            mStoryDetailAdapter.setVip(isVIP, positionAdsCheckInfo)
        }
    }

    private fun getFolder(): File? {
        return try {
            // Returns null instead of throwing if the File cannot be built.
            File(cacheDir, storyId)
        } catch (ex: NullPointerException) {
            null
        }
    }

    private fun showStoryErrorUI(message: String) {
        binding.storyNotFoundContainer.root.visible()
        showLoading(false)
        binding.buttonStartRead.gone()
        binding.storyNotFoundContainer.textViewErrorMessage.text = message
        binding.storyNotFoundContainer.imageViewBack.setOnClickListener {
            finish()
        }
        // The app bar is disabled while the error screen is shown.
        binding.appBar.setEnabled(false)
    }

    private fun showLoading(show: Boolean) {
        // Once the activity is finishing or destroyed, the dialog and views are left alone.
        if (isFinishing || isDestroyed) {
            return
        }
        // While the pull-to-refresh spinner is already showing, the progress dialog is not shown
        // on top of it. Hiding still dismisses both.
        if (show && binding.swipeRefreshLayout.isRefreshing) {
            return
        }
        if (show) {
            mProgressDialog.show()
        } else {
            mProgressDialog.dismiss()
            // Applies the same rule as the app bar listener: pull-to-refresh works only while the
            // app bar is fully expanded.
            binding.swipeRefreshLayout.setEnabled(appBarStateListener.getState() === AppBarStateChangeListener.State.EXPANDED)
            binding.swipeRefreshLayout.setRefreshing(false)
        }
    }
}
