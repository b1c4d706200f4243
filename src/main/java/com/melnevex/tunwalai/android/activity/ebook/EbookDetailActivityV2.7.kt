package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CoreStoryDetailModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.RatingsTagDesc
import com.melnevex.shared.models.ebook.BaseEBookPriceForUser
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.RatingsItemAdapter
import com.melnevex.tunwalai.android.flow.story_detail.adapter.TagsItemAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.toJSONObject
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {

    companion object {

    }

    lateinit var binding: ActivityEbookDetailV4Binding

    var ebookDetail: EBookDetailInfo? = null
    var ebookPriceInfo: EBookPriceInfo? = null

    private fun trackAmplitudeViewEbookDetail(){
        AmplitudeTrackingController.trackEvent(
            "view_ebook_detail",
            AmplitudeTrackingController.AmplitudeViewEbookDetail(
                getEbookId().toString(),
                ebookDetail?.authorId?.toString() ?: "",
                ebookDetail?.contentType ?: "novel",
                ebookDetail?.groupId ?: 0,
                "model segment",
                getEventSource(),
                getRecommend(),
                if(ebookDetail?.storyId?.toString() == "0"){""}else{ebookDetail?.storyId?.toString() ?: ""},
                getAmplitudeExtraBundle()?.profileSectionType?.id
            ).toJSONObject()
        )
    }

    private fun fetchDetailAPI(id: String?) {
        // A null or empty id skips the request entirely, so neither callback runs.
        if (id.isNullOrEmpty()) {
            return
        }

        // Without an melnevexId no request is made, and the story section keeps whatever visibility
        // it already had.
        val melnevexId = UserStorage.melnevexId ?: return
        val scope =
            CatalogAPI.apiService.getStory(id, melnevexId)
        scope
            .doOnSubscribe { disposable: Disposable ->
                compositeDisposable.add(disposable)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreStoryDetailModel>(null) {

                override fun onComplete(result: CoreStoryDetailModel) {
                    // The response arrives on the main thread and may come after the activity is
                    // finished. Glide.with() throws for a destroyed activity, and the views are no
                    // longer shown, so the result is dropped.
                    if (this@EbookDetailActivityV2.isDestroyed) {
                        return
                    }
                    val detail = result.data

                    binding.layoutNovelStory.visibility = View.VISIBLE
                    binding.textViewStoryTitle.text = detail.subject
                    Glide.with(this@EbookDetailActivityV2).load(detail.imageUrl).into(binding.imageViewStory)
                    binding.buttonReadNovel.setOnClickListener {
                        ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                            this@EbookDetailActivityV2,
                            ebookDetail?.storyId.toString(),
                            detail.subject ?: "",
                            eventSource = AmplitudeTrackingController.EventSource.EBOOK_DETAIL
                        )
                    }
                    // A null flag counts as false and hides the description.
                    if (ebookDetail?.isUnlockTunwalaiChapter == true) {
                        binding.lnDescNovel.visibility = View.VISIBLE
                    } else {
                        binding.lnDescNovel.visibility = View.GONE
                    }

                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Any failure hides the whole linked-story section, not just parts of it.
                    binding.layoutNovelStory.visibility = View.GONE
                }
            })
    }

    private fun updateTextCountDown() {
        // Nothing changes while the detail has not loaded. A missing flash sale is passed as ""
        // and 0.
        if (ebookDetail != null) {
            val content = getController().updateTextCountDown(
                ebookDetail?.flashSale?.startDateTime ?: "",
                ebookDetail?.flashSale?.durationDay ?: 0
            )
            // Empty content means there is no countdown to show. The event subscription is dropped
            // and the banner hidden.
            if (content.isNotEmpty()) {
                binding.txtCountdown.text = content
            } else {
                // This is guarded so that repeated calls after the first unregister do nothing.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.clFlashSale.visibility = View.GONE
            }
        }
    }

    private fun getEbookRatingStat() {
        EbookWriterAPI.getInstance()
            .getEBookReviewStat(getEbookId(), object : IRequestListener<ApiResult<RatingStatsModel>> {
                override fun onComplete(response: ApiResult<RatingStatsModel>) {
                    // Called on success and on error, so each request is counted once whichever
                    // way it ends.
                    checkServiceCompleted()
                    // One decimal place in the default locale, e.g. 4.25 shows as "4.3".
                    binding.txtReviewCount.setText(String.format("%.1f", response.data.rating))
                    binding.ratingBar2.setRating(response.data.ratingDisplayed)
                    binding.layoutReview.textViewRatingCount
                        .setText(
                            String.format(
                                "%.1f",
                                response.data.rating
                            )
                        )
                    binding.layoutReview.ratingCount.setRating(response.data.ratingDisplayed)
                    val ratingsAdapter = RatingsItemAdapter()
                    val tagsAdapter: ListAdapter<RatingsTagDesc, RecyclerView.ViewHolder> = TagsItemAdapter()
                    // The layout managers and adapters are created anew on every response and
                    // replace any earlier ones.
                    binding.layoutReview.recyclerviewRatings.setLayoutManager(
                        LinearLayoutManager(
                            this@EbookDetailActivityV2
                        )
                    )
                    binding.layoutReview.recyclerviewRatings.setAdapter(ratingsAdapter)
                    binding.layoutReview.recyclerviewRatings.setNestedScrollingEnabled(false)
                    binding.layoutReview.recyclerViewTags.setLayoutManager(
                        LinearLayoutManager(
                            this@EbookDetailActivityV2
                        )
                    )
                    binding.layoutReview.recyclerViewTags.setAdapter(tagsAdapter)
                    binding.layoutReview.recyclerViewTags.setNestedScrollingEnabled(false)
                    // The total is the sum of the per-star counts, e.g. 3 + 0 + 7 = 10. The
                    // adapter uses it as the total, and 0 selects the empty-review layout even
                    // when tags exist.
                    var ratingTotal = 0
                    for (ratingsStatDesc in response.data.ratings) {
                        ratingTotal += ratingsStatDesc.value
                    }
                    ratingsAdapter.setTotal(ratingTotal)
                    ratingsAdapter.submitList(response.data.ratings)
                    tagsAdapter.submitList(response.data.tags)
                    if (ratingTotal == 0) {

                        binding.layoutReview.clHaveReview.gone()
                        binding.layoutReview.layoutEmptyReview.root.visible()
                    } else {
                        binding.txtReviewsTotal.text = " (" + Util.getCoolFormat(ratingTotal) + " รีวิว)"
                        binding.layoutReview.textReviewTotal
                            .setText(" (" + Util.getCoolFormat(ratingTotal) + ")")
                        binding.layoutReview.clHaveReview.visible()
                        binding.layoutReview.layoutEmptyReview.root.gone()

                    }
                }

                override fun onError(error: ErrorInfo) {
                    checkServiceCompleted()
                    binding.layoutReview.clHaveReview.gone()
                    binding.layoutReview.layoutEmptyReview.root.visible()
                }
            })
    }

    private fun getAllPriceEBook() {
        val userInfoModel = getUserInfoModel()
        val melnevexNumericId = userInfoModel?.authorizeModel?.melnevexNumericId
        // Without a numeric id no price request is made, and neither callback runs.
        if (melnevexNumericId != null) {
            EbookWriterAPI.getInstance()
                .getPriceEBookForUser(
                    melnevexNumericId,
                    getEbookId(),
                    object : IRequestListener<BaseEBookPriceForUser> {
                        override fun onComplete(response: BaseEBookPriceForUser) {
                            checkServiceCompleted()
                            // The price is stored before the status and purchase checks below run.
                            ebookPriceInfo = response.data
                            _isDirectPurchase.setValue(true)
                            checkEbookPriceStatus()
                            checkPurchased()
                        }

                        override fun onError(error: ErrorInfo) {
                            checkServiceCompleted()

                        }
                    })
        }
    }

    private val _isDirectPurchase: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
}
