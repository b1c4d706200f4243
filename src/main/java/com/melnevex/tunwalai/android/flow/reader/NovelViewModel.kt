/*
 * Backs a novel reader screen with two separate flows. One loads a chapter from the chapter
 * repository or from offline prefs, runs it through an optional mapper into T, and publishes
 * Loading, then Success or Error, on state. The other drives quote sharing: taps on content
 * bubbles grow or shrink a selection held in shareQuoteManager, which is then joined into one
 * message and sent as a Quotes event. Turning the select mode off clears the manager, so the next
 * session starts with an empty selection.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.activity.qoute.data.Quotes
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.noveltap.model.isMessageType
import com.melnevex.tunwalai.android.noveltap.model.isNarrativeType
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class NovelViewModel<T>(
    private val chapterDetailRepository: ChapterDetailRepository,
    private val saveStoryBookmarkRepository: SaveStoryBookmarkRepository,
    private val dispatcher: CoroutineDispatcherProvider,
    private val shareQuoteManager: ShareQuoteManager
) : BaseViewModel() {

    /**
     * Both loaders write to this one LiveData, so whichever load emits last decides what observers
     * see.
     */
    val state = MutableLiveData<State<T>>()
    private val _isEnabledSelectQuote = MutableLiveEvent<Boolean>()
    val isEnabledSelectQuote: LiveEvent<Boolean>
        get() = _isEnabledSelectQuote
    private val _bubbleNarrativeAlpha = MutableLiveData<Float>()
    val bubbleNarrativeAlpha: LiveData<Float>
        get() = _bubbleNarrativeAlpha
    private val _shareQuoteTopBarVisibility = MutableLiveData<Int>()
    val shareQuoteTopBarVisibility: LiveData<Int>
        get() = _shareQuoteTopBarVisibility
    private val _isEnabledShareQuote = MutableLiveData<Boolean>()
    val isEnabledShareQuote: LiveData<Boolean>
        get() = _isEnabledShareQuote
    private val _navigateToShareQuote = MutableLiveEvent<Quotes>()
    val navigateToShareQuote: LiveEvent<Quotes>
        get() = _navigateToShareQuote

    private val _purchaseConfirmed = MutableLiveEvent<Unit>()
    private val purchaseConfirmed: LiveEvent<Unit>
        get() = _purchaseConfirmed

    fun setEnableSelectQuote(isEnabled: Boolean) {
        // If disabled quote clear data quote(List<NovelContent>) and hide quoteTool
        if (isEnabled)
            setShareQuoteTopBarVisibility(View.VISIBLE)
        else {
            // The selection is cleared before the bar is hidden, so a later enable never shows
            // bubbles left over from an earlier session.
            shareQuoteManager.clear()
            setShareQuoteTopBarVisibility(View.GONE)
        }
        _isEnabledSelectQuote.postEventValue(isEnabled)
    }

    fun clearShareQuote() {
        shareQuoteManager.clear()
    }

    // Disable button shareQuote
    fun disableShareQuote() {
        _isEnabledShareQuote.value = false
    }

    /**
     * Only NovelTapContentEvent taps are handled; any other ContentEvent is ignored and leaves the
     * share button as it was.
     */
    fun setSelectQuote(contentEvent: ContentEvent) {
        if (contentEvent is NovelTapContentEvent) {
            if (shareQuoteManager.isEmpty()) {
                // click index first
                selectQuote(contentEvent)
            } else {
                // Clicking the max or min bubble unselects it;
                // clicking the bubble right after max or right before min extends the selection
                val maxBubbleIndex = shareQuoteManager.getMaxBubbleIndex()
                val minBubbleIndex = shareQuoteManager.getMinBubbleIndex()

                // Example: with min 3 and max 5 selected, tapping 5 or 3 unselects it, 6 or 2
                // extends the range, and 4 or 8 changes nothing. If min equals max, tapping that
                // bubble empties the selection.
                if (contentEvent.bubbleIndex == maxBubbleIndex || contentEvent.bubbleIndex == minBubbleIndex) {
                    unSelectQuote(contentEvent)
                } else if (contentEvent.bubbleIndex == maxBubbleIndex + 1) {
                    selectQuote(contentEvent)
                } else if (contentEvent.bubbleIndex == minBubbleIndex - 1) {
                    selectQuote(contentEvent)
                }
            }
            // The share button is recomputed after every handled tap, including taps that changed
            // nothing, so it stays enabled exactly while the manager holds something.
            _isEnabledShareQuote.value = shareQuoteManager.isNotEmpty()
        }
    }

    fun selectQuote(event: NovelTapContentEvent) {
        // Bubbles that are neither narrative nor message are never added and leave the alpha
        // untouched.
        if (event.isNarrativeType() || event.isMessageType()) {
            shareQuoteManager.addShareQuote(event)
            _bubbleNarrativeAlpha.value = 1.0f
        }
    }

    fun unSelectQuote(event: NovelTapContentEvent) {
        shareQuoteManager.removeShareQuote(event)
        // The alpha is set to 0.4 even when the removed bubble was not the last one selected.
        _bubbleNarrativeAlpha.value = 0.4f
    }

    fun setShareQuoteTopBarVisibility(visibility: Int) {
        _shareQuoteTopBarVisibility.value = visibility
    }

    fun getQuoteMessage(): String {
        var message = ""
        // Texts are concatenated in index order with no separator between pieces or bubbles. The
        // result is empty when nothing is selected or no bubble carries spannable text.
        shareQuoteManager.getShareQuoteListWithSortByIndex().forEach {
            if (!it.listOfNovelTapSpannableString.isNullOrEmpty()) {
                for (item in it.listOfNovelTapSpannableString) {
                    message += item.text
                }
            }
        }
        return message
    }

    fun shareQuote(storyDetail : StoryDetailModel?) {
        val title : String = storyDetail?.subject ?: ""
        val writerName : String = storyDetail?.writer?.displayName ?: ""
        val quoteMessage : String = this.getQuoteMessage()
        // The share event fires only when the story subject, the writer's display name and the
        // message are all non-empty. A null storyDetail therefore sends nothing.
        if (title.isNotEmpty() && writerName.isNotEmpty() && quoteMessage.isNotEmpty()) {
            val quote = Quotes(
                    quoteMessage = quoteMessage,
                    storyName = title,
                    author = writerName
            )
            _navigateToShareQuote.setEventValue(quote)
        }
    }

    fun callServiceGetChapterDetail(chapterId: String?, mapper: Function<in ChapterDetailModel, out SingleSource<out T>>? = null) {
        // A null or empty id returns before anything is subscribed, so state keeps its previous
        // value and no Loading is posted.
        if (chapterId.isNullOrEmpty()) {
            return
        }
        compositeDisposable.add(
            chapterDetailRepository.execute(chapterId)
                .flatMap<T>(mapper ?: Function { @Suppress("UNCHECKED_CAST") Single.just(it as T) })
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { state.value = State.Loading() }
                .subscribe(
                    {
                        // Without a mapper, the ChapterDetailModel itself is cast to T and
                        // emitted.
                        state.value = State.Success(it)
                    },
                    {
                        state.value = State.Error(it)
                    }
                )
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun loadFromDatabase(storyId: String, chapterId: String, mapper: Function<in ChapterDetailModel, out SingleSource<out T>>? = null) {
        compositeDisposable.add(
            Single.create<ChapterDetailModel> { emitter ->
                val novelContent = PrefsOfflineContent().loadNovelContent(Contextor.getInstance().context, storyId, chapterId) ?: throw IllegalAccessException("not found")
                emitter.onSuccess(novelContent)
            }
                .flatMap<T>(mapper ?: Function { @Suppress("UNCHECKED_CAST") Single.just(it as T) })
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { state.value = State.Loading() }
                .subscribe(
                    {
                        state.value = State.Success(it)
                    },
                    {
                        state.value = State.Error(it)
                    }
                )
        )
    }
}
