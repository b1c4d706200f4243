package com.melnevex.tunwalai.android.flow.my_story.comic

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository

class GetDeletedComicIdListUseCase(private val comicWriterRepository: ComicWriterRepository) :
        FlowUseCase<String, List<Int>>() {
    /**
     * The parameter is the melnevexId; the list comes straight from the repository, unfiltered.
     */
    override suspend fun execute(melnevexId: String): List<Int> {
        return comicWriterRepository.getDeletedComicIdList(melnevexId)
    }
}
