/*
 * Use case that forwards a comic chapter status change to the repository and returns the
 * repository's Boolean result.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.comic.ChangeComicChapterStatusRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class ChangeComicChapterStatusUseCase(
    private val comicWriterRepository: ComicWriterRepository
) : FlowUseCase<ChangeComicChapterStatusRequestModel, Boolean>() {
    override suspend fun execute(model: ChangeComicChapterStatusRequestModel): Boolean {
        // Unpacks the request model field by field; status passes through as a raw Int with no
        // range check here.
        return comicWriterRepository.changeComicChapterStatus(
            melnevexId = model.melnevexId,
            chapterId = model.chapterId,
            status = model.status
        )
    }
}
