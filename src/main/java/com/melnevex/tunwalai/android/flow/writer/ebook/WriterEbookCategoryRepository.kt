/*
 * Declares the suspend call that loads the writer's ebook categories for a melnevex id.
 */
package com.melnevex.tunwalai.android.flow.writer.ebook

import com.melnevex.shared.models.writer.WriterStoryCategoryModel

interface WriterEbookCategoryRepository {

    suspend fun getEbookCategory(melnevexId: String): List<WriterStoryCategoryModel>

}
