package com.melnevex.tunwalai.android.activity

import android.content.Intent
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
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

// This excerpt of ComicDetailActivity holds the chapter sorting and filtering, the
// add-to-library and favourite checks, the review dialogs, activity result handling,
// the lifecycle callbacks, and the VIP and loading state. The members it relies on
// are declared in the other excerpts:
//   private val mProgressDialog: TransparentProgressDialog
//   val mComicDetailAdapter: ComicDetailAdapter
//   val storyId: String
//   val mainScope: CoroutineScope
//   val mViewModel: StoryDetailViewModel
//   val userInfoModel: UserInfoModel
//   private fun fetchDefaultService()
//   fun checkMenuItem()
//   fun showTranslucentLoading(z: Boolean)
//   fun setReadList(model: UserInfoModel, s: String)
//   private fun alertDialogFav(i: Int)
//   private fun checkButtonAddToFavorite()
//   private fun showDialogReviewEBook(model: ReviewInfoResponseModel)
class ComicDetailActivity : BaseActivity() {

    lateinit var binding: ActivityComicDetailBinding

    private var mCurrentPosition: Int = 0
    private var isEditMode = false
    private var showAllContent = false
    private var listAllChapter: List<ChapterModel> = emptyList()
    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
            // Pull-to-refresh is active only while the app bar is fully expanded.
            binding.swipeRefreshLayout.isEnabled = state == AppBarStateChangeListener.State.EXPANDED
        }
    }

    companion object {
        private const val REQUEST_VIP_CHECK = 274
        private const val REQUEST_ADD_LIBRARY = 8
        private const val REQUEST_PAYMENT = 3232
    }

    var mStoryDetailModel: StoryDetailModel? = null

    fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        ConfirmOptionBottomSheet.newInstance(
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
        ).show(supportFragmentManager)
    }

    private fun rearrangeChapterWithMode(
    ) {
        // Unless showAllContent is set, chapters whose download status is STATUS_IDLE are dropped
        // before sorting.
        val filterListChapterByShowAllContent =
            if (showAllContent) listAllChapter else listAllChapter.filter { it.statusDownloadContent != ChapterModel.STATUS_IDLE }
        // With no chosen mode, default to Latest. Stories with more than 50 chapters cap it at 50,
        // so 120 chapters show the newest 50; 50 or fewer leave the length null and show them all.
        val mode =
            mViewModel.sortModeLiveData.value ?: ListChaptersModel.SortMode.Latest(
                length = if ((mStoryDetailModel?.numChapter
                        ?: 0) > 50
                ) 50 else null
            )

        val listChapterModel = when {
            filterListChapterByShowAllContent.isEmpty() -> {
                emptyList()
            }

            mode is ListChaptersModel.SortMode.Latest -> {
                // Latest reverses the list so the newest chapter comes first, then takes the
                // length if one is set.
                mode.length?.let { filterListChapterByShowAllContent.reversed().take(it) }
                    ?: kotlin.run { filterListChapterByShowAllContent.reversed() }
            }

            // A Group is a window of length items starting at start, clamped to the list. With
            // size 30, start 20 and length 50 it gives items 20 to 29. A start past the end gives
            // an empty list, and a start equal to the size yields an empty subList.
            mode is ListChaptersModel.SortMode.Group -> {
                val toIndex = mode.start + mode.length

                if (toIndex <= filterListChapterByShowAllContent.size){
                    filterListChapterByShowAllContent.subList(mode.start , toIndex)
                } else if (mode.start > filterListChapterByShowAllContent.size){
                    emptyList()
                } else {
                    filterListChapterByShowAllContent.subList(mode.start , filterListChapterByShowAllContent.size)
                }
            }

            else -> {
                filterListChapterByShowAllContent
            }
        }

        // The view updates run on the main thread through lifecycleScope, so they are dropped once
        // the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.layoutChapterHeader.buttonStoryFilter.text = mode.description
            mStoryDetailModel?.let {
                binding.layoutChapterHeader.textViewSortCount.text =
                    "ตอนทั้งหมด (${it.numChapter})"
            }
            mComicDetailAdapter.updateChapterFilter(selectedSummitFilter = mode.description)
            mComicDetailAdapter.setChapterData(
                listChapterModel, mode
            )
        }
    }

    private fun fetchAddToLib(storyId: String) {
        MemberAPI.apiService
            .getStoryUserStateInfo(
                appVersion = "TUNWALAI_222",
                melnevexId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                storyId = storyId
            )
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<StoryUserStateInfo>>() {
                // The favourite flag is stored before the prompt. The add-to-favourite dialog only
                // appears when the story is not yet a favourite and storyId parses as an Int.
                override fun onComplete(result: ApiResult<StoryUserStateInfo>) {
                    mStoryDetailModel?.favorite = result.data.isFavorite
                    storyId.toIntOrNull()?.let {
                        if (!result.data.isFavorite) {
                            alertDialogFav(it)
                        }
                    }
                    checkButtonAddToFavorite()
                }

                // Errors only clear the loading state; the favourite flag is left as it was.
                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(isLoading = false)
                }
            })
    }

    private fun showDialogReadBeforeReview() {
        val fragment = ErrorBottomSheetDialogFragment.newInstance(
            null, getString(R.string.text_read_before_review_description)
        )
        fragment.show(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ADD_LIBRARY -> {
                if (resultCode == RESULT_OK) {
                    fetchDefaultService()
                    fetchAddToLib(storyId = storyId)

                    // With no profile, an empty profile id is used for the last-read lookup.
                    val profileId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""

                    val lastRead = UserPref.getLastRead(this, profileId, storyId)
                    // A bookmark is emitted only when both the saved last-read value and storyId
                    // parse as Ints.
                    lastRead?.toIntOrNull()?.let { chapterId ->
                        val chapterOrder = storyId.toIntOrNull()
                        chapterOrder?.let {
                            val storyBookmarkModel = StoryBookmarkModel(chapterId, chapterOrder)
                            mViewModel.emitStoryBookmark(storyBookmarkModel)
                        }
                    }
                }
            }

            REQUEST_VIP_CHECK -> {
                if (resultCode == RESULT_OK) {
                    doOnMelnevexIdIsPresent { melnevexId ->
                        showTranslucentLoading(true)
                        // retry(3) resubscribes up to three times on error, so the VIP check makes
                        // at most four requests. The translucent loading shown before it is hidden
                        // in the result callback.
                        val observable = UserAPI.apiService
                            .checkVIP(melnevexId)
                            .retry(3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        observable.subscribeWithResult {
                            showTranslucentLoading(false)
                            checkVip()
                        }
                    }
                }
            }

            REQUEST_PAYMENT -> {
                if (resultCode == RESULT_OK) {
                    val commentCount = data?.getIntExtra("comment_count", 0)
                    commentCount?.let {
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // An IllegalStateException from either call is swallowed so onStart still finishes. If
        // setReadList throws, the cache folder is not deleted.
        try {
            setReadList(userInfoModel, storyId)
            getFolder()?.deleteRecursively()
        } catch (e: IllegalStateException) {
        }

        // Restores the scroll offset held in mCurrentPosition.
        binding.recyclerView.scrollTo(0, mCurrentPosition)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        val storyId = intent?.getStringExtra("STORY_ID_KEY")
        // Removes this story's .ob file from filesDir, named from the STORY_ID_KEY extra.
        File(filesDir, "${storyId}.ob").delete()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        checkMenuItem()
        checkVip()
    }

    override fun onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (isEditMode) {
            isEditMode = false
            mComicDetailAdapter.enableEditMode(isEditMode)
        } else super.onBackPressed()
    }

    private fun checkVip() {
        mainScope.launch {
            // The adapter's first argument is the user's isDisableAds flag, false when there is no
            // user.
            val enableAds = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
            val enableObAdChapterList =
                PositionAdsCheckInfo.isEnableObAdsChapterListPosition(this@ComicDetailActivity)
            mComicDetailAdapter.setVip(enableAds, enableObAdChapterList)
        }
    }


    /**
     * Cache folder for this story, named by storyId under cacheDir.
     */
    private fun getFolder(): File? {
        var file: File? = null
        try {
            file = File(cacheDir, storyId)
        } catch (e: NullPointerException) {
        }

        return file
    }

    private fun showStoryErrorUI(message: String?) {
        binding.storyNotFoundContainer.root.visible()
        showLoading(false)

        binding.buttonStartRead.gone()
        binding.storyNotFoundContainer.textViewErrorMessage.text = message
        binding.storyNotFoundContainer.imageViewBack.setOnClickListener { finish() }
        // The app bar is disabled and back simply finishes, since there is no story to show.
        binding.appBar.isEnabled = false
    }

    private fun showLoading(isLoading: Boolean) {
        // No dialog work once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return

        // The progress dialog is not shown while the pull-to-refresh spinner already indicates
        // loading.
        if (isLoading && binding.swipeRefreshLayout.isRefreshing) return

        if (isLoading) {
            mProgressDialog.show()
        } else {
            mProgressDialog.dismiss()
            // When loading ends, pull-to-refresh is re-enabled only if the app bar is expanded,
            // matching the rule in appBarStateListener.
            binding.swipeRefreshLayout.isEnabled =
                appBarStateListener.state == AppBarStateChangeListener.State.EXPANDED
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

}
