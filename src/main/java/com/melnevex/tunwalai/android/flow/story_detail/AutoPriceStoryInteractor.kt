/*
 * Loads a story's chapter list and its per-chapter statistics as two parallel requests, then joins
 * them by chapter id into one ListChaptersModel. Either request that fails turns into an empty
 * collection, so the combined result is still emitted.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.api.CatalogV2API
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class AutoPriceStoryInteractor {


    fun getChapterAll(storyId: String): Single<ListChaptersModel> {
        val singleStory = CatalogV2API.apiService.getStoryChaptersV2All(storyId)
            .map {
                it.data.items
            }.onErrorReturnItem(emptyList())

        val singleStatistic = CatalogV2API.apiService.getChapterAllStatistic(storyId)
            .map {
                // Indexes statistics by chapter id for lookup in the zip step; if two entries
                // share an id, associateBy keeps the later one.
                it.data.items.associateBy { it.id }
            }.onErrorReturnItem(emptyMap())

        // zip emits only once both sources have produced a value, and it keeps the chapter order
        // from the chapter list.
        return Single.zip(singleStory,singleStatistic, BiFunction<List<StoryChapterV2>, Map<Int, ChapterStatisticInfo>, ListChaptersModel> { storyChapterV2s, stringChapterStatisticInfoMap ->
            ListChaptersModel().apply {
                items = storyChapterV2s.map { storyChapterV2 -> storyChapterV2.parseToChapterModel().apply {
                    // The lookup gives null for a chapter with no statistics entry, which is every
                    // chapter when the statistics request failed.
                    setStatisticFromV2(stringChapterStatisticInfoMap[storyChapterV2.id])
                } }.toMutableList()
            }
        })
    }
}
