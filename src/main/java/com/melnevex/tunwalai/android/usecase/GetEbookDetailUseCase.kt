/*
 * Loads EBookDetailInfo for the given string by passing it straight to
 * GetEbookDetailRepository.getStoryDetail. It does no other work.
 */
package com.melnevex.tunwalai.android.usecase

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepository

class GetEbookDetailUseCase(
    private val getEbookDetailRepository: GetEbookDetailRepository
) : FlowUseCase<String, EBookDetailInfo>() {
    override suspend fun execute(parameters: String): EBookDetailInfo {
        return getEbookDetailRepository.getStoryDetail(parameters)
    }

}
