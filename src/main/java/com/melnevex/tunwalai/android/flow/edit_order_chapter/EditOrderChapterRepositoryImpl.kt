/*
 * Implements the repository by passing the story id and model unchanged to the data source's
 * sortChapter. It returns that Single as is.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel

import io.reactivex.Single

class EditOrderChapterRepositoryImpl(private val repository: EditOrderChapterDataSource) :
        EditOrderChapterRepository {
    /**
     * Nothing is transformed or caught here, so the data source's results and errors reach the
     * caller directly.
     */
    override fun execute(storyId: String, list: SortedChapterIdModel): Single<CoreBooleanModel> {
        return repository.sortChapter(storyId, list)
    }
}
