/*
 * Declares one operation that takes a story id and a SortedChapterIdModel and emits a
 * CoreBooleanModel as a Single.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel

import io.reactivex.Single

interface EditOrderChapterDataSource {
    fun sortChapter(storyId: String, model: SortedChapterIdModel): Single<CoreBooleanModel>
}
