package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.story_detail.StoryDetailStatisticInfoAdapter
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file shows part 6 of the class ComicDetailActivity. This part covers the
// like button refresh, loading the story detail and its rating, and the
// handling of the detail result and its error. Members used here, declared elsewhere:
//   private val mProgressDialog: TransparentProgressDialog
//   val mComicDetailAdapter: ComicDetailAdapter
//   val mChapterID: String
//   val storyId: String
//   private val storyName: String
//   private val shouldNavigateToComment: Boolean
//   private val shouldShowAskReadNewChapterDialog: Boolean
//   val mainScope: CoroutineScope
//   val mViewModel: StoryDetailViewModel
//   private fun setSynopsis()
//   private fun showStoryErrorUI(s: String)
//   private fun showLoading(z: Boolean)
//   private fun setStoryDetail()
//   private fun setStoryDetailModel(model: StoryDetailModel?)
//   private fun fetchWriterDetailAPI(s: String?)
//   private fun fetchAllChapterAPI(s: String)
//   private fun fetchTopChapterAPI(s: String)
//   private fun saveStoryDetail(model: StoryDetailModel?)
//   private fun initStoryDetail(model: StoryDetailModel?)
//   private fun fetchStoryBookmark(s: String)
//   private fun trackAmplitudeViewStoryDetail()
//   private fun openReaderIfChapterExists()
//   private fun checkButtonAddToFavorite()
//   private fun bindTabSection()
class ComicDetailActivity : BaseActivity() {
    lateinit var binding: ActivityComicDetailBinding

    var mStoryDetailModel: StoryDetailModel? = null

    private var userState: StoryUserStateInfo? = null

    /**
     * Swaps the like icon for the current userState, then re-checks the favorite button.
     */
    private fun refreshLikeButton() {
        mainScope.launch {
            Glide
                .with(this@ComicDetailActivity)
                .load(if (userState?.isLike == true) R.drawable.ic_like_circle_activated else R.drawable.ic_like_circle)
                .into(binding.iconLike)
        }

        // Called right away, without waiting for the icon load launched above.
        checkButtonAddToFavorite()
    }

