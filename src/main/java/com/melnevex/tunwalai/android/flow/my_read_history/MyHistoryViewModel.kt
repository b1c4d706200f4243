/*
 * Loads a user's bookmarked stories merged with their last-read timing and deletes selected or all
 * bookmarks, reporting each outcome through one-shot LiveEvents. Every public action returns
 * immediately when melnevexId is null. Repository work runs on the IO dispatcher inside
 * viewModelScope, so results are posted rather than set. isLoading is only ever switched off here:
 * on delete failures, on a false or null delete result, and before the delete-all completion
 * event.
 */
package com.melnevex.tunwalai.android.flow.my_read_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class MyHistoryViewModel(
    private val melnevexId: String?,
    private val dispatcher: CoroutineDispatcherProvider,
    private val allBookmarksRepository: AllStoryBookmarksRepository,
    private val deleteBookmarksRepository: DeleteBookmarksRepository,
    private val deleteAllBookmarksRepository: DeleteAllBookmarksRepository,
) : ViewModel() {

    private val _allBookmark = MutableLiveEvent<PaginationResult<LibraryFavModel>>()
    val allBookmark: LiveEvent<PaginationResult<LibraryFavModel>> get() = _allBookmark

    private val _isLoading = MutableLiveEvent<Boolean>()
    val isLoading: LiveEvent<Boolean> get() = _isLoading

    private val _deleteBookmark = MutableLiveEvent<Boolean>()
    val deleteBookmark: LiveEvent<Boolean> get() = _deleteBookmark

    private val _deleteAllBookmarks = MutableLiveEvent<Boolean>()
    val deleteAllBookmarks: LiveEvent<Boolean> get() = _deleteAllBookmarks

    fun getAllBookmark(type: String) {
        melnevexId ?: return
        viewModelScope.launch(dispatcher.io) {
            // Both calls run one after the other, and the last-read call is made even when the
            // bookmark call has failed.
            val result = allBookmarksRepository.execute(melnevexId, type)
            val lastReadResult = allBookmarksRepository.executeLastRead(melnevexId, type)
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    when (lastReadResult) {
                        is Result.Success -> {
                            val lastReadData = lastReadResult.data
                            // Each bookmark takes its timing fields from the first last-read entry
                            // with the same storyId. With no match, all three fields become null.
                            // A null element in either list throws at the !! operators.
                            data.forEach { libraryFavModel ->
                                val lastReadTimeInfo =
                                    lastReadData.firstOrNull { it!!.storyId == libraryFavModel!!.storyId }
                                libraryFavModel!!.latestReadAtUtc = lastReadTimeInfo?.latestReadAtUtc
                                libraryFavModel!!.storyUpdateTimeUtc =
                                    lastReadTimeInfo?.storyUpdateTimeUtc
                                libraryFavModel!!.latestNewChapterAtUtc =
                                    lastReadTimeInfo?.latestNewChapterAtUtc
                                // Called only after the three timing fields have been assigned for
                                // this bookmark.
                                libraryFavModel!!.haveShowUpdate()
                            }
                            // Page index is always 0, so each load posts the whole list as the
                            // first page.
                            handleBookmarkList(0, data)
                        }
                        is Result.Error -> {
                            // A last-read failure discards the bookmarks that were loaded and
                            // posts an empty list, the same as a bookmark failure.
                            handleBookmarkList(0, emptyList())
                        }
                        is Result.Loading -> {

                        }
                    }
                }
                is Result.Error -> {
                    handleBookmarkList(0, emptyList())
                }
                is Result.Loading -> {

                }
            }
        }
    }

    fun handleBookmarkList(currentPage: Int, data: List<LibraryFavModel>) {
        val paginationResult =
            PaginationResult(start = currentPage, items = data, hasPageNext = data.size >= 10)
        _allBookmark.postEventValue(paginationResult)
    }

    fun setLoading(value: Boolean) {
        _isLoading.postEventValue(value)
    }

    fun deleteBookmarkStory(deleteList: List<Int>) {
        melnevexId ?: return
        viewModelScope.launch(dispatcher.io) {
            when (val result = deleteBookmarksRepository.execute(melnevexId, deleteList)) {
                is Result.Success -> {
                    // Comparing with true treats both false and null as failure, which only clears
                    // loading and posts no delete event.
                    if (result.data == true) handleDeleteBookmark() else setLoading(false)
                }
                is Result.Error -> {
                    setLoading(false)
                    Timber.e(result.throwable)
                }
                is Result.Loading -> {

                }
            }
        }
    }

    fun handleDeleteBookmark() {
        // Unlike handlerDeleteAllBookmarks, this leaves isLoading untouched.
        _deleteBookmark.postEventValue(true)
    }

    fun deleteAllBookmarkStory() {
        melnevexId ?: return
        viewModelScope.launch(dispatcher.io) {
            when (val result = deleteAllBookmarksRepository.execute(melnevexId)) {
                is Result.Success -> {
                    if (result.data == true) handlerDeleteAllBookmarks() else setLoading(false)
                }
                is Result.Error -> {
                    setLoading(false)
                    Timber.e(result.throwable)
                }
                is Result.Loading -> {

                }
            }
        }
    }

    fun handlerDeleteAllBookmarks() {
        // Loading is cleared before the completion event is posted, so observers see loading off
        // first.
        setLoading(false)
        _deleteAllBookmarks.postEventValue(true)
    }

    companion object {}
}
