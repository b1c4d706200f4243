/*
 * Loads bookmarks and recommendations for a home screen and publishes each outcome as a one-shot
 * event. Each fetch method takes a nullable id, calls its repository in viewModelScope on the io
 * dispatcher, and maps the Result. Success posts the returned list, Error posts an empty list so
 * observers still get an event, and any other state posts nothing. The two flows share no state
 * and can be called in any order. Repeated calls each launch their own coroutine.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.launch

class MainCatalogViewModel(
    val dispatcher: CoroutineDispatcherProvider,
    val allBookmarksRepository: AllStoryBookmarksRepository,
    val allRecommendRepository: AllRecommendRepository

) : ViewModel() {

    /**
     * Only this class posts to the mutable backing field, and observers get the read-only
     * allBookmark view.
     */
    private val _allBookmark: MutableLiveEvent<List<StoryBookmarkModel>> = MutableLiveEvent()
    val allBookmark: LiveEvent<List<StoryBookmarkModel>> = _allBookmark

    private val _allRecommend: MutableLiveEvent<List<StoryRecommendationModel>> =
        MutableLiveEvent()
    val allRecommend: LiveEvent<List<StoryRecommendationModel>> = _allRecommend


    /**
     * A null melnevexId is skipped entirely, so no request is made and observers receive no event.
     * Otherwise this requests bookmarks with arguments 0 and 10.
     */
    fun getAllBookmarkHome(melnevexId: String?, type: Int = 1) {
        // Inside run, this is the non-null id, and it is passed on as this@run.
        melnevexId?.run {
            viewModelScope.launch(dispatcher.io) {
                val result =
                    allBookmarksRepository.executeBookMark(this@run, type, 0, 10)
                when (result) {
                    is Result.Success -> {
                        val data = result.data
                        _allBookmark.postEventValue(data)
                    }
                    is Result.Error -> {
                        val exception = result.throwable
                        // The throwable is not forwarded, so observers get the same empty list as
                        // when there are no bookmarks.
                        _allBookmark.postEventValue(emptyList())
                    }
                    else -> {
                        // Loading, and any other non-Success, non-Error state, is evaluated but
                        // produces no event.
                        val isLoading = result is Result.Loading
                    }
                }
            }
        }
    }

    /**
     * Follows the same null-skip and Result mapping as getAllBookmarkHome, but takes no type or
     * paging arguments.
     */
    fun getHomeRecommend(melnevexId: String?) {
        melnevexId?.run {
            viewModelScope.launch(dispatcher.io) {
                // Inside run, melnevexId is smart-cast to non-null, so it can be passed directly.
                val result = allRecommendRepository.execute(melnevexId)
                when (result) {
                    is Result.Success -> {
                        val data = result.data
                        _allRecommend.postEventValue(data)
                    }
                    is Result.Error -> {
                        val exception = result.throwable
                        // On failure, observers receive an empty recommendation list rather than
                        // the error.
                        _allRecommend.postEventValue(emptyList())
                    }
                    else -> {
                        val isLoading = result is Result.Loading
                    }
                }
            }
        }
    }
}
