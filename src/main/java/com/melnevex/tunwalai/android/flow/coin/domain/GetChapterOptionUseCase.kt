/*
 * Fetches a chapter's option info as a FlowUseCase by passing the request model straight to
 * ChapterOptionRepository and returning its result.
 */
package com.melnevex.tunwalai.android.flow.coin.domain

import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository

class GetChapterOptionUseCase(private val chapterOptionRepository: ChapterOptionRepository) :
    FlowUseCase<GetChapterOptionRequestModel, ChapterOptionInfo>() {

    /**
     * Adds no checks or mapping, so any failure comes from the repository.
     */
    override suspend fun execute(parameters: GetChapterOptionRequestModel): ChapterOptionInfo =
        chapterOptionRepository.getChapterOption(parameters)
}
