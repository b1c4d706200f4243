/*
 * Passes the melnevex id to the category use case and returns its flow of Result-wrapped category
 * lists as is, keeping no state of its own.
 */
package com.melnevex.tunwalai.android.flow.writer.ebook

import androidx.lifecycle.ViewModel

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.Flow

class EbookCategoryViewModel (
    private val getWriterEbookCategoryUseCase: GetWriterEbookCategoryUseCase
) : ViewModel() {

    fun getEbookCategory(melnevexId: String): Flow<Result<List<WriterStoryCategoryModel>>> {
        return getWriterEbookCategoryUseCase(melnevexId)
    }

}
