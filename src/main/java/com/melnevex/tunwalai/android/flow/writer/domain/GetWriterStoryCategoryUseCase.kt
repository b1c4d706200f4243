/*
 * Exposes story category lookup as a flow use case. Each request goes to StoryCategoryRepository,
 * and its list is returned as is.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.shared.models.writer.WriterStoryCategoryRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

/**
 * Depends only on the repository interface, so this class does not change when the data source
 * behind it does.
 */
class GetWriterStoryCategoryUseCase(
    private val storyCategoryRepository: StoryCategoryRepository
) : FlowUseCase<WriterStoryCategoryRequestModel, List<WriterStoryCategoryModel>>() {

    /**
     * Forwards melnevexId and type unchanged, with no filtering or sorting here.
     */
    override suspend fun execute(model: WriterStoryCategoryRequestModel): List<WriterStoryCategoryModel> {
        return storyCategoryRepository.getStoryCategory(
            melnevexId = model.melnevexId,
            type = model.type
        )
    }
}
