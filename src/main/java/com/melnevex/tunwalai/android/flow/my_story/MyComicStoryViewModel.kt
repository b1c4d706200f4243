/*
 * Supplies a writer's comic story screen with a paged flow of their stories and a flow of
 * per-story statistics, and removes local chapter data for stories reported as deleted. Paging
 * goes through a paging source built over the repository and the local database, while statistics
 * pass straight through a use case. The cleanup runs in the view model scope on the IO dispatcher,
 * so it is cancelled when the view model is cleared.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.writer.comic.ComicStoryStatRequestModel
import com.melnevex.shared.models.writer.comic.ComicStoryStatResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.my_story.comic.GetComicStoryStatUseCase
import com.melnevex.tunwalai.android.flow.my_story.comic.GetDeletedComicIdListUseCase
import com.melnevex.tunwalai.android.flow.my_story.comic.MyComicStoryPagingSource
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class MyComicStoryViewModel(
    private val comicWriterRepository: ComicWriterRepository,
    private val getComicStoryStatUseCase: GetComicStoryStatUseCase,
    private val getDeletedComicIdListUseCase: GetDeletedComicIdListUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase,
    private val comicDatabase: ComicDatabase
) : ViewModel() {

    companion object {}

    /**
     * Each collection of the returned flow drives a pager. With 20 per page and a prefetch
     * distance of 10, once 20 stories are loaded, showing item 10 or later asks for stories 21 to
     * 40.
     */
    fun getMyComicStoryList(
        melnevexId: String,
        isEnd: Boolean?
    ): Flow<PagingData<MyComicStoryModel>> = Pager(
        PagingConfig(
            pageSize = 20, // Paging Request 20 Comic Story List per Page
            prefetchDistance = 10,
            initialLoadSize = 20
        )
    ) {
        // The factory builds a fresh paging source on every refresh, because a paging source
        // cannot be reused after it is invalidated.
        MyComicStoryPagingSource(
            comicWriterRepository = comicWriterRepository,
            comicDatabase = comicDatabase,
            melnevexId = melnevexId,
            isEnd = isEnd
        )
    }.flow

    /**
     * Success or failure is passed on exactly as the use case emits it, with no caching here.
     */
    fun getComicStoryStat(melnevexId: String, storyId: Int?): Flow<Result<ComicStoryStatResponseModel>> =
        getComicStoryStatUseCase(
            ComicStoryStatRequestModel(
                melnevexId,
                storyId
            )
        )

    fun getDeletedComicIdList(melnevexId: String) {
        // The trailing collect has no action and only drives the chain, so the status strings
        // emitted below are never read.
        viewModelScope.launch(Dispatchers.IO) {
            // Failed results are filtered out, so an error from the use case just means no cleanup
            // happens.
            getDeletedComicIdListUseCase.invoke(melnevexId)
                .filter { it is Result.Success }
                .map {
                    (it as Result.Success).data
                }
                .transformLatest { storyIdList ->
                    emitAll(flow {
                        // Inside transformLatest, a newer id list cancels this loop for the older
                        // one. Each id emits the chapters stored locally for that story.
                        for (storyId in storyIdList) {
                            emit(comicDatabase.comicDao().getComicListAsync(storyId.toString()))
                        }
                    })
                }
                .filter { comicDeletedList ->
                    comicDeletedList!!.isNotEmpty()
                }
                .flatMapConcat { comicDeletedList ->
                    flow {
                        // Under flatMapConcat, each story's chapter list is processed fully before
                        // the next one is taken.
                        for (chapter in comicDeletedList) {
                            val comicId = chapter.id
                            // Rows and local images are removed independently, so one can succeed
                            // while the other does not.
                            val deletedTotalAffected = comicDatabase.comicDao().deleteComicChapter(comicId)
                            val isImageDeleted = deleteComicLocalImageUseCase.deleteLocalImage(comicId)

                            // A chapter with neither rows nor image removed emits nothing.
                            if (isImageDeleted && deletedTotalAffected > 0) {
                                emit("Deleted All: $comicId")
                            } else if (isImageDeleted) {
                                emit("Deleted Local Image: $comicId")
                            } else if (deletedTotalAffected > 0) {
                                emit("Deleted From Database: $comicId")
                            }

                        }
                    }

                }
                .catch {
                    // The first exception ends the whole cleanup, and chapters not yet reached
                    // stay in place.
                    it.printStackTrace()
                }
                .collect()
        }
    }
}
