package com.melnevex.tunwalai.android.flow.writer.ebook

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetWriterEbookCategoryUseCase(
    private val writerEbookCategoryRepository: WriterEbookCategoryRepository
) : FlowUseCase<String, List<WriterStoryCategoryModel>>() {

    /**
     * The parameter is the melnevex id. Any exception from the repository propagates out of execute
     * unchanged.
     */
    override suspend fun execute(parameters: String): List<WriterStoryCategoryModel> {
        return writerEbookCategoryRepository.getEbookCategory(parameters)
    }

}
