/*
 * Holds the state behind a writer's comic detail screen and turns it into one ordered list of
 * display items. Five state flows are combined into that list: the story detail, the published
 * chapters, the local draft chapters, the pinto list and the chapter ordering. Loader methods
 * launch collectors in viewModelScope and publish each successful result, skipping results that
 * carry no data. The update methods patch the in-memory detail or chapter list so the screen
 * reflects a change without reloading. The remaining methods only return use case flows, which do
 * nothing until the caller collects them.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.comic.ComicChapterData
import com.melnevex.shared.models.comic.EditComicDetailChapterRequestModel
import com.melnevex.shared.models.comic.EditComicDetailRequestModel
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.promote_template.StoryStatModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.EditComicStoryRequestModel
import com.melnevex.shared.models.writer.GetPintoIdListRequestModel
import com.melnevex.shared.models.writer.PromoteComicRequestModel
import com.melnevex.shared.models.writer.comic.ChangeComicChapterStatusRequestModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.dao.ComicDao
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.DeleteComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.CreateComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.EditComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ChangeComicChapterStatusUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.EditComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.PromoteComicUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetPintoListUseCase
import com.melnevex.tunwalai.android.usecase.GetStoryStatInfoUseCase
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every dependency is injected, and only the DAO is derived here, from the database passed in.
 */
