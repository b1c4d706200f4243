/*
 * Fetches a member's storefront catalog lists by reading memberId from the request and passing it
 * to the profile repository.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.profile.StoreFrontRequestModel
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class GetProfileStoreFrontUseCase(
    private val profileRepository: ProfileRepository
) : FlowUseCase<StoreFrontRequestModel, List<StoreFrontResponseModel>>() {

    override suspend fun execute(parameters: StoreFrontRequestModel): List<StoreFrontResponseModel> {
        // A null memberId stops the call with a TunwalaiErrorException before the repository is
        // reached.
        val userId = parameters.memberId?: throw TunwalaiErrorException("No UserId available!")
        return profileRepository.getCatalogStoreFrontLists(userId)
    }


}
