/*
 * Declares the operation that saves a chapter price for a story and reports the outcome as a
 * Result.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.tunwalai.android.common.Result

interface SetKeyCoinRepository {
    suspend fun execute(melnevexId: String, storyId: String, model: ChapterPriceModel): Result<Unit>
}
