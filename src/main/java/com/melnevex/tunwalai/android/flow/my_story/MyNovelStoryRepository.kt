/*
 * Declares a source of writer-story lists as an Rx Observable, plus execute().
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo
import io.reactivex.Observable

interface MyNovelStoryRepository {
    fun getData(): Observable<List<WriterStoryInfo>>
    fun execute()
}
