/*
 * Submits a reordered chapter list for a comic story by packing the ids into a sort request and
 * handing back the use case's result flow.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.writer.comic.SortComicChapterRequestModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class EditComicChapterOrderViewModel(val sortComicChapterUseCase: SortComicChapterUseCase) : ViewModel() {

    fun sortComicChapter(melnevexId: String, storyId: String, listChapterId: List<String>): Flow<Result<Boolean>> {
        // The flow is returned uncollected, so the caller collects it and handles the Result.
        return sortComicChapterUseCase.invoke(SortComicChapterRequestModel(melnevexId, storyId, listChapterId))
    }

}