class EditComicDetailViewModel(
    private val getEditComicDetailUseCase: GetEditComicDetailUseCase,
    private val editComicStoryUseCase: EditComicStoryUseCase,
    private val promoteComicUseCase: PromoteComicUseCase,
    private val getEditComicDetailChapterUseCase: GetEditComicDetailChapterUseCase,
    private val createComicChapterUseCase: CreateComicChapterUseCase,
    private val editComicChapterUseCase: EditComicChapterUseCase,
    private val deleteComicChapterUseCase: DeleteComicChapterUseCase,
    private val getPintoListUseCase: GetPintoListUseCase,
    private val changeComicChapterStatusUseCase: ChangeComicChapterStatusUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase,
    private val getStoryStatInfoUseCase: GetStoryStatInfoUseCase,
    comicDatabase: ComicDatabase
) : ViewModel() {

    /**
     * Reads and deletes the locally stored draft chapters; used by the draft loaders and by
     * deleteComicDraft.
     */
    private val comicDao: ComicDao = comicDatabase.comicDao()

    /**
     * Starts as a default model until getEditComicDetail publishes a result; the update methods
     * replace it with modified copies.
     */
    private val _editComicDetail = MutableStateFlow(EditComicDetailResponseModel())
    val editComicDetail: StateFlow<EditComicDetailResponseModel>
        get() = _editComicDetail

    /**
     * Re-emits the title on every detail change, so it behaves like a map over the detail. It
     * stays active upstream only while collected, and reads "" before the first collection.
     */
    val titleFlow: StateFlow<String> = _editComicDetail.flatMapLatest { flow {
        emit(it.title)
    } }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

    /**
     * Null means not loaded yet. Every update method uses a safe call, so while the list is null
     * they leave it null.
     */
    private val _editComicDetailChapterList = MutableStateFlow<List<ComicChapterData>?>(null)
    val editComicDetailChapterList: StateFlow<List<ComicChapterData>?>
        get() = _editComicDetailChapterList

    /**
     * Draft ids are strings and are matched against the string form of the published chapter ids.
     */
    private val _editComicDetailDraftChapterList =
        MutableStateFlow<List<ComicChapterEntity>?>(null)
    val editComicDetailDraftChapterList: StateFlow<List<ComicChapterEntity>?>
        get() = _editComicDetailDraftChapterList


    /**
     * Null until loaded; the display list treats null as an empty pinto list.
     */
    private val _pintoList = MutableStateFlow<List<PintoNodeEbookDetail>?>(null)
    val pintoList: StateFlow<List<PintoNodeEbookDetail>?>
        get() = _pintoList


    /**
     * Both ordering methods switch this flow, and the display list is rebuilt on each switch.
     */
    private val _ordering = MutableStateFlow(ChapterOrdering.Ascending)
    val ordering: StateFlow<ChapterOrdering>
        get() = _ordering

    /**
     * Set only from the size of a freshly fetched chapter list, so removePublishChapter does not
     * lower it.
     */
    private val _chapterCount = MutableStateFlow(0)
    val chapterCount : StateFlow<Int>
        get() = _chapterCount

    /**
     * The item list is rebuilt whenever any of the five sources changes, and transformLatest drops
     * an unfinished build when newer input arrives. Items come in a fixed order: header, status,
     * discount, promote, optional synopsis, introduction, optional warning, pinto, end status and
     * the online chapter header. The online chapters follow, then a draft header and the drafts if
     * any remain.
     */
    val editComicDetailDisplayItem: Flow<List<EditComicDetailItem>> = combine(
        editComicDetail,
        editComicDetailChapterList,
        ordering,
        editComicDetailDraftChapterList,
        pintoList
    ) { detail, chapters, order, draft, pinto ->
        CombineDetailChapter(detail, chapters, order, draft, pinto)
    }.transformLatest { (detail, _chapters, ordering, _draftChapters, pinto) ->
        val comicId = detail.id.toString()
        // This works on a copy, so removing matched drafts below never changes the list held by
        // the state flow.
        val draftChapters = _draftChapters?.toMutableList() ?: mutableListOf()
        val items = mutableListOf<EditComicDetailItem>()

        // The eighth header argument is always true here.
        items += detail.run {
            EditComicDetailItem.Header(
                comicId,
                coverImageUrl,
                title,
                writerName,
                groupName,
                updatedAt,
                tags,
                true,
                exclusiveType,
                isEnd
            )
        }
        // The status comes straight from the detail model, so updatePublishStatus shows up here.
        items += EditComicDetailItem.Status(detail.status)
        items += EditComicDetailItem.Discount(comicId, detail.packageDiscount)
        items += EditComicDetailItem.Promote(latestPromoteDateTime = detail.latestPromoteDateTime)
        // An empty synopsis gets no item at all. The introduction below is always added.
        if (detail.synopsis.isNotEmpty()) {
            items += EditComicDetailItem.Synopsis(detail.synopsis)
        }

        items += EditComicDetailItem.Introduction(detail.segmentDetail)
        if (detail.warningWords.isNotEmpty()) {
            items += EditComicDetailItem.ContentWarning(detail.warningWords)
        }
        // A pinto list that is not loaded yet still gets an item, with an empty list.
        items += EditComicDetailItem.Pinto(comicId, pinto ?: emptyList())
        // Reflects updateEndStatus immediately, because the detail flow feeds this builder.
        items += EditComicDetailItem.EndStatus(detail.isEnd)
        val chapters = _chapters
        // Counts only published chapters. The last argument is true when the list is shown in
        // descending order.
        items += EditComicDetailItem.ChapterHeaderOnline(
            detail.id.toString(),
            chapters?.size ?: 0,
            ordering != ChapterOrdering.Ascending
        )

        // Numbers are given in fetched order before any reversal. With three chapters, ascending
        // shows 1, 2, 3, and descending shows the same items as 3, 2, 1.
        val chapterItems = chapters?.mapIndexed { index, chapterData ->
            // A published chapter with a local draft is shown with the draft's values; the draft is taken out of the draft list
            val offline = try {
                // When no draft matches, indexOfFirst gives -1 and removeAt(-1) throws; the catch
                // below turns that into null, meaning "no draft". Because a matched draft is
                // removed, it cannot be shown again in the draft section.
                val detectIndexFind = draftChapters.indexOfFirst { it.id == chapterData.id.toString() }
                val draft = draftChapters.removeAt(detectIndexFind)
                draft
            } catch (e: Exception) {
                null
            }
            // Chapter numbers start at 1.
            val i = index + 1
            // Title, price, coin-only flag, date and early-access period prefer the draft's
            // values. The publish status, schedule and early-access end date always come from the
            // published chapter.
            EditComicDetailItem.ChapterOnline(
                i,
                chapterData.id.toString(),
                offline?.title ?: chapterData.title,
                offline?.isCoinOnly ?: chapterData.isCoinOnly,
                offline?.coinPrice ?: chapterData.coinPrice,
                offline?.updatedDate ?: chapterData.updatedAt,
                (offline?.coinPrice ?: chapterData.coinPrice) > 0,
                if (chapterData.isPublish) PublishStatus.SHOW.value else {
                    // A published chapter shows as SHOW. An unpublished one shows as SCHEDULE_POST
                    // only when its schedule date parses and is later than now; a schedule one
                    // hour ahead gives SCHEDULE_POST, and one hour ago gives HIDE.
                    when {
                        chapterData.chapterSchedulePublish != null -> {
                            val schedulePublishDate =
                                chapterData.chapterSchedulePublish?.schedulePublishDate
                            // A date that cannot be parsed gives null here and falls through to
                            // HIDE.
                            val dateTime = DateTimeUtils.getDateTime(schedulePublishDate)
                            if (dateTime != null) {
                                when {
                                    dateTime.isAfter(OffsetDateTime.now()) -> PublishStatus.SCHEDULE_POST.value
                                    else -> PublishStatus.HIDE.value
                                }
                            } else {
                                // An unparsable schedule date is treated like a chapter with no
                                // schedule.
                                PublishStatus.HIDE.value
                            }
                        }
                        else -> PublishStatus.HIDE.value
                    }
                },
                chapterData.earlyAccessEndDateUtc,
                offline?.earlyAccessPeriod ?: chapterData.earlyAccessPeriod,
                chapterData.chapterSchedulePublish,
                offline != null,
                chapterData.seq
            )
        } ?: listOf()

        // Reverses the finished items, so their numbers keep the fetched order.
        items += if (ordering != ChapterOrdering.Ascending) {
            chapterItems.reversed()
        } else {
            chapterItems
        }


        // Only drafts with no matching published chapter are left at this point, so this section
        // lists new chapters that exist only locally.
        if (draftChapters.isNotEmpty()) {
            items += EditComicDetailItem.ChapterHeaderDraft(
                draftChapters.size
            )

            // Here a draft counts as having a price when its price is not zero, while online
            // chapters need a price above zero.
            items += draftChapters.map { chapterEntity ->
                EditComicDetailItem.ChapterDraft(
                    chapterId = chapterEntity.id,
                    subject = chapterEntity.title,
                    isCoinOnly = chapterEntity.isCoinOnly,
                    coinCost = chapterEntity.coinPrice,
                    updateDate = chapterEntity.updatedDate,
                    isEnableCoin = chapterEntity.coinPrice != 0,
                    earlyAccessEndDateUtc = chapterEntity.earlyAccessEndDateUtc,
                    earlyAccessPeriod = chapterEntity.earlyAccessPeriod
                )
            }
        }

        // One list is emitted per combined input.
        emit(items)
    }

    /**
     * The five values are bundled so the builder can destructure them by position. The component
     * order must match the lambda in combine.
     */
    data class CombineDetailChapter(
        val detail: EditComicDetailResponseModel,
        val chapters: List<ComicChapterData>?,
        val ordering: ChapterOrdering,
        val draftChapters: List<ComicChapterEntity>?,
        val pintoList: List<PintoNodeEbookDetail>?
    )

    /**
     * Every call starts another collector. A result without data is skipped, which keeps the
     * previous list.
     */
    fun getPintoList(melnevexId: String, storyId: String) {
        viewModelScope.launch {
            getPintoListUseCase(GetPintoIdListRequestModel(melnevexId, storyId)).collect { result ->
                val data = result.get() ?: return@collect
                _pintoList.emit(data)
            }
        }
    }

    /**
     * Returns a cold flow and leaves the local detail untouched. The screen only shows the edit
     * after a new getEditComicDetail.
     */
    fun editComicStory(
        melnevexId: String,
        storyId: String,
        uri: Uri?,
        comicEditorModel: ComicEditorModel
    ): Flow<Result<Boolean>> {
        return editComicStoryUseCase(
            EditComicStoryRequestModel(
                melnevexId,
                storyId,
                uri,
                comicEditorModel
            )
        )
    }

    /**
     * Collecting the flow does not change latestPromoteDateTime here; updatePromoteDateTime does
     * that separately.
     */
    fun promoteComic(melnevexId: String, storyId: String): Flow<Result<Boolean>> {
        return promoteComicUseCase(PromoteComicRequestModel(melnevexId, storyId))
    }

    /**
     * The updated time is now in server format, or "" when formatting returns null.
     */
    fun updatePublishStatus(status: Int) {
        _editComicDetail.update { detail ->
            detail.copy(
                status = status,
                updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: ""
            )
        }
    }

    /**
     * Removes every chapter whose id string matches. chapterCount stays unchanged.
     */
    fun removePublishChapter(chapterId: String) {
        _editComicDetailChapterList.update { data ->
            data?.toMutableList()?.apply {
                this.removeAll {
                    it.id.toString() == chapterId
                }
            }
        }
    }

    /**
     * Setting the current value again causes no emission, because StateFlow skips equal values.
     */
    fun setOrdering(ordering: ChapterOrdering) {
        _ordering.update { ordering }
    }

    /**
     * Switches between the two orderings, which reverses the displayed chapters.
     */
    fun toggleOrdering() {
        _ordering.update {
            when (it) {
                ChapterOrdering.Ascending -> ChapterOrdering.Descending
                ChapterOrdering.Descending -> ChapterOrdering.Ascending
            }
        }
    }

    /**
     * The early-access end date is now plus the period in days: a period of 3 ends three days from
     * now, and 0 ends now. If no id matches, the new list equals the old one and StateFlow emits
     * nothing.
     */
    fun updateChapterPrice(
        chapterId: String,
        coinPrice: Int,
        isCoinOnly: Boolean,
        earlyAccessPeriod: Int
    ) {
        _editComicDetailChapterList.update { data ->
            data?.toMutableList()?.map { chapter ->
                if (chapter.id.toString() == chapterId) {
                    chapter.copy(
                        coinPrice = coinPrice,
                        isCoinOnly = isCoinOnly,
                        updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: "",
                        earlyAccessPeriod = earlyAccessPeriod,
                        earlyAccessEndDateUtc = DateTimeUtils.getServerDateTime(
                            OffsetDateTime.now().plusDays(earlyAccessPeriod.toLong())
                        )
                    )
                } else {
                    chapter
                }
            }
        }
    }

    /**
     * The display derives SHOW, SCHEDULE_POST or HIDE from the isPublish flag and schedule set
     * here.
     */
    fun updateChapterSchedulePost(
        chapterId: String,
        publishStatus: Boolean,
        model: ChapterSchedulePostModel?
    ) {
        _editComicDetailChapterList.update { data ->
            data?.toMutableList()?.map { chapter ->
                if (chapter.id.toString() == chapterId) {
                    chapter.copy(
                        isPublish = publishStatus,
                        updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: "",
                        chapterSchedulePublish = model
                    )
                } else {
                    chapter
                }
            }
        }
    }

    /**
     * A status of 1 means published, and any other value means unpublished. Clearing the schedule
     * makes an unpublished chapter display as HIDE.
     */
    fun updateChapterStatus(chapterId: String, status: Int) {
        _editComicDetailChapterList.update { data ->
            data?.toMutableList()?.map { chapter ->
                if (chapter.id.toString() == chapterId) {
                    chapter.copy(
                        isPublish = status == 1,
                        updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: "",
                        chapterSchedulePublish = null
                    )
                } else {
                    chapter
                }
            }
        }
    }

    /**
     * Also bumps the updated time, using the same fallback to "".
     */
    fun updateDiscount(discount: Int) {
        _editComicDetail.update { detail ->
            detail.copy(packageDiscount = discount,
                updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: "")
        }
    }

    /**
     * The end flag feeds both the header and the end status item.
     */
    fun updateEndStatus(isEnded: Boolean) {
        _editComicDetail.update { detail ->
            detail.copy(isEnd = isEnded,
                updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: "")
        }
    }

    /**
     * Unlike the other detail updates, this one leaves updatedAt unchanged.
     */
    fun updatePromoteDateTime(latestPromoteDateTime: String) {
        _editComicDetail.update { detail ->
            detail.copy(latestPromoteDateTime = latestPromoteDateTime)
        }
    }

    /**
     * Every call launches a new collector next to any earlier one. Results without data are
     * ignored, keeping the last detail.
     */
    fun getEditComicDetail(
        melnevexId: String,
        storyId: String
    ) {
        viewModelScope.launch {
            getEditComicDetailUseCase(EditComicDetailRequestModel(melnevexId, storyId)).collect { result ->
                val data = result.get() ?: return@collect
                _editComicDetail.emit(data)
            }
        }
    }

    /**
     * The list is published before the count, so a collector of chapterCount may briefly see the
     * old count beside the new list.
     */
    fun getEditComicDetailChapterList(melnevexId: String, storyId: String) {
        viewModelScope.launch {
            getEditComicDetailChapterUseCase(
                EditComicDetailChapterRequestModel(melnevexId, storyId)
            ).collect { result ->
                val data = result.get() ?: return@collect
                _editComicDetailChapterList.emit(data)
                _chapterCount.emit(data.size)
            }
        }
    }

    /**
     * Each emission from the DAO replaces the draft list and rebuilds the display items.
     */
    fun getComicDraftChapterList(storyId: String) {
        viewModelScope.launch {
            comicDao.getComicList(storyId).collect { chapterList ->
                _editComicDetailDraftChapterList.emit(chapterList)
            }
        }
    }

    /**
     * Runs the lookup on the IO dispatcher and suspends the caller until it returns.
     */
    suspend fun getComicDraftChapter(chapterId: String): ComicChapterEntity? =
        withContext(Dispatchers.IO) {
            comicDao.getComicChapter(chapterId)
        }

    /**
     * Returns the use case flow unchanged; the chapter list here is not touched.
     */
    fun createComicChapter(requestModel: CreateComicChapterRequestModel): Flow<Result<PublishComicChapterResponseModel>> {
        return createComicChapterUseCase(requestModel)
    }

    /**
     * Returns the use case flow as is; the chapter list is only changed through the update
     * methods.
     */
    fun editComicChapter(requestModel: EditComicChapterRequestModel): Flow<Result<PublishComicChapterResponseModel>> {
        return editComicChapterUseCase(requestModel)
    }

    /**
     * Removes the database row first and then the chapter's local images, on the IO dispatcher.
     * Nothing reports completion or failure to the caller.
     */
    fun deleteComicDraft(chapterId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            comicDao.deleteComicChapter(chapterId)
            deleteComicLocalImageUseCase.deleteLocalImage(chapterId)
        }
    }

    /**
     * The caller collects the result and then calls removePublishChapter to update the list.
     */
    fun deleteChapter(request: DeleteComicChapterRequestModel): Flow<Result<Boolean>> {
        return deleteComicChapterUseCase(request)
    }

    /**
     * The status is passed through unchanged; updateChapterStatus treats 1 as published.
     */
    fun changeChapterStatus(
        melnevexId: String,
        chapterId: String,
        status: Int
    ): Flow<Result<Boolean>> {
        return changeComicChapterStatusUseCase(
            ChangeComicChapterStatusRequestModel(
                melnevexId,
                chapterId,
                status
            )
        )
    }

    /**
     * Returns the statistics flow directly and stores nothing in this view model.
     */
    fun getStoryStatInfo(storyId: String) : Flow<Result<StoryStatModel>> {
        return getStoryStatInfoUseCase(storyId)
    }
}
