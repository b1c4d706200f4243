/*
 * Loads the favorite stories of one type for the user, merges each with its matching last-read
 * record, and publishes the result as a one-shot paginated event on allFav. getAllFav fetches both
 * lists from the repository on the IO dispatcher, filters and enriches the favorites, then hands
 * the list to handleFavList, which wraps it in a PaginationResult and posts it. An empty or failed
 * fetch publishes an empty page instead.
 */
package com.melnevex.tunwalai.android.flow.fav_novel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepository
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.launch

class MyFavoriteViewModel(
    private val melnevexId: String?,
    private val dispatcher: CoroutineDispatcherProvider,
    private val allStoryFavoriteRepository: AllStoryFavoriteRepository
) : ViewModel() {

    private val _allFav = MutableLiveEvent<PaginationResult<LibraryFavModel>>()
    val allFav: LiveEvent<PaginationResult<LibraryFavModel>> = _allFav

    private val _isViewCreated: MutableLiveData<Boolean> = MutableLiveData(false)
    val isViewCreated: LiveData<Boolean> = _isViewCreated

    fun getAllFav(type: String) {
        // Without an id the call returns at once and posts nothing, so observers receive no event
        // at all.
        melnevexId ?: return
        viewModelScope.launch(dispatcher.io) {
            // Both requests run one after the other in the same coroutine, so the last-read list
            // is fetched even when the favorites list turns out empty.
            val getAllStoryFav = allStoryFavoriteRepository.execute(melnevexId, type)
            val getLastFav = allStoryFavoriteRepository.executeLastFav(melnevexId, type)

            // An empty favorites list ends the work early with an empty page; there is nothing to
            // match.
            if (getAllStoryFav.getOrNull()?.isEmpty() == true) {
                handleFavList(allFavList = emptyList())
                return@launch
            }

            // With no last-read records no favorite could match, so the result would be empty
            // anyway.
            if (getLastFav.getOrNull()?.isEmpty() == true) {
                handleFavList(allFavList = emptyList())
                return@launch
            }

            when (getAllStoryFav) {
                is Result.Success -> {
                    when (getLastFav) {
                        is Result.Success -> {
                            val favList = getAllStoryFav.data
                            val lastFav = getLastFav.data
                            val allFav = ArrayList<LibraryFavModel>()
                            favList.forEach { fav ->
                                val findLastReadTime =
                                    lastFav.firstOrNull { fav!!.storyId == it!!.storyId }
                                if (findLastReadTime != null) {
                                    // Only stories with status 1 are kept in the list
                                    if (findLastReadTime.storyStatus == 1) {
                                        // The matched favorite object is mutated in place, taking
                                        // its three timestamps from the last-read record.
                                        fav!!.latestReadAtUtc = findLastReadTime.latestReadAtUtc
                                        fav!!.storyUpdateTimeUtc = findLastReadTime.storyUpdateTimeUtc
                                        fav!!.latestNewChapterAtUtc =
                                            findLastReadTime.latestNewChapterAtUtc
                                        allFav.add(fav)
                                    }
                                }
                            }
                            handleFavList(allFavList = allFav)
                        }
                        is Result.Error -> {
                            getLastFav.throwable
                            handleFavList(allFavList = emptyList())
                        }
                        is Result.Loading -> {
                        }
                    }
                }
                is Result.Error -> {
                    getAllStoryFav.throwable
                    handleFavList(allFavList = emptyList())
                }
                is Result.Loading -> {
                }
            }
        }
    }

    private fun handleFavList(page: Int = 0, allFavList: List<LibraryFavModel>) {
        // A full page is taken as a sign that more may follow: 30 items gives hasPageNext true, 29
        // gives false.
        val isLoadMore = allFavList.size >= 30
        val paginationResult = PaginationResult(
            start = page,
            items = allFavList,
            hasPageNext = isLoadMore
        )
        _allFav.postEventValue(paginationResult)
    }

    companion object {}
}
