package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.PromoteComicRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class PromoteComicUseCase(
    private val comicWriterRepository: ComicWriterRepository
) : FlowUseCase<PromoteComicRequestModel, Boolean>() {

    /**
     * Only the melnevex id and story id from the request reach the repository.
     */
    override suspend fun execute(model: PromoteComicRequestModel): Boolean {
        return comicWriterRepository.promoteComic(model.melnevexId, model.storyId)
    }
}
