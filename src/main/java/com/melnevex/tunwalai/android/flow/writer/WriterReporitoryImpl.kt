/*
 * Implements the writer repository by calling the user API with the request's ids. It returns only
 * the data field of the response to its caller.
 */
package com.melnevex.tunwalai.android.flow.writer

import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.GetDiscountTierRequestModel
import com.melnevex.tunwalai.android.api.apiretro.UserApiService

class WriterReporitoryImpl(private val userService: UserApiService) : WriterRepository {
    override suspend fun getDiscountTier(model: GetDiscountTierRequestModel): DiscountTierInfo {
        return userService.getDiscountTierAsync(model.melnevexId, model.storyId).data
    }
}
