/*
 * Gets draft stories from the local StoryDao stream. If that stream completes without items or
 * fails, it emits a single empty list instead, so subscribers never receive an error.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.content.Context
import com.melnevex.shared.models.novel.StoryDetailInfo
import com.melnevex.tunwalai.android.dao.StoryDao
import io.reactivex.Observable

class LocalMyNovelStoryDataSource(
    val context: Context,
    val storyDao: StoryDao
) : DraftNovelStoryDataSource {
    override fun getDraftNovelStory(): Observable<List<StoryDetailInfo>> {
        return storyDao.getStoryListObservable()
            .defaultIfEmpty(arrayListOf())
            .onErrorReturnItem(arrayListOf())
    }

}
