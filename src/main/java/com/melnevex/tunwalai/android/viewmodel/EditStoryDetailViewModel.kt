/*
 * Backs the story-editing screens by reading chapters, story details, characters and chat content
 * through the DAOs of NovelDatabase, and by running deletes and inserts through RxJava. That Rx
 * work runs on the IO scheduler and reports back on the main scheduler through the caller's
 * callbacks. Each chapter's purchase options are fetched from WriterAPI into a LiveData map keyed
 * by chapter id, which addPurchaseOption then edits locally. Coin drafts are written through
 * storyDao only when the chapter row exists. Rx subscriptions are gathered in one
 * CompositeDisposable, while coroutine work runs in viewModelScope.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.StoryDetailInfo
import com.melnevex.shared.models.promote_template.StoryStatModel
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.dao.CharacterDao
import com.melnevex.tunwalai.android.dao.ChatDao
import com.melnevex.tunwalai.android.dao.StoryDao
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.usecase.GetStoryStatInfoUseCase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.max

class EditStoryDetailViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Koin's inject is lazy, so the use case is resolved on the first call to getStoryStatInfo.
     */
    private val getStoryStatInfoUseCase by inject<GetStoryStatInfoUseCase>()

    /**
     * Set at creation so observers get 0 and false before anything else writes these values.
     */
    val chapterCount = MutableLiveData<Int>().apply { value = 0 }
    val isReverse = MutableLiveData<Boolean>().apply { this.value = false }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Each DAO is obtained with the application context rather than an activity context.
     */
    private val storyDao: StoryDao = NovelDatabase.getDatabase(application.applicationContext).storyDao()
    private val chatDao: ChatDao = NovelDatabase.getDatabase(application.applicationContext).chatDao()
    private val characterDao: CharacterDao = NovelDatabase.getDatabase(application.applicationContext).characterDao()


    /**
     * Replaced whole by getPurchaseOptions and edited one entry at a time by addPurchaseOption.
     */
    private val _purchaseOptions =
        MutableLiveData<Map<Long, PurchaseOptionsInfo>>() // chapterId, info
    val purchaseOptions: LiveData<Map<Long, PurchaseOptionsInfo>> get() = _purchaseOptions

    /**
     * Runs on the calling thread and returns only when the DAO does, unlike getStoryChapter, which
     * hands back LiveData.
     */
    fun getChapterInfo(chapterId: String): ReqUpdateNovelBody {
        return storyDao.getChapterInfoSync(chapterId)
    }

    fun getStoryChapter(storyId: String): LiveData<List<ReqUpdateNovelBody>> {
        return storyDao.getStoryChapter(storyId)
    }

    fun deleteNovelChapter(
        chapterId: String,
        callback: () -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // The callback runs on the main scheduler only after the delete succeeds. If onError is
        // null, a failure is consumed without any report.
        compositeDisposable.add(
            Observable.fromCallable {
                storyDao.deleteChapter(chapterId)
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    {
                        callback.invoke()
                    },
                    {
                        onError?.invoke(it)
                    }
                )
        )
    }

    fun getStoryDetail(storyId: String): LiveData<StoryDetailInfo> {
        return storyDao.getStoryDetail(storyId)
    }

    fun syncStoryDetail(info: StoryDetailInfo) {
        // Both the success and the error handlers are empty, so a failed insert leaves no trace.
        compositeDisposable.add(
            Observable.fromCallable {
                storyDao.insertStory(info)
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({}, {})
        )
    }

    fun deleteChatChapter(
        chapterId: String,
        callback: () -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ) {
        compositeDisposable.add(
            Observable.fromCallable {
                // Comment ids are read from the chapter's content, so they are collected and
                // deleted before deleteChapterContent removes that content. The chapter row goes
                // last.
                val listContentWithSocial = chatDao.getChatContent(chapterId).filter {
                    it.socialCommentList != null
                }
                val listSocialCommentList =
                    mutableListOf<RoomChatSocialCommentInfo>().apply {
                        for (content in listContentWithSocial) {
                            // The filter above already dropped null lists, so the fallback adds
                            // nothing.
                            addAll(content.socialCommentList ?: mutableListOf())
                        }
                    }
                val listSocialCommentId = listSocialCommentList.map { info ->
                    info.socialId
                }
                listSocialCommentId.forEach {
                    chatDao.deleteChatSocialComment(it ?: "")
                }
                chatDao.deleteChapterContent(chapterId)
                chatDao.deleteChapter(chapterId)
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    {
                        callback.invoke()
                    },
                    { onError?.invoke(it) }
                )
        )
    }

    /** ************************************* **/
    /*               Character                 */
    /** ************************************* **/
    fun syncCharacterStory(
        storyId: String,
        characters: List<CharacterChat>,
        callback: (() -> Unit)? = null
    ) {
        compositeDisposable.add(
            Observable.fromCallable {
                // map sets storyId on the caller's own CharacterChat objects in place and returns
                // those same objects, so the passed-in list is changed too.
                characters.map {
                    it.storyId = storyId
                    return@map it
                }.let {
                    characterDao.addNewCharacters(it)
                }
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    // Runs only on success. Errors are swallowed by the empty handler.
                    callback?.invoke()
                }, {

                })
        )
    }

    fun getCharacters(storyId: String): LiveData<List<CharacterChat>> {
        return characterDao.getAllCharactersLiveData(storyId)
    }

    /** ************************************* **/
    /*                ChatDao                  */
    /** ************************************* **/
    fun getChatContent(chapterId: String): List<RoomChatContentWithSocial> {
        // Synchronous, like getChapterInfo, and it blocks the calling thread until the query
        // returns.
        return chatDao.getChatContent(chapterId)
    }

    /**
     * A null response (via !!), a non-numeric storyId or a network failure is caught and only
     * logged, and the map keeps its old value. On success the whole map is replaced, dropping
     * entries added by addPurchaseOption. For example, items for chapters 5 and 9 become {5:
     * option, 9: option}, and if a chapter id repeats, associate keeps the last one.
     */
    fun getPurchaseOptions(melnevexId: String, storyId: String): Job = viewModelScope.launch {
        try {
            _purchaseOptions.postValue(
                WriterAPI.getApiService().getPurchaseOptionList(
                    melnevexId,
                    storyId.toLong()
                )!!.data.items.associate { it.chapterId to it.purchaseOption }
            )
        } catch (ex: Throwable) {
            Timber.e(ex)
        }
    }

    fun addPurchaseOption(
        context: Context,
        chapterId: Long,
        coinCost: Int,
        isCoinOnly: Boolean,
        contentType: DisplayContent.ContentType,
        dueDateInDay: Int
    ) {
        // Works on a copy so the map currently held by the LiveData is never mutated in place.
        val purchaseOptions = _purchaseOptions.value?.toMutableMap() ?: mutableMapOf()

        // Exactly one of priceInfo and coinPrice is set. A cost of 0 yields a default free price
        // and no coin prices.
        val priceInfo =
            if (coinCost == 0) PurchasePriceInfo()
            else null
        val coinPrice =
            if (coinCost != 0) PurchasePriceInfo(price = coinCost)
            else null
        // With coinCost 250, isCoinOnly false and a minimum key of 3, the result is max(3,
        // 250/100) = max(3, 2) = 3, because the division is integer division.
        val coinPriceNoCoin =
            if (coinCost != 0 && !isCoinOnly)
                PurchasePriceInfo(
                    price = max(AppSetting.instant.getMinimumKey(context, contentType), (coinCost/100))
                )
            else null
        // 0 means no due date. For example, 7 gives the UTC time seven days from now, formatted
        // with a literal Z suffix.
        val purchaseDueDateUtc = if (dueDateInDay != 0) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            OffsetDateTime
                .now(ZoneOffset.UTC)
                .plusDays(dueDateInDay.toLong())
                .format(formatter)
        } else null
        val newChapterInfo = PurchaseOptionsInfo(
            coinPrice,
            coinPriceNoCoin,
            priceInfo,
            purchaseDueDateUtc
        )
        // Overwrites any option already held for this chapter.
        purchaseOptions[chapterId] = newChapterInfo

        // postValue applies the map later on the main thread, so reading _purchaseOptions.value
        // right after this call can still return the old map.
        _purchaseOptions.postValue(purchaseOptions)
    }

    fun checkAndSetKeyCoin(
        chapterId: Long,
        coinCost: Int,
        isCoinOnly: Boolean,
        isEnableCoin: Boolean
    ) {
        // Fire-and-forget on IO. If the chapter row is missing, nothing is written and the caller
        // is not told.
        viewModelScope.launch(Dispatchers.IO) {
            storyDao.getChapterInfo(chapterId.toString())?.let {
                storyDao.setCoinDraft(chapterId, isCoinOnly, coinCost, isEnableCoin)
            }
        }
    }

    /**
     * Resets the coin draft kept for a chapter once it has been published. storyId is not needed
     * for the lookup, as drafts are keyed by chapter id.
     */
    suspend fun clearKeyCoin(storyId: Int?, chapterId: Long) {
        // Unlike checkAndSetKeyCoin, this suspends the caller until the reset has finished.
        withContext(Dispatchers.IO) {
            storyDao.getChapterInfo(chapterId.toString())?.let {
                storyDao.setCoinDraft(chapterId, false, 0, false)
            }
        }
    }

    fun getStoryStatInfo(storyId: String): Flow<Result<StoryStatModel>> {
        // Hands the use case's Flow straight back to the caller without changing it.
        return getStoryStatInfoUseCase.invoke(storyId)
    }


}
