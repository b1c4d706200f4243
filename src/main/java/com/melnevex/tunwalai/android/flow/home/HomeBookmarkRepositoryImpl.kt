/*
 * Builds the home screen's reading-history lists by merging story history from the member API with
 * ebook progress stored on the device through EbookUserPref. Story history takes two member API
 * calls run in parallel, one for the items and one for their read times, joined by story id. The
 * combined home list keeps the ten most recently updated entries from both sources.
 */
package com.melnevex.tunwalai.android.flow.home

import android.content.Context
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import utils.EbookUserPref

class HomeBookmarkRepositoryImpl(
    private val context: Context,
    private val memberService: MemberApiService
) : HomeBookmarkRepository {
    /**
     * Each source returns at most ten entries, so up to twenty are merged before the trim. Entries
     * with a null lastUpdate sort as smallest and so fall to the end.
     */
    override suspend fun getHomeBookmarks(melnevexId: String): List<HomeBookmarkModel> =
        getEbookBookmarks(melnevexId).let { ebookBookmarks ->
            (getStoryHistoryFromType(melnevexId, "a") + ebookBookmarks).sortedByDescending { it.lastUpdate }.take(10)
        }

    override suspend fun getNovelBookmarks(melnevexId: String): List<HomeBookmarkModel> =
        getStoryHistoryFromType(melnevexId, "n")

    override suspend fun getEbookBookmarks(melnevexId: String): List<HomeBookmarkModel> =
        EbookUserPref.getLastRead(context, melnevexId)?.sortedByDescending { it.lastAccessTime }.orEmpty().map {
            HomeBookmarkModel(
                chapterId = it.chapterId,
                storyId = it.storyId,
                chapterTitle = "ตอนที่ ${it.chapterIndex} (${Math.round(it.percentScroll * 100)}%)",
                storyTitle = it.storyTitle,
                coverImageUrl = it.coverUrl,
                isStoryEnd = false,
                false,
                lastUpdate = it.lastAccessTime,
                storyType = StoryType.EBOOK,
                exclusiveType = ExclusiveType.values()[it.exclusiveType ?: 0],
                writerId = it.authorId,
                categoryId = it.categoryId,
                readProgress = it.percentScroll * 100.0,
            )
        }.take(10)

    override suspend fun getComicBookmarks(melnevexId: String): List<HomeBookmarkModel> =
        getStoryHistoryFromType(melnevexId, "c")

    // type: "a" = all stories, "n" = novels, "c" = comics
    suspend fun getStoryHistoryFromType(melnevexId: String, type: String): List<HomeBookmarkModel> =
        withContext(Dispatchers.IO) {
            // Both requests start before either is awaited, so their latency overlaps; each asks
            // for page 0 with ten items.
            val historyAsync = async {
                memberService.inquiryLibraryHistoryStoryList(melnevexId, type, 0, 10)
            }
            val historyUpdateTimeAsync = async {
                memberService.inquiryLibraryHistoryStoryListUpdateTime(melnevexId, type, 0, 10)
            }
            val response = historyAsync.await()
            val updateTimeResponse = historyUpdateTimeAsync.await()
            response.data.items.map { model ->
                val updateTimeModel = updateTimeResponse.data.items.firstOrNull { it.storyId == model.storyId }
                HomeBookmarkModel(
                    chapterId = model.chapterId.toString(),
                    storyId = model.storyId.toString(),
                    chapterTitle = model.chapterTitle,
                    storyTitle = model.title,
                    coverImageUrl = model.getCoverImageUrl(),
                    isStoryEnd = model.isEnd,
                    false,
                    lastUpdate = updateTimeModel?.latestReadAtUtc,
                    storyType = if (model.isComic) StoryType.COMIC else StoryType.NOVEL,
                    exclusiveType = model.exclusiveType,
                )
            }

        }

    companion object {}
}
