/*
 * Loads a comic chapter for the reader, either from the chapter repository for the stored user or
 * from offline content keyed by story and chapter, and publishes Loading, Success or Error to
 * LiveData. Each load runs on the io scheduler, delivers on the main scheduler and is added to
 * compositeDisposable. An optional nextFunction turns the ChapterDetailModel into T; without it
 * the model itself is passed through as T. The other LiveData and LiveEvent fields are read-only
 * views over private mutable holders.
 */
package com.melnevex.tunwalai.android.flow.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.tunwalai.android.activity.qoute.data.Quotes
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import com.melnevex.tunwalai.android.utils.UserStorage

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ComicViewModel<T>(
    private val chapterDetailRepository: ChapterDetailRepository,
    private val saveStoryBookmarkRepository: SaveStoryBookmarkRepository,
    private val dispatcher: CoroutineDispatcherProvider,
    private val shareQuoteManager: ShareQuoteManager
) : BaseViewModel() {

    /**
     * Receives results of callServiceGetChapterDetail and loadFromDatabase; callServiceGetChapter
     * reports to stateProgress instead, so the two loads can be observed apart.
     */
    val state = MutableLiveData<State<T>>()
    val stateProgress = MutableLiveData<State<T>>()

    /**
     * Exposed only as LiveEvent so observers cannot post to it; the mutable instance stays
     * private.
     */
    private val _isEnabledSelectQuote = MutableLiveEvent<Boolean>()
    val isEnabledSelectQuote: LiveEvent<Boolean> = _isEnabledSelectQuote

    private val _bubbleNarrativeAlpha = MutableLiveData<Float>()
    val bubbleNarrativeAlpha: LiveData<Float> = _bubbleNarrativeAlpha

    private val _shareQuoteTopBarVisibility = MutableLiveData<Int>()
    val shareQuoteTopBarVisibility: LiveData<Int> = _shareQuoteTopBarVisibility

    private val _isEnabledShareQuote = MutableLiveData<Boolean>()
    val isEnabledShareQuote: LiveData<Boolean> = _isEnabledShareQuote

    private val _navigateToShareQuote = MutableLiveEvent<Quotes>()
    val navigateToShareQuote: LiveEvent<Quotes> = _navigateToShareQuote

    private val _purchaseConfirmed = MutableLiveEvent<Unit>()
    val purchaseConfirmed: LiveEvent<Unit> = _purchaseConfirmed

    fun callServiceGetChapterDetail(
        chapterId: String?,
        nextFunction: Function<ChapterDetailModel, SingleSource<out T>>? = null
    ) {
        // A null or empty id returns without emitting, so observers keep whatever state they had.
        if (chapterId.isNullOrEmpty()) return
        // Likewise returns silently when no user id is stored.
        val uId = UserStorage.getMelnevexId() ?: return
        compositeDisposable.add(
            chapterDetailRepository
                .executeComic(uId, chapterId)
                .flatMap(nextFunction ?: Function<ChapterDetailModel, SingleSource<out T>> { Single.just(it as T) })
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe {
                    // doOnSubscribe sits downstream of subscribeOn, so it runs on the thread that
                    // calls this method; setting value here needs that to be the main thread.
                    state.value = State.Loading()
                }
                .subscribe({
                    // observeOn moves the result to the main scheduler before this line, where
                    // setting a LiveData value is allowed.
                    state.value = State.Success(it)
                }, {
                    state.value = State.Error(it)
                })
        )
    }

    fun loadFromDatabase(
        storyId: String,
        chapterId: String,
        nextFunction: Function<ChapterDetailModel, SingleSource<out T>>? = null
    ) {
        compositeDisposable.add(
            Single.create<ChapterDetailModel> {
                val result =
                    PrefsComicOfflineContent().loadNovelContent(
                        Contextor.getInstance().context,
                        storyId,
                        chapterId
                    )
                // Single.create catches the thrown exception and passes it to onError, so a
                // missing entry ends as State.Error.
                if (result != null) it.onSuccess(result) else throw IllegalAccessException("not found")
            }
                .flatMap(nextFunction ?: Function<ChapterDetailModel, SingleSource<out T>> { Single.just(it as T) })
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe {
                    state.value = State.Loading()
                }
                .subscribe({
                    // Without nextFunction the stored model is cast unchecked to T by the flatMap above.
                    state.value = State.Success(it)
                }, {
                    state.value = State.Error(it)
                })
        )
    }

    /**
     * Same request as callServiceGetChapterDetail, but all three states go to stateProgress and
     * state is left untouched.
     */
    fun callServiceGetChapter(
        chapterId: String?,
        nextFunction: Function<ChapterDetailModel, SingleSource<out T>>? = null
    ) {
        if (chapterId.isNullOrEmpty()) return
        val uId = UserStorage.getMelnevexId() ?: return
        compositeDisposable.add(
            chapterDetailRepository
                .executeComic(uId, chapterId)
                .flatMap(nextFunction ?: Function<ChapterDetailModel, SingleSource<out T>> { Single.just(it as T) })
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe {
                    stateProgress.value = State.Loading()
                }
                .subscribe({
                    stateProgress.value = State.Success(it)
                }, {
                    stateProgress.value = State.Error(it)
                })
        )
    }
}
