/*
 * Defines a source that emits lists of StoryDetailInfo as an RxJava Observable.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.novel.StoryDetailInfo
import io.reactivex.Observable

interface DraftNovelStoryDataSource {
    fun getDraftNovelStory(): Observable<List<StoryDetailInfo>>
}