    /**
     * The subscribe result is ignored; the disposable is kept through doOnSubscribe instead.
     */
    @SuppressLint("CheckResult")
    private fun fetchDetailAPI(storyID: String) {
        mProgressDialog.show()

        // Five requests run in parallel and are combined only once all succeed. Any failure goes
        // to onError, except the user-state call, which falls back to an empty StoryUserStateInfo
        // so a missing or failed member lookup still shows the story.
        val observable = Single.zip(
            CatalogV2API.apiService.getInfomationStoryDetail(storyID).subscribeOn(TunwalaiScheduler.ioScheduler()),
            CatalogV2API.getStoryDescription(storyID).subscribeOn(TunwalaiScheduler.ioScheduler()),
            CatalogV2API.apiService.getStoryStatInfo(storyID).subscribeOn(TunwalaiScheduler.ioScheduler()),
            CatalogV2API.apiService.getFavoriteTotal(storyID).subscribeOn(TunwalaiScheduler.ioScheduler()),
            MemberAPI.apiService.getStoryUserStateInfo("TUNWALAI_222", AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(), storyID)
                .onErrorResumeNext(Single.just(ApiResult(data = StoryUserStateInfo())))
                .subscribeOn(TunwalaiScheduler.ioScheduler())
        ) { storyInfomation, aboutInfo, statInfo, favStat, userStateAPI ->
            val storyDetail = StoryDetailModel()
            // A null data here throws inside the zipper, and RxJava delivers that to onError
            // rather than crashing.
            storyDetail.numChapter = statInfo.data?.chapters!!.toInt()
            aboutInfo.segments?.let { storyDetail.segments = it }
            aboutInfo.htmlContent?.let { storyDetail.detail = it }
            storyDetail.storyInformation = storyInfomation.data
            storyDetail.statisics = statInfo.data!!.parseToStatistic()
            // The fallback above always supplies a non-null data, so this holds even when the
            // user-state call failed.
            storyDetail.setFavorite(userStateAPI.data!!.isFavorite)
            storyDetail.setTotalFav(favStat.data!!.value)
            // Runs on the io scheduler; refreshLikeButton reads this field to pick the like icon.
            this.userState = userStateAPI.data

            // comicReaderType 0 means a vertical reader; any other value means horizontal.
            SharePrefUtil.setReaderOrientation(
                this@ComicDetailActivity,
                if (storyDetail.comicReaderType == 0) SlidingPageLayout.ORIENTATION.VERTICAL else SlidingPageLayout.ORIENTATION.HORIZONTAL
            )
            storyDetail
        }

        // The subscription is added to compositeDisposable so it can be disposed along with the
        // activity's other requests.
        observable
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<StoryDetailModel>() {
                override fun onComplete(data: StoryDetailModel) {

                    // Runs on the IO dispatcher, alongside the main-thread steps below rather than
                    // before them.
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadComicDetailOnComplete(storyID)
                    }

                    mProgressDialog.dismiss()

                    mStoryDetailModel = data
                    mViewModel.setStoryDetail(mStoryDetailModel)

                    saveStoryDetail(mStoryDetailModel)

                    setRatingStory(storyID, mStoryDetailModel)

                    setSynopsis()
                    mComicDetailAdapter.actualChapterCount = data.numChapter

                    mViewModel.chapterCountLiveData.value = data.numChapter

                    // A status other than 1 is copied into the offline copy, with 0 when no model
                    // exists. Nothing is saved when no offline copy is stored.
                    if (mStoryDetailModel == null || mStoryDetailModel!!.status != 1) {
                        val prefsComicOfflineContent = PrefsComicOfflineContent()
                        val model = prefsComicOfflineContent.loadStoryDetail(this@ComicDetailActivity, storyId)
                        model?.status = mStoryDetailModel?.status ?: 0
                        model?.let {
                            prefsComicOfflineContent.saveStoryDetail(this@ComicDetailActivity, model)
                        }
                    }

                    fetchWriterDetailAPI(mStoryDetailModel?.writer?.melnevexNumericId)

                    // Fetches every chapter when the new-chapter prompt may be shown; otherwise
                    // only the top chapters.
                    if (shouldShowAskReadNewChapterDialog) {
                        fetchAllChapterAPI(storyID)
                    } else {
                        fetchTopChapterAPI(storyID)
                    }

                    setStoryDetailModel(mStoryDetailModel)

                    binding.textViewToolbarTitle.text = mStoryDetailModel?.subject ?: storyName
                    binding.textViewTitleStory.visibleIsEnd(mStoryDetailModel?.isEnd ?: false)
                    binding.textViewTitleStory.text = mStoryDetailModel?.subject ?: storyName

                    // NoneExclusive hides the whole banner. ExclusiveTunwalai shows the exclusive
                    // layout, and any other type shows lead-time text, using the 15 lead-time
                    // message when the type has no text.
                    mStoryDetailModel?.exclusiveType?.let { exclusiveType ->
                        binding.clExclusive.isVisible = exclusiveType != ExclusiveType.NoneExclusive
                        when (exclusiveType) {
                            ExclusiveType.ExclusiveTunwalai -> {
                                binding.layoutExclusive.root.visible()
                                binding.layoutLeadTime.root.gone()
                            }
                            else -> {
                                binding.layoutLeadTime.textViewSynopsis.text = getString(exclusiveType.txt ?: R.string.lead_time_15_msg_banner)
                                binding.layoutExclusive.root.gone()
                                binding.layoutLeadTime.root.visible()
                            }
                        }

                    }

                    // Leaves before the review, indicator and tab setup, which all need a model.
                    if (mStoryDetailModel == null) {
                        finish()
                        return
                    }

                    // load review
                    mViewModel.getOwnerStoryReview(UserStorage.getMelnevexIdOrNull(), storyID)
                    binding.recyclerViewIndicator.layoutManager = LinearLayoutManager(this@ComicDetailActivity, LinearLayoutManager.HORIZONTAL, false)
                    // Usable width is the list width minus its horizontal padding, e.g. 400 - (16
                    // + 16) = 368 px.
                    binding.recyclerViewIndicator.adapter = StoryDetailStatisticInfoAdapter(mStoryDetailModel, binding.recyclerViewIndicator.width - (binding.recyclerViewIndicator.paddingStart + binding.recyclerViewIndicator.paddingEnd), this@ComicDetailActivity)

                    bindTabSection()
                    setStoryDetail()
                    initStoryDetail(mStoryDetailModel)
                    fetchStoryBookmark(storyID)
                    mViewModel.checkAndNavigateToComment(shouldNavigateToComment, storyID, mChapterID)
                    trackAmplitudeViewStoryDetail()

                    // Runs last, so the reader opens only after the screen is fully bound.
                    openReaderIfChapterExists()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    // Only 404 and 403 change the offline copy: 404 sets its status to 0 and 403
                    // sets it to 2. Other errors leave the copy as it is.
                    if (errorInfo.code == 404 || errorInfo.code == 403) {
                        val prefsComicOfflineContent = PrefsComicOfflineContent()
                        val model = prefsComicOfflineContent.loadStoryDetail(this@ComicDetailActivity, storyId)
                        model?.status = if (errorInfo.code == 404) 0 else 2
                        model?.let {
                            prefsComicOfflineContent.saveStoryDetail(this@ComicDetailActivity, model)
                        }
                    }

                    // 404 and 403 get local messages; any other code shows the server's message.
                    val errorMessage = when (errorInfo.code) {
                        404 -> getString(R.string.error_comic_not_found)
                        403 -> getString(R.string.error_comic_already_hidden_or_deleted)
                        else -> errorInfo.errorMessage
                    }
                    showStoryErrorUI(errorMessage)
                }
            })
    }

    /**
     * Loads the front rating for the story and passes the model to its observer.
     */
    private fun setRatingStory(
        storyID: String,
        mStoryDetailModel: StoryDetailModel?
    ) {
        // Without a model there is nothing to attach a rating to, so no request is made.
        if (mStoryDetailModel == null)
            return
        CatalogV2API.apiService.getRatingInfront(storyID)
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(setRatingStoryObserver(mStoryDetailModel, this))
    }


}
