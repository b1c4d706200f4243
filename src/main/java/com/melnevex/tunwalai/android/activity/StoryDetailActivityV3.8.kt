package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ContactInfo
import com.melnevex.shared.models.CoreWriterProfileModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Single
import org.json.JSONArray

class StoryDetailActivityV3 : BaseActivity() {

    companion object {

        private const val MSG_ADD_OFFLINE_DATA = 325
    }


    lateinit var binding: ActivityStoryDetail5Binding
    var isEbook: Boolean = false
    var isPinto: Boolean = false
    private var mCoinAfterDiscount: Int = 0
    var mStoryDetailModel: StoryDetailModel? = null
    var mTabData: TabNVPLayoutAdapter? = null
    private var mapPermission: Map<String, ReadingAccessInfo>? = null
    private lateinit var handlerOffline: Handler

    private fun fetchPinto() {
        // Asks for page 1 with 10 items. totalItems is passed on separately, so the adapter gets
        // the full count even when more than 10 exist.
        CatalogV2API.getApiService().getPintoStory(storyId, 1, 10)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<PintoListModel>>() {
                override fun onComplete(result: ApiResult<PintoListModel>) {
                    val ebookList = result.data.items
                    // isPinto is true when the response has no items. Together with isEbook, that
                    // removes the EBOOK tab and re-spans the layout.
                    isPinto = ebookList.isNullOrEmpty()
                    if (isEbook && isPinto) {
                        mTabData?.removeTabItem(TabStoryType.EBOOK.title)
                        shiftSpanCountLayoutManager()
                    }
                    if (ebookList.isNotEmpty()) {
                        val idEbook = ebookList.map { it.id }
                        bindPinto(idEbook, result.data.totalItems)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // A failed listing clears the Pinto section with a total of 0.
                    mStoryDetailAdapter.setPinto(arrayListOf(), 0)
                }
            })
    }

    fun bindPinto(res: List<String>, totalItems: Int) {
        // JSONArray renders the IDs as a quoted, escaped list, e.g. ["a1","b2"] becomes {
        // "filter": { "whitelistIds" : ["a1","b2"] } }.
        val pintoList = JSONArray(res)
        val model = DataModal(
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }",
            "{ \"filter\": { \"whitelistIds\" : $pintoList } }"
        )
        PintoCrossSaleApi.getApiService().pathQueryManyPinto(model)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess { pintoItem ->
                    mStoryDetailAdapter.setPinto(pintoItem.data.ebooks.edges.toMutableList(), totalItems)
                }
                // On failure the Pinto section is cleared with a total of 0 before the error
                // dialog appears.
                result.onFailure { ex ->
                    mStoryDetailAdapter.setPinto(arrayListOf(), 0)
                    showErrorDialog(getString(R.string.text_error_dialog_title), ex.message)
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun fetchChapterPurchaseAPI(storyId: String?, function: (() -> Unit)? = null) {
        // A null storyId returns before the loaded flag is touched.
        val sId = storyId ?: return
        // The loaded flag turns true again only through the success path. A failed request leaves
        // it false.
        mStoryDetailAdapter.setIsChapterPurchaseLoaded(false)
        MemberAPI.getReadingAccess(AppConfig.getInstance().getMelnevexId(), sId)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribeWithResult { result ->
                result.onSuccess { data ->
                    mStoryDetailAdapter.setChapterPermissions(data)
                    mapPermission = data
                    // The returned list is ignored here. The call matters because it sets
                    // isPurchased on the chapter objects already held in mStoryDetailModel.
                    setPurchasedStatus(mapPermission)
                    // Dropping any pending offline message and then posting at the front of the
                    // queue means only one offline pass is ever queued. It also runs ahead of
                    // messages posted earlier, so it sees the permissions just stored.
                    handlerOffline.removeMessages(MSG_ADD_OFFLINE_DATA)
                    val msg = Message()
                    msg.what = MSG_ADD_OFFLINE_DATA
                    handlerOffline.sendMessageAtFrontOfQueue(msg)
                    rearrangeChapterWithMode()
                    function?.invoke()
                }
                result.onFailure {
                }
            }
    }

    private fun setPurchasedStatus(permission: Map<String, ReadingAccessInfo>?): List<ChapterModel> {
        if (permission != null) {
            val eBooks = mStoryDetailModel?.listChaptersModel?.items?.map { ebook ->
                ebook.isPurchased = permission[ebook.id] is ReadingAccessInfo.Permanent
                ebook
            }?.toMutableList()
            if (eBooks != null) {
                return eBooks
            }
        }
        // With no permission map, or no chapters loaded, the current items come back unchanged, or
        // an empty list.
        return mStoryDetailModel?.listChaptersModel?.items ?: arrayListOf()
    }

    private fun fetchBuyPackageSet() {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val storyId = this.storyId
        if (storyId.isEmpty()) {
            return
        }
        MemberAPI.getApiService().inquiryPaywall(melnevexId, storyId)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult {
                it.onSuccess { response ->
                    paywallInfo = response.data
                    // The buy-all promotion is shown only for more than one chapter.
                    // mCoinAfterDiscount is updated only in that case.
                    if (response.data.chapterCount > 1) {
                        mCoinAfterDiscount = response.data.coinAfterDiscount
                        mStoryDetailAdapter.setPromotionTunBuyAll(response.data)
                    } else {
                        mStoryDetailAdapter.removePromotionTunBuyAll()
                    }
                }
                it.onFailure { error ->
                    val errorInfo = (error as? TunwalaiErrorException)?.errorInfo
                    // A 404 means no package exists, so the promotion is removed. Other errors
                    // leave the current promotion as it is.
                    if (errorInfo?.code == 404) {
                        mStoryDetailAdapter.removePromotionTunBuyAll()
                    }
                }
            }
    }

    private fun fetchWriterDetailAPI(writerId: String?) {
        // Contacts are loaded only with a non-empty writerId and a signed-in user.
        if (writerId == null || writerId.isEmpty()) return

        val memberId = UserStorage.getMelnevexId() ?: return
        CatalogAPI.getApiService().getProfileDetailFromMelnevexId(writerId, memberId)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreWriterProfileModel>() {
                override fun onComplete(result: CoreWriterProfileModel) {
                    result.data.also { profile ->
                        binding.contactWriterView.apply {
                            this.shouldTint = false
                            this.setContactInfo(
                                ContactInfo(
                                    profile.profile.facebookId,
                                    profile.profile.lineId,
                                    profile.profile.twitterId,
                                    profile.profile.instagramId,
                                    profile.profile.emailContact
                                )
                            )
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
    }

    private fun fetchAllChapterAPI(storyId: String?) {

        val chaptersObservable =
            CatalogV2API.getApiService().getStoryChaptersV2All(storyId)
                .map { it.toChapterList() }
        val chapterStatisticObservable =
            CatalogV2API.getApiService().getChapterAllStatistic(storyId)
                .map { it.toStatisticMap() }
        // zip emits only after both requests succeed. If either fails, the whole result fails. A
        // chapter with no statistic entry passes null to setStatisticFromV2.
        Single.zip(
            chaptersObservable,
            chapterStatisticObservable
        ) { chapters, statisticMap ->
            ListChaptersModel().apply {
                items =
                    chapters.map {
                        val chapter = it.parseToChapterModel()
                        chapter.setStatisticFromV2(statisticMap[it.id])
                        chapter
                    }.toMutableList()
            }
        }.also(::fetchChapterAPI)
    }

}
