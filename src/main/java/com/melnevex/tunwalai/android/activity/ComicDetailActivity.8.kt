package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ContactInfo
import com.melnevex.shared.models.CoreWriterProfileModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.Maybe
import io.reactivex.Single
import org.apache.commons.io.FileUtils
import java.io.File
import java.nio.charset.Charset

class ComicDetailActivity : BaseActivity() {

    lateinit var binding: ActivityComicDetailBinding
    private var mCoinAfterDiscount: Int = 0
    var mStoryDetailModel: StoryDetailModel? = null
    private lateinit var listAllChapter: List<ChapterModel>

    companion object

    /**
     * Mutates the stored chapter items in place. A null map leaves purchased flags untouched and
     * returns the current items, or an empty list when there are none.
     */
    private fun setPurchasedStatus(purchasedMap: Map<String, ReadingAccessInfo>?): List<ChapterModel> {
        return purchasedMap?.let { readingPermissionMap ->
            mStoryDetailModel?.listChaptersModel?.items?.map {
                // Only permanent access counts as purchased; any other or missing entry sets
                // false.
                it.purchased = readingPermissionMap[it.id] is ReadingAccessInfo.Permanent
                return@map it
            }?.toMutableList()
        } ?: mStoryDetailModel?.listChaptersModel?.items ?: arrayListOf()
    }

    private fun fetchBuyPackageSet() {
        UserStorage.getMelnevexId()?.let {
            // Needs both a signed-in user and a story id; otherwise no request is made.
            if (storyId.isNotEmpty()) {
                MemberAPI.getApiService().inquiryPaywall(it, storyId)
                    .doOnSubscribe { compositeDisposable.add(it) }.subscribeWithResult() { result ->
                        result.onSuccess {
                            setPaywallInfo(it.data)
                            // A buy-all offer is shown only when the package covers more than one
                            // chapter.
                            if (it.data.chapterCount > 1) {
                                mCoinAfterDiscount = it.data.coinAfterDiscount
                                mComicDetailAdapter.setPromotionTunBuyAll(it.data)
                            } else {
                                mComicDetailAdapter.removePromotionTunBuyAll()
                            }
                        }
                        result.exceptionOrNull()?.let {
                            // No buy-all package exists for this story
                            if ((it as? TunwalaiErrorException)?.errorInfo?.code == 404) {
                                mComicDetailAdapter.removePromotionTunBuyAll()
                            }
                        }
                    }
            }

        }
    }

    private fun fetchWriterDetailAPI(writerMelnevexId: String?) {
        // Null or empty writer id, or no signed-in user, means no request and no contact info.
        if (writerMelnevexId.isNullOrEmpty()) return
        UserStorage.getMelnevexId()?.also { melnevexId ->
            CatalogAPI.getApiService().getProfileDetailFromMelnevexId(writerMelnevexId, melnevexId)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<CoreWriterProfileModel>() {
                    override fun onComplete(result: CoreWriterProfileModel) {
                        val writerProfile = result.data.profile
                        // Tinting is switched off before contact info is set.
                        binding.contactWriterView.setShouldTint(false)
                        binding.contactWriterView.contactInfo = ContactInfo(
                            writerProfile.facebookId,
                            writerProfile.lineId,
                            writerProfile.twitterId,
                            writerProfile.instagramId,
                            writerProfile.emailContact
                        )
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }
                })
        }
    }

    private fun fetchAllChapterAPI(storyId: String) {
        val chapterListSingle = CatalogV2API.getApiService()
            .getStoryChaptersV2All(storyId).map {
                it.toChapterList()
            }

        val chapterStatisticSingle = CatalogV2API.getApiService()
            .getChapterAllStatistic(storyId).map { it.toStatisticMap() }

        // zip emits only after both requests succeed; if either fails, the whole chain goes to
        // onError.
        val listChapterModelSingle = Single.zip(
            chapterListSingle,
            chapterStatisticSingle,
            { chapterList, metricMap ->
                ListChaptersModel().apply {
                    items = chapterList.map {
                        it.parseToChapterModel()
                            .apply { setStatisticFromV2(metricMap[it.id]) }
                    }.toMutableList()
                }
            }
        )

        fetchChapterAPI(listChapterModelSingle)
    }

    private fun fetchChapterAPI(listChapterModelSingle: Single<ListChaptersModel>) {
        showLoading(true)
        // This map runs on the io scheduler set by subscribeOn below, so the offline database
        // query stays off the main thread.
        listChapterModelSingle.map {
            val idToMetaListFromOffline = ContentComicOfflineManager.instant.db
                .metaChapterDao()
                .getAllFromStoryId(storyId)
                ?.associateBy({
                    it.id
                }, {
                    it
                })
            it.items.forEach {
                val chapterId = it.id
                // Chapters with no offline record get a null downloadAt, which clears any earlier
                // value.
                it.downloadAt = idToMetaListFromOffline?.get(chapterId)?.downloadAt
            }
            return@map it
        }.doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ListChaptersModel>() {
                override fun onComplete(result: ListChaptersModel) {
                    // Nothing is applied, and loading is not hidden, when no story detail is
                    // loaded yet.
                    mStoryDetailModel?.let {
                        showLoading(false)
                        // The chapter list is attached before the model is published and saved, so
                        // both carry the new chapters.
                        it.listChaptersModel = result
                        mViewModel.setStoryDetail(it)
                        saveStoryDetail(it)
                        // listAllChapter must be set before rearrangeChapterWithMode, which works
                        // from it.
                        listAllChapter = it.listChaptersModel?.items ?: emptyList()
                        rearrangeChapterWithMode()
                        getDownloadStatusLiveData()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    showErrorMessage(errorInfo)
                    showLoading(false)
                }
            })
    }

    private fun fetchTopChapterAPI(storyId: String) {
        val topChapterListSingle = CatalogV2API.getApiService()
            .getTopStoryChaptersByDescending(storyId).map {
                it.toTopChapterList()
            }

        val chapterStatisticSingle = CatalogV2API.getApiService()
            .getTopChapterStatisticByDescending(storyId).map { it.toTopChapterStatistic() }

        val listChapterModelSingle = Single.zip(
            topChapterListSingle,
            chapterStatisticSingle,
            { chapterList, metricMap ->
                ListChaptersModel().apply {
                    // The result is reversed from the endpoint's order, e.g. chapters returned as
                    // [3, 2, 1] end up as [1, 2, 3].
                    items = chapterList.map {
                        it.parseToChapterModel()
                            .apply { setStatisticFromV2(metricMap[it.id]) }
                    }.toMutableList().reversed().toMutableList()

                }
            }
        )
        fetchChapterAPI(listChapterModelSingle)
    }

    private fun showErrorMessage(errorInfo: ErrorInfo) {
        Util.showErrorMessage(errorInfo)
    }

    // Caches the story detail as JSON in the app's files directory
    @SuppressLint("CheckResult")
    private fun saveStoryDetail(storyDetailModel: StoryDetailModel?) {
        // A null model writes nothing.
        storyDetailModel?.let { model ->
            Maybe.fromCallable {
                val json = StoryGsonBuilder().create().toJson(model)
                val storyId = model.id
                // The file is named after the story id and overwritten on each save; write errors
                // are only printed.
                FileUtils.write(File(filesDir, "$storyId.ob"), json, Charset.forName("utf-8"))
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .doOnSubscribe { compositeDisposable.add(it) }
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                }, { throwable ->
                    throwable.printStackTrace()
                })

        }
    }

}
