/*
 * Loads the writer's comic stories one page at a time from the repository, keyed by the cursor
 * string that each response carries for the next page. Each page's items have their draft count
 * replaced with the count held in the local comic database. An empty first page with no isEnd
 * filter is reported as PagingNoContentException, and every other failure is wrapped as
 * LoadResult.Error.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyComicStoryPagingSource(
    private val comicWriterRepository: ComicWriterRepository,
    private val comicDatabase: ComicDatabase,
    private val melnevexId: String,
    private val isEnd: Boolean?
) : PagingSource<String, MyComicStoryModel>() {

    private val comicDao = comicDatabase.comicDao()

    override fun getRefreshKey(state: PagingState<String, MyComicStoryModel>): String? {
        // A refresh restarts from the first page, since this source only pages forward.
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, MyComicStoryModel> {

        // Both the repository call and the per-item database lookups run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val key = params.key
                val value = comicWriterRepository.getMyComicList(
                    melnevexId = melnevexId,
                    isEnd = isEnd,
                    next = key
                )
                val itemCount = value.links.total
                // Paging stops when the server marks the end or returns an empty page, so an empty
                // page cannot request the same cursor forever.
                val nextKey =
                    if (value.links.isEnd || value.items.isEmpty()) null else value.links.next

                // A null or empty key is the first page. Only the unfiltered list turns an empty
                // result into the no-content error, while a filtered list returns an empty page.
                if (key.isNullOrEmpty() && value.items.isEmpty() && isEnd == null) {
                    return@withContext LoadResult.Error<String, MyComicStoryModel>(
                        PagingNoContentException()
                    )
                } else{
                    // apply changes each model in place, overwriting any draft count from the
                    // server with the local one.
                    val newItems = value.items.map { item ->
                        item.apply {
                            draftChapterCount =
                                comicDao.getStoryLocalDraftCount(item.storyId)
                        }
                    }
                    // The previous key is null because pages are only loaded forward.
                    return@withContext LoadResult.Page(newItems, null, nextKey)
                }
            } catch (exception: Exception) {
                return@withContext LoadResult.Error(exception)
            }
        }
    }

}
