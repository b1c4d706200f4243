/*
 * Use case that passes a comic story delete request straight to the repository, with no extra
 * checks, and returns the repository's Boolean result.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.DeleteComicStoryRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class DeleteComicStoryUseCase(
    private val comicWriterRepository: ComicWriterRepository
) : FlowUseCase<DeleteComicStoryRequestModel, Boolean>() {
    override suspend fun execute(model: DeleteComicStoryRequestModel): Boolean {
        return comicWriterRepository.deleteComicStory(model)
    }
}
