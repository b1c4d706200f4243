/*
 * Loads the editable detail of a comic by passing the whole request model unchanged to the
 * repository. It returns the repository's response model without any mapping and keeps no state
 * between calls.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.comic.EditComicDetailRequestModel
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetEditComicDetailUseCase(
    private val comicWriterRepository: ComicWriterRepository
) : FlowUseCase<EditComicDetailRequestModel, EditComicDetailResponseModel>() {

    override suspend fun execute(model: EditComicDetailRequestModel): EditComicDetailResponseModel {
        return comicWriterRepository.getEditComicDetail(model)
    }
}
