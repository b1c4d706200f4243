/*
 * Fetches a comic's metadata for a story id by passing it straight to the repository, with no
 * mapping or caching here.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.comic.ComicMetaDataModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetComicMetaDataUseCase(
    private val comicWriterRepository: ComicWriterRepository
) :
    FlowUseCase<String, ComicMetaDataModel>() {

    override suspend fun execute(storyId: String): ComicMetaDataModel {
        return comicWriterRepository.getComicMetaData(storyId)
    }

}
