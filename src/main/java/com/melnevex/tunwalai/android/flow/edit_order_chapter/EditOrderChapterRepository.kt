/*
 * Declares the repository contract for the sort operation: one execute call that returns a Single
 * of CoreBooleanModel.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel

import io.reactivex.Single

interface EditOrderChapterRepository {
    fun execute(storyId: String, model: SortedChapterIdModel): Single<CoreBooleanModel>
}
