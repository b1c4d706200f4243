/*
 * Defines a source that emits lists of WriterStoryInfo as an RxJava Observable.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo
import io.reactivex.Observable

interface MyNovelStoryDataSource {
    fun getMyNovelStory(): Observable<List<WriterStoryInfo>>

}
