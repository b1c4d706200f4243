/*
 * Declares the contract for fetching a user's story categories of a given type.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.WriterStoryCategoryModel

interface StoryCategoryRepository {
    suspend fun getStoryCategory(
        melnevexId: String,
        type: String
    ): List<WriterStoryCategoryModel>
}
