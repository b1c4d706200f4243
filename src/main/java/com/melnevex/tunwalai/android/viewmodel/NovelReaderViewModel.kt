/*
 * Holds the reading state for novel and comic chapters: the loaded story, the current chapter,
 * saved progress, toolbar and layout signals, auto-purchase settings and the theme, exposed as
 * LiveData, Rx subjects and coroutine flows. Read events enter through trackReadEvent into
 * readEventSubject, and the one subscription made in init sends each event on to Appsflyer,
 * Amplitude and two AnalyticApi calls. Progress goes from updateReadProgress into readProgress,
 * saveReadedCurrentChapter folds it into listReadInfo and writes the story to a file, and
 * saveListReadedBook stores listReadInfo for the user and story. currentChapter,
 * currentChapterMode, getChapterModelList and followWriter yield nothing useful until
 * storyDetailModel is set. Rx work is held in compositeDisposable and cleared in onCleared, and
 * coroutine work runs in viewModelScope.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.asErrorInfo
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.ChapterRequestPurchase
import com.melnevex.tunwalai.android.model.ComicProgressModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.combineWith
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import java.io.BufferedOutputStream
import java.io.File
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class NovelReaderViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Payload of one read event; as a data class its equality covers every field, including the
     * mutable comicReading, so two events count as repeats only when all fields match.
     */
    data class ReadEventModel(
        val chapterId: String,
        val chapterNumber: Int,
        val storyId: String,
        val writerUserId: String,
        val contentType: String,
        val category: Int,
        val isBookCompleted: Boolean,
        val isCoinOnly: Boolean,
        val isPaidChapter: Boolean,
        var comicReading: String? = null,
    )

    enum class ToolbarMode {
        TOGGLE, SHOW, HIDE, TOOLBAR_ONLY
    }

    /// a PublishSubject for read events; repeated events are dropped with distinctUntilChanged before tracking.
    val readEventSubject = PublishSubject.create<ReadEventModel>()

    val showFetchChapterLoading = MutableLiveData<Event<Boolean>>()

    val errorEvent = MutableLiveData<Event<ErrorInfo>>()

    val compositeDisposable = CompositeDisposable()

    /**
     * Starts at -1, while currentPosition has no value until its first emission, so
     * shouldShowInterstitial is true before any page position is pushed.
     */
    val lastPosition = BehaviorSubject.createDefault<Int>(-1)
    val currentPosition = BehaviorSubject.create<Int>()
    val orientationMode = BehaviorSubject.createDefault(SlidingPageLayout.ORIENTATION.HORIZONTAL)
    val speedChangeEvent = MutableLiveData<Event<Boolean>>()
    val toolbarToggleSubject: PublishSubject<ToolbarMode> = PublishSubject.create()
    val scrollToTopSubject: PublishSubject<Boolean> = PublishSubject.create()
    val scrollToFirstPageSubject: PublishSubject<Boolean> = PublishSubject.create()

    val storyDetailModel = MutableLiveData<StoryDetailModel?>()
    val listReadInfo = MutableLiveData<ListReadedInfo?>()

    private val _resetProgressBar = MutableLiveData<Event<Unit>>()
    val resetProgressBar: LiveData<Event<Unit>> get() = _resetProgressBar

    /// If current chapter have any previous progress, this livedata will store it
    private val _readProgress = MutableLiveData<ReadedInfo?>()
    val readProgress: MutableLiveData<ReadedInfo?> get() = _readProgress


    val commentsCount = MutableLiveData<Long>()

    val shouldShowSettingSubject = BehaviorSubject.createDefault<Boolean>(false)

    val writerNovelList = MutableLiveData<List<ProfileStoryInfo>>()
    val writerEbookList = MutableLiveData<List<EbookCategoryInfo>>()

    val storyRecommendList = MutableLiveData<List<StoryRecommendationModel>>()
    val writerRecommendList = MutableLiveData<List<StoryRecommendationModel>>()

    val writerProfile = MutableLiveData<WriterProfileModel>()
    val ebookSaleCount = MutableLiveData<Int>()

    val shouldLockScrollUp = MutableLiveData<Pair<Int, Boolean>>()
    val shouldLockScrollDown = MutableLiveData<Pair<Int, Boolean>>()

    val isPreview = MutableLiveData<Boolean>()

    val currentChapterId = MutableLiveData<String>()
    /**
     * Resolves the chapter whose id equals currentChapterId within the loaded story; it is null
     * when the story has no chapter list or no id matches, and equal consecutive results are not
     * re-emitted.
     */
    val currentChapter = storyDetailModel.combineWith(currentChapterId) { detail, id ->
        detail?.listChaptersModel?.items?.find { it.id == id }
    }.distinctUntilChanged()

    val slidingPageLayoutState = PublishSubject.create<SlidingPageLayout.STATE>()
    // Current and previous sliding layout states, compared by shouldShowInterstitial().
    var currentState: SlidingPageLayout.STATE = SlidingPageLayout.STATE.EXPANDED
    var lastState: SlidingPageLayout.STATE = SlidingPageLayout.STATE.EXPANDED

    val getNativeAdAgain = MutableLiveEvent<Unit>()

    private var isShowToolBarBeforeEnabledShareQuote: Boolean = false

    private val _isShowToolBar = MutableLiveEvent<Boolean>()
    val isShowToolBar: LiveEvent<Boolean> get() = _isShowToolBar

    fun setToolbarStatus(show: Boolean) {
        _isShowToolBar.setEventValue(show)
    }

    fun toggleToolbar() {
        // With no value set yet the toolbar is shown (true); otherwise the last value is flipped.
        _isShowToolBar.setEventValue(_isShowToolBar.eventValue?.not() ?: true)
    }

    fun setToolbarStatusAfterDisableShareQuote() {
        // Only restores a shown toolbar; if it was hidden before share-quote mode, the current
        // toolbar state is left as it is.
        if (isShowToolBarBeforeEnabledShareQuote)
            _isShowToolBar.setEventValue(true)
    }

    fun rememberToolbarStatusBeforeEnabledShareQuote() {
        isShowToolBarBeforeEnabledShareQuote = _isShowToolBar.eventValue.orFalse()
    }

    private val _navigateToComment: MutableLiveEvent<String> = MutableLiveEvent()
    val navigateToComment: LiveEvent<String> get() = _navigateToComment
    /**
     * Same lookup as currentChapter but read directly from the current values; falls back to NOVEL
     * when the story, its chapter list or the matching chapter is missing.
     */
    val currentChapterMode: DisplayContent.ContentType
        get() = storyDetailModel.value?.listChaptersModel?.items?.find { it.id == currentChapterId.value }?.contentType
            ?: DisplayContent.ContentType.NOVEL

    private val _interstitialFlow = MutableSharedFlow<Unit>()
    val interstitialFlow: MutableSharedFlow<Unit>
        get() = _interstitialFlow

    /**
     * Starts false and is set only through toggleAutoPurchase; its value at tracking time is sent
     * with every read_chapter event.
     */
    val _autoPurchase = MutableLiveData<Boolean>().apply { value = false }
    val autoPurchase: LiveData<Boolean> get() = _autoPurchase

    val isKey = MutableLiveData<Boolean>().apply { value = false }

    val isCoin = MutableLiveData<Boolean>().apply { value = false }

    val horizontalMode = BehaviorSubject.createDefault(SlidingPageLayout.HORIZONTAL_ORIENTATION.LR)

    private val _comicReadProgress = MutableLiveData<ComicProgressModel>()
    val comicReadProgress: MutableLiveData<ComicProgressModel> get() = _comicReadProgress

    private val _comicBetweenReadProgress = MutableLiveData<ComicProgressModel>()
    val comicBetweenReadProgress: MutableLiveData<ComicProgressModel> get() = _comicBetweenReadProgress

    private val _comicSeekBarChange = MutableLiveData<Int>()
    val comicSeekBarChange: MutableLiveData<Int> get() = _comicSeekBarChange

    var showAllChapter: Boolean = true

    init {
        // Only consecutive equal events are dropped: A, A, B, A tracks A, B, A. Each surviving
        // event is tracked on the main scheduler, in order: Appsflyer, Amplitude, read statistic,
        // then chapter statistic.
        compositeDisposable.add(readEventSubject.distinctUntilChanged()
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({ readEvent ->
                trackAppsflyerContentView(readEvent)
                trackAmplitudeReadChapter(readEvent)
                AnalyticApi.sendReadStatistic(
                    UserStorage.melnevexId,
                    readEvent.storyId,
                    readEvent.chapterId
                )
                AnalyticApi.sendChapterStatistic(readEvent.chapterId)
            }, {}))
    }

    /// Adds [readProgress] to [listReadInfo] and writes the story detail to "<storyId>.ob" in the app's files dir
    /// - Parameter activity supplies the files dir
    fun saveReadedCurrentChapter(activity: FragmentActivity) {

        // Returns without writing anything when either progress or the read list is missing.
        val progress = readProgress.value ?: return
        val readInfo = listReadInfo.value ?: return
        // Changes the ListReadedInfo in place; listReadInfo is not set again, so its observers are
        // not notified of this entry.
        readInfo.put(progress)

        var gsonBuilder = StoryGsonBuilder().create()

        storyDetailModel.value?.let { story ->

            try {
                // One file per story id, replaced on each save; the text is written as UTF-8
                // bytes, the default of toByteArray.
                val file = File(activity.filesDir, "${story.id}${".ob"}")

                val outputStream = BufferedOutputStream(file.outputStream())
                outputStream.use {
                    it.write(gsonBuilder.toJson(story).toByteArray())
                }
            } catch (e: Exception) {
                // Any failure while opening or writing the file is only logged; the read list has
                // already been updated at this point.
                Timber.e("Do nothing about writing file because : ${e.localizedMessage}")
            }
        }
    }

    suspend fun saveListReadedBook(context: Context) {
        // Runs on the IO dispatcher, and saves nothing when there is no logged-in profile id, no
        // loaded story or no read list.
        withContext(Dispatchers.IO) {
            val userId =
                AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: return@withContext
            val bookId = storyDetailModel.value?.id ?: return@withContext
            val readInfo = listReadInfo.value ?: return@withContext
            UserPref.saveReadInformation(context, userId, bookId, readInfo)
        }
    }

    /// Emits an event that resets the reading progress bar.
    fun resetProgressBarWhileLoadContent() {
        // postValue delivers on the main thread later, so this can be called from any thread.
        _resetProgressBar.postValue(Event(Unit))
    }

    /// get latest readProgress,
    /// if this chapter has not been read yet, only the story and chapter ids from the key are set
    /// - Parameter key : is in format "\(bookId)|\(chapterId)"
    /// - Returns : a ReadedInfo which contains scroll percentage
    fun getLatestReadProgress(fromKey: String): ReadedInfo {
        // The key must hold at least two "|" parts or the index access throws; for "b1|c7" the
        // result starts as ReadedInfo("b1", "c7"), and any further parts are ignored.
        val bookInfo: List<String> = fromKey.split("|")
        var result = ReadedInfo(bookInfo[0], bookInfo[1])

        // Copies the stored fields into the new object, so the stored entry itself is never handed
        // out.
        listReadInfo.value?.get(fromKey)?.let {
            result.storyId = it.storyId
            result.chapterId = it.chapterId
            result.maxHeightScroll = it.maxHeightScroll
            result.markScroll = it.markScroll
            result.markScrollPlusHeight = it.markScrollPlusHeight
            result.scrollPercent = it.scrollPercent
            result.scrollPercentPlusView = it.scrollPercentPlusView
            result.bubblePosition = it.bubblePosition
        }

        return result
    }

    /// update readProgress
    /// - Parameter readProgress is a readProgress that has been changed
    fun updateReadProgress(readProgress: ReadedInfo) {
        // postValue sets the value asynchronously; reading readProgress.value right after this may
        // still show the old progress, and only the last of several quick posts reaches observers.
        _readProgress.postValue(readProgress)
    }

    /// clear readProgress
    fun clearReadProgress(){
        _readProgress.postValue(null)
    }

    fun getChapterModelList(): MutableList<ChapterModel> {
        // With showAllChapter true every chapter is kept. Otherwise a chapter is dropped when it
        // is coin-only and not purchased, or when its download status is STATUS_IDLE; a purchased
        // coin chapter that is not idle stays. With no story loaded the result is an empty list.
        return storyDetailModel.value?.listChaptersModel?.items?.filter { item ->
            showAllChapter || !((!item.isPurchased && item.isCoin) || item.statusDownloadContent == ChapterModel.STATUS_IDLE)
        }?.toMutableList().orEmpty().toMutableList()
    }

    /**
     * True when the page position or the sliding layout state has changed since the last recorded
     * values.
     */
    fun shouldShowInterstitial() = lastPosition.value != currentPosition.value ||
            currentState != lastState

    fun checkAndNavigateToComment(shouldNavigate: Boolean, targetId: String?) {
        if (shouldNavigate) navigateToComment(targetId)
    }

    fun navigateToComment(targetId: String?) {
        // Null or blank ids are ignored, so no navigation event is sent for them.
        if (!targetId.isNullOrBlank()) _navigateToComment.setEventValue(targetId)
    }

    fun trackReadEvent(readEvent: ReadEventModel) {
        // Does not track directly; the subscription set up in init filters repeats and does the
        // tracking.
        readEventSubject.onNext(readEvent)
    }

    fun trackAppsflyerContentView(readEvent: ReadEventModel) {
        val map = hashMapOf(
            "af_content_id" to readEvent.storyId,
            "chapter_id" to readEvent.chapterId,
            "af_content_type" to readEvent.contentType
        )
        AppsflyerTrackingController.trackEvent(getApplication(), "af_content_view", map)
    }

    fun trackAmplitudeReadChapter(readEvent: ReadEventModel) {
        val eventData = AmplitudeTrackingController.AmplitudeReadChapterEvent(
            readEvent.chapterId,
            readEvent.chapterNumber,
            readEvent.storyId,
            readEvent.writerUserId,
            readEvent.contentType,
            readEvent.category,
            readEvent.isBookCompleted,
            readEvent.isCoinOnly,
            readEvent.isPaidChapter,
            _autoPurchase.value.orFalse(),
            readEvent.comicReading,
        )
        AmplitudeTrackingController.trackEvent("read_chapter", eventData.toJSONObject())
    }

    /**
     * isFollowing is the current state: true sends an unfollow request, false a follow request.
     * Returns silently when there is no profile, no user id or no writer numeric id on the story.
     */
    fun followWriter(isFollowing: Boolean) {
        val userProfile = UserStorage.profile ?: return
        val userId = UserStorage.melnevexIdOrNull ?: return
        val authorId = storyDetailModel.value?.writer?.melnevexNumericId ?: return

        (if (isFollowing) {
            UserAPI.apiService.unfollowAuthorWithMelnevexId(userId, authorId)
        } else {
            UserAPI.apiService.followAuthorWithMelnevexId(userId, authorId)
        }).doOnSubscribe { compositeDisposable.add(it) }.subscribeWithResult {
            when {
                it.isSuccess -> {
                    userProfile.followingStat?.apply {
                        if (isFollowing) removeTotalFollowingWriter() else addTotalFollowingWriter()
                    }
                    // Flips isFollowing on the existing WriterProfileModel and posts the same
                    // object again so observers see the change.
                    writerProfile.postValue(writerProfile.value?.apply { this.isFollowing = !this.isFollowing })
                }
            }
            // A failed request reaches the screen only through errorEvent; the local counts are
            // left unchanged.
            it.exceptionOrNull()?.let { e -> errorEvent.postValue(Event(e.asErrorInfo)) }
        }
    }

    fun showInterstitial() {
        viewModelScope.launch {
            // The flow has no replay or buffer, so emit waits for active collectors and the signal
            // is lost if nothing is collecting.
            _interstitialFlow.emit(Unit)
        }
    }

    fun toggleAutoPurchase(isAutoPurchase: Boolean, isKeyEnabled: Boolean, isCoinEnabled: Boolean) {
        // Uses setValue, so this must run on the main thread.
        _autoPurchase.value = isAutoPurchase
        isKey.value = isKeyEnabled
        isCoin.value = isCoinEnabled
    }

    /**
     * Records the reader's step through the auto-purchase tutorial; isV1 marks its first version.
     * Once that tutorial is skipped or finished it counts as shown and is not offered again.
     */
    fun tutorialStatus(isSkip: Boolean, isFinish: Boolean, isV1: Boolean) {
        // Calls with isV1 false record nothing.
        if (isV1 && (isSkip || isFinish)) {
            UserPref.setIsAutoPurchaseShown(getApplication<Application>())
        }
    }

    /**
     * The chapter purchase waiting to be settled by the reader, or null when there is none.
     */
    val currentChapterRequestPurchase = MutableLiveData<ChapterRequestPurchase?>()

    fun setChapterAutoPurchase(chapter: ChapterRequestPurchase) {
        // Uses setValue, so this must be called on the main thread.
        currentChapterRequestPurchase.value = chapter
    }

    private val _navigateToLayoutBuy = MutableLiveEvent<Int>()
    val navigateToLayoutBuyEvent: LiveEvent<Int> get() = _navigateToLayoutBuy

    /**
     * Asks the screen to show the buy layout for the story with this numeric id.
     */
    fun navigateToLayoutBuy(melnevexStoryId: Int) {
        _navigateToLayoutBuy.setEventValue(melnevexStoryId)
    }

    /**
     * Records which recommendation reference led the reader to add a story from the reader's
     * recommendation list.
     */
    fun recommendRefLog(storyId: String, recommend: String) {
        AmplitudeTrackingController.trackEvent(
            "recommend_ref_log",
            JSONObject().put("story_id", storyId).put("recommend", recommend)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clears every Rx subscription, including the read-event tracking from init and any
        // pending follow requests.
        compositeDisposable.clear()
    }

    fun updateComicReadProgress(readProgress: ComicProgressModel) {
        // Posted rather than set, so it may be called off the main thread and observers see it
        // later.
        _comicReadProgress.postValue(readProgress)
    }

    fun updateComicSeekbarChange(progress: Int) {
        _comicSeekBarChange.postValue(progress)
    }

    /**
     * Seeded once from the stored reader mode when the view model is created.
     */
    private val _themeStateFlow = MutableStateFlow(
        SharePrefNovelUtils.getReaderMode(application.applicationContext)
    )
    val themeStateFlow: StateFlow<Int> get() = _themeStateFlow

    fun changeTheme(theme: Int) {
        viewModelScope.launch {
            // Only the in-memory value changes here; a theme equal to the current one is not
            // re-emitted, since StateFlow skips equal values.
            _themeStateFlow.value = theme
        }
    }
}
