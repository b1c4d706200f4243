/*
 * Declares the one lookup that turns a chapter option request into chapter option information.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel

interface ChapterOptionRepository{
    suspend fun getChapterOption(model: GetChapterOptionRequestModel): ChapterOptionInfo
}
