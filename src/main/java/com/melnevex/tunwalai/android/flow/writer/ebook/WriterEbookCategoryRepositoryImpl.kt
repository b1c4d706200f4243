/*
 * Fetches the category list from the ebook service for a melnevex id and returns only the nested
 * data.items list. Errors from the call reach the caller.
 */
package com.melnevex.tunwalai.android.flow.writer.ebook

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

class WriterEbookCategoryRepositoryImpl(
    private val ebookService: EbookWriterAPIRetro
) : WriterEbookCategoryRepository {

    override suspend fun getEbookCategory(melnevexId: String): List<WriterStoryCategoryModel> {
        return ebookService.getWriterEbookCategoryList(melnevexId).data.items
    }

}
