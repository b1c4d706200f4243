package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService

class StoryCategoryRepositoryImpl(
    private val writerService: WriterService
) : StoryCategoryRepository {

    override suspend fun getStoryCategory(
        melnevexId: String,
        type: String
    ): List<WriterStoryCategoryModel> {
        // melnevexId is sent as userID. Only data.items is returned, and the other response fields
        // are dropped.
        return writerService.getStoryCategoryList(
            melnevexNumericId = melnevexId,
            t = type
        )!!.data.items
    }
}
