/*
 * Declares a suspending contract that returns discount tier information for a given request model.
 */
package com.melnevex.tunwalai.android.flow.writer

import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.GetDiscountTierRequestModel

interface WriterRepository {
    suspend fun getDiscountTier(request: GetDiscountTierRequestModel): DiscountTierInfo
}
