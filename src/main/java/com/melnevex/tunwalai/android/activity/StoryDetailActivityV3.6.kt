package com.melnevex.tunwalai.android.activity

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.story_detail.StoryDetailStatisticInfoAdapter
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryDetailActivityV3 : BaseActivity() {

    lateinit var binding: ActivityStoryDetail5Binding

    var mStoryDetailModel: StoryDetailModel? = null

    private var userState: StoryUserStateInfo? = null

    private fun refreshLikeButton() {
        // The icon load is launched in mainScope and not awaited, so the favorite check below does
        // not wait for the image.
        mainScope.launch {
            Glide.with(this@StoryDetailActivityV3)
                .load(if (userState?.isLike == true) R.drawable.ic_like_circle_activated else R.drawable.ic_like_circle)
                .into(binding.iconLike)
        }
        checkButtonAddToFavorite()
    }

    private fun fetchDetailAPI(storyId: String) {
        mProgressDialog.show()
        val storyInfomationAPI = CatalogV2API.apiService.getInfomationStoryDetail(storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        val storyDescriptionAPI = CatalogV2API.getStoryDescription(storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        val statAPI = CatalogV2API.apiService.getStoryStatInfo(storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        val favTotalAPI = CatalogV2API.apiService.getFavoriteTotal(storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        val userStateAPI = MemberAPI.apiService
            .getStoryUserStateInfo(
                xApiKey = "YOUR_API_KEY",
                melnevexNumericId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                storyId = storyId
            )
            .onErrorResumeNext(Single.just(ApiResult(data = StoryUserStateInfo())))
            .subscribeOn(TunwalaiScheduler.ioScheduler())

        // The zip emits only after all five calls succeed. An error from any of the first four
        // cancels the rest and goes to onError.
        Single.zip(storyInfomationAPI,
            storyDescriptionAPI,
            statAPI,
            favTotalAPI,
            userStateAPI,
            { storyInfoApiResult, storyDescriptionApiResult, statInfoApiResult, storyFavoriteTotalApiResult, userStateApiResult ->
                StoryDetailModel().apply {
                    // The chapter count comes from the stat response, not the description
                    // response.
                    numChapter = statInfoApiResult.data.chapters.toInt()

                    // A null segments or htmlContent leaves the model's default value in place.
                    storyDescriptionApiResult.segments?.let {
                        segments = it
                    }

                    storyDescriptionApiResult.htmlContent?.let {
                        detail = it
                    }

                    storyInformation = storyInfoApiResult.data

                    statisics = statInfoApiResult.data.parseToStatistic()

                    favorite = userStateApiResult.data.isFavorite
                    totalFav = storyFavoriteTotalApiResult.data.value


                    // This is stored as a side effect while the model is built, so userState is
                    // already set when onComplete runs.
                    this@StoryDetailActivityV3.userState = userStateApiResult.data
                }
            })
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<StoryDetailModel>() {
                override fun onComplete(data: StoryDetailModel) {
                    // This is launched on IO and not awaited, so it runs alongside the UI updates
                    // below.
                    lifecycleScope.launch(Dispatchers.IO) {
                        fetchDetailCompleteTask(storyId)
                    }
                    mProgressDialog.dismiss()
                    mStoryDetailModel = data
                    mViewModel.setStoryDetail(mStoryDetailModel)
                    saveStoryDetail(mStoryDetailModel)
                    setRatingStory(storyId, mStoryDetailModel)
                    setSynopsis()
                    mStoryDetailAdapter.setActualChapterCount(data.numChapter)
                    mViewModel.chapterCountLiveData.value = data.numChapter
                    // When the status is not 1, the cached offline copy takes the fresh status,
                    // with null becoming 0. Nothing is saved if no local copy exists.
                    if (mStoryDetailModel?.status != 1) {
                        val helper = PrefsOfflineContent()
                        val localStoryDetail =
                            helper.loadStoryDetail(this@StoryDetailActivityV3, this@StoryDetailActivityV3.storyId)
                        localStoryDetail?.status = mStoryDetailModel?.status ?: 0
                        localStoryDetail?.let { it1 ->
                            helper.saveStoryDetail(
                                this@StoryDetailActivityV3,
                                it1
                            )
                        }
                    }

                    fetchWriterDetailAPI(mStoryDetailModel?.writer?.melnevexNumericId)
                    // The full chapter list is loaded only when the new-chapter prompt may be
                    // shown. Otherwise only the top chapters are loaded.
                    if (shouldShowAskReadNewChapterDialog) {
                        fetchAllChapterAPI(storyId)
                    } else {
                        fetchTopChapterAPI(storyId)
                    }

                    setStoryDetailModel(mStoryDetailModel)

                    // If the model has no subject, the title falls back to the story name the
                    // screen already has.
                    binding.textViewToolbarTitle.text =
                        mStoryDetailModel?.subject ?: storyName
                    binding.textViewTitleStory.visibleIsEnd(mStoryDetailModel?.isEnd ?: false)
                    binding.textViewTitleStory.text = mStoryDetailModel?.subject ?: storyName

                    // A null exclusiveType leaves the banner visibility as it was. NoneExclusive
                    // hides the whole container.
                    mStoryDetailModel?.let { model ->
                        model.exclusiveType?.let { exclusiveType ->
                            binding.clExclusive.isVisible =
                                exclusiveType != ExclusiveType.NoneExclusive
                            when (exclusiveType) {
                                ExclusiveType.ExclusiveTunwalai -> {
                                    binding.layoutExclusive.root.visible()
                                    binding.layoutLeadTime.root.gone()
                                }
                                else -> {
                                    // The type's own text is used when set, and the 15 lead-time
                                    // message otherwise.
                                    binding.layoutLeadTime.textViewSynopsis.text =
                                        getString(exclusiveType.txt ?: R.string.lead_time_15_msg_banner)

                                    binding.layoutExclusive.root.gone()
                                    binding.layoutLeadTime.root.visible()
                                }
                            }
                        }
                    }

                    if (mStoryDetailModel == null) {
                        finish()
                    } else {
                        mViewModel.getOwnerStoryReview(UserStorage.getMelnevexIdOrNull(), storyId)
                        binding.recyclerViewIndicator.apply {
                            layoutManager =
                                LinearLayoutManager(
                                    this@StoryDetailActivityV3,
                                    RecyclerView.HORIZONTAL,
                                    false
                                )
                            // The adapter gets the content width of the list, its width minus both
                            // paddings. For example, 1080 px with 32 px padding on each side gives
                            // 1016 px.
                            adapter = StoryDetailStatisticInfoAdapter(
                                mStoryDetailModel,
                                width - (paddingStart + paddingEnd),
                                this@StoryDetailActivityV3
                            )
                        }
                        bindTabSection()
                        setStoryDetail()
                        initStoryDetail(mStoryDetailModel)
                        fetchStoryBookmark(storyId)
                        mViewModel.checkAndNavigateToComment(
                            shouldNavigateToComment,
                            storyId,
                            mChapterID
                        )
                        trackAmplitudeViewStoryDetail()
                        openReaderIfChapterExists()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    val errorMessage = when (errorInfo.code) {
                        404 -> {
                            // For 404, the cached offline copy is marked with status 0 before the
                            // not-found message is shown.
                            val helper = PrefsOfflineContent()
                            val localStoryDetail =
                                helper.loadStoryDetail(this@StoryDetailActivityV3, this@StoryDetailActivityV3.storyId)
                            localStoryDetail?.status = 0
                            localStoryDetail?.let { it1 ->
                                helper.saveStoryDetail(
                                    this@StoryDetailActivityV3,
                                    it1
                                )
                            }
                            getString(R.string.error_story_not_found)
                        }
                        403 -> {
                            // For 403, the cached copy is marked with status 2 and the
                            // hidden-or-deleted message is shown. Any other code shows the
                            // server's message.
                            val helper = PrefsOfflineContent()
                            val localStoryDetail =
                                helper.loadStoryDetail(this@StoryDetailActivityV3, this@StoryDetailActivityV3.storyId)
                            localStoryDetail?.status = 2
                            localStoryDetail?.let { it1 ->
                                helper.saveStoryDetail(
                                    this@StoryDetailActivityV3,
                                    it1
                                )
                            }
                            getString(R.string.error_story_already_hidden_or_deleted)
                        }
                        else -> errorInfo.errorMessage
                    }
                    showStoryErrorUI(errorMessage)
                }
            })
    }
    private fun setRatingStory(storyId: String, mStoryDetailModel: StoryDetailModel?) {
        // No rating request is made without a model, because the observer writes into that model.
        if (mStoryDetailModel == null) {
            return
        } else {
            CatalogV2API.apiService.getRatingInfront(storyId)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(RatingStoryObserver(mStoryDetailModel, this))
        }
    }
}
