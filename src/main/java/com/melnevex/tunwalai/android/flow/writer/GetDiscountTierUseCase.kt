/*
 * Use case that fetches the discount tier for a writer request by delegating to
 * WriterRepository.getDiscountTier. The FlowUseCase base decides how execute is run.
 */
package com.melnevex.tunwalai.android.flow.writer

import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.GetDiscountTierRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetDiscountTierUseCase(private val writerRepository: WriterRepository) : FlowUseCase<GetDiscountTierRequestModel, DiscountTierInfo>() {
    override suspend fun execute(model: GetDiscountTierRequestModel): DiscountTierInfo {
        return writerRepository.getDiscountTier(model)
    }
}
