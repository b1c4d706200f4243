/*
 * Backs a story detail screen by turning user actions and repository results into one-shot events
 * for navigation to comments or the reader, a continue-reading prompt, the reader's bookmark and
 * the reader's own review. Repository calls run on viewModelScope with the io dispatcher and
 * report back through postEventValue. The bookmark event also serves as shared state: the
 * continue-reading check takes the first value from storyBookmark's event flow, so
 * getStoryBookmark, emitStoryBookmark or deleteBookmark must produce one before that dialog can be
 * posted. setStoryDetail must be called beforehand so the dialog can find chapter names.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepository
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.asEventFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class StoryDetailViewModel(
    private val dispatcher: CoroutineDispatcherProvider,
    private val readProgressRepository: ReadProgressRepository,
    private val deleteBookmarkRepository: DeleteBookmarksRepository
) : ViewModel() {
    /**
     * Set only through setStoryDetail. While it is null, the dialog check uses an empty title and
     * finds no chapter list, so no dialog is posted.
     */
    private var storyDetail: StoryDetailModel? = null
    val chapterCountLiveData = MutableLiveData<Int>()

    val sortModeLiveData = MutableLiveData<ListChaptersModel.SortMode>()

    private val _navigateToComment = MutableLiveEvent<String>()
    val navigateToComment: LiveEvent<String> = _navigateToComment

    private val _showAskReadNewChapterDialog = MutableLiveEvent<NewChapterInfo>()
    val showAskReadNewChapterDialog: LiveEvent<NewChapterInfo> =
        _showAskReadNewChapterDialog

    private val _navigateToReader = MutableLiveEvent<ChapterIdWrapper>()
    val navigateToReader: LiveEvent<ChapterIdWrapper> = _navigateToReader

    /**
     * The Boolean is true exactly when the model is non-null, as emitStoryBookmark builds it.
     * deleteBookmark posts (false, null) directly.
     */
    private val _storyBookmark = MutableLiveEvent<Pair<Boolean, StoryBookmarkModel?>>()
    val storyBookmark: LiveEvent<Pair<Boolean, StoryBookmarkModel?>> = _storyBookmark

    private val _myReview = MutableLiveEvent<ReviewInfoResponseModel?>()
    val myReview: LiveEvent<ReviewInfoResponseModel?> = _myReview

    fun setStoryDetail(storyDetail: StoryDetailModel?) {
        this.storyDetail = storyDetail
    }

    fun checkAndNavigateToComment(
        isDownloaded: Boolean,
        storyId: String?,
        pdfUrl: String?
    ) {
        // Comments open only for a downloaded story with a non-blank id and no PDF URL. Every
        // other combination does nothing.
        if (isDownloaded) {
            if (storyId?.isNotBlank() == true && pdfUrl == null) {
                navigateToComment(storyId)
            }
        }
    }

    fun navigateToComment(storyId: String?) {
        storyId?.let {
            if (it.isNotBlank()) {
                _navigateToComment.setEventValue(it)
            }
        }
    }

    fun checkAndShowAskReadNewChapterDialog(
        isReadingPath: Boolean,
        selectedChapterId: String?
    ) {
        val storyTitle = storyDetail?.subject ?: ""
        // On the reading path, the dialog is posted only if the selected id matches a chapter in
        // the loaded list. Otherwise nothing is posted and no navigation follows. Off that path,
        // the reader opens directly with the given id, which may be null.
        if (isReadingPath) {
            viewModelScope.launch(dispatcher.io) {
                // Suspends until the story's chapter list has finished loading. A null detail or a
                // null deferred gives a null list, so the name stays empty.
                val listChapters = storyDetail?.listChaptersModelDeferred?.await()
                val lastChapterName = listChapters?.items?.find {
                    (it.id == selectedChapterId)
                }?.name ?: ""

                // The bookmark travels with the dialog only when the event's flag is true. For
                // example, (true, model) passes the model, while (false, null) passes null.
                val storyBookmarkEvent = storyBookmark.asEventFlow().first()
                if (lastChapterName.isNotEmpty()) {
                    _showAskReadNewChapterDialog.postEventValue(
                        NewChapterInfo(
                            storyTitle,
                            lastChapterName,
                            if (storyBookmarkEvent.first) storyBookmarkEvent.second else null
                        )
                    )
                }
            }
        } else {
            navigateToReader(selectedChapterId)
        }
    }

    fun navigateToReader(chapterId: String? = null) {
        _navigateToReader.postEventValue(ChapterIdWrapper(chapterId))
    }

    fun getStoryBookmark(
        context: Context,
        melnevexId: String?,
        storyId: String?,
    ) {
        // Both ids must be non-null, otherwise no lookup runs and no event is posted.
        if (melnevexId == null) return
        if (storyId == null) return

        viewModelScope.launch(dispatcher.io) {
            val result = readProgressRepository.execute(melnevexId, storyId)

            if (result is Result.Success) {
                val storyBookmarkModel = result.data
                emitStoryBookmark(storyBookmarkModel)
            } else if (result is Result.Error) {
                // On failure, it falls back to the last-read chapter stored locally under the
                // signed-in profile id (empty when no profile is loaded) and this story. A stored
                // "12" becomes StoryBookmarkModel(12, storyId converted to Int). A missing or
                // non-numeric value emits (false, null).
                val error = result.throwable
                val ownerId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
                context.let {
                    val chapterId = UserPref.getLastRead(it, ownerId, storyId)
                    chapterId?.toIntOrNull()
                        ?.run {
                            emitStoryBookmark(
                                StoryBookmarkModel(
                                    this,
                                    storyId.toInt()
                                )
                            )
                        }
                        ?: kotlin.run {
                            emitStoryBookmark(null)
                        }
                }
            }
        }
    }

    /**
     * A null model yields (false, null). Any other model yields (true, model).
     */
    fun emitStoryBookmark(storyBookmarkModel: StoryBookmarkModel?) {
        _storyBookmark.postEventValue(Pair(storyBookmarkModel != null, storyBookmarkModel))
    }

    fun deleteBookmark(melnevexId: String?, storyId: Int) {
        if (melnevexId == null) return
        viewModelScope.launch(dispatcher.io) {
            // The repository takes a list of ids, and only this one story id is sent.
            val result = deleteBookmarkRepository.execute(melnevexId, listOf(storyId))

            if (result is Result.Success) {
                val isSuccess = result.data
                // The bookmark is cleared only when the server accepted the delete.
                if (isSuccess) _storyBookmark.postEventValue(Pair(false, null))
            } else if (result is Result.Error) {
                val error = result.throwable
            }
        }
    }

    fun getOwnerStoryReview(
        melnevexId: String?,
        storyId: String?
    ) {
        if (melnevexId == null) return
        if (storyId == null) return

        viewModelScope.launch(dispatcher.io) {
            val result = readProgressRepository.getMyReview(melnevexId, storyId)
            if (result is Result.Success) {
                val myReview = result.data
                // A review with id 0 and a null or empty name and description counts as no review,
                // so observers receive null, the same as on failure.
                if (myReview.id == 0L && myReview.name.isNullOrEmpty() && myReview.description.isNullOrEmpty()) {
                    _myReview.postEventValue(null)
                } else {
                    _myReview.postEventValue(myReview)
                }
            } else if (result is Result.Error) {
                val error = result.throwable
                _myReview.postEventValue(null)
            }
        }
    }

    /**
     * Holds what the continue-reading dialog needs. storyBookmark is null unless the bookmark
     * event's flag was true.
     */
    data class NewChapterInfo(
        val storyTitle: String,
        val chapterTitle: String,
        val storyBookmark: StoryBookmarkModel?
    )

    /**
     * navigateToReader's default argument sends a wrapper holding a null chapterId.
     */
    data class ChapterIdWrapper(val chapterId: String?)

    /**
     * A null id is ignored. Any other value is forwarded to AnalyticApi as it is.
     */
    fun sendStoryAnalytic(storyId: String?) {
        if (storyId == null) return

        AnalyticApi.sendStoryStatistic(storyId)
    }
}
