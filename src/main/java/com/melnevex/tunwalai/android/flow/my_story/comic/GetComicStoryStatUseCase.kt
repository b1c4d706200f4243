package com.melnevex.tunwalai.android.flow.my_story.comic

import com.melnevex.shared.models.writer.comic.ComicStoryStatRequestModel
import com.melnevex.shared.models.writer.comic.ComicStoryStatResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository

class GetComicStoryStatUseCase(private val comicWriterRepository: ComicWriterRepository)
    :
        FlowUseCase<ComicStoryStatRequestModel, ComicStoryStatResponseModel>() {

    /**
     * Only melnevexId and isEnded of the request reach the repository, and its response is returned
     * without change.
     */
    override suspend fun execute(param: ComicStoryStatRequestModel): ComicStoryStatResponseModel {
        return comicWriterRepository.getComicStoryStat(param.melnevexId, param.isEnded)
    }
}
