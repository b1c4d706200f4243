/*
 * Fetches VIP price tiers through MemberApiService and returns only the items list from the
 * response data, dropping the other wrapper fields.
 */
package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.vip.VipPriceTierResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class PurchaseVipRepositoryImpl(
    val memberApi: MemberApiService
) : PurchaseVipRepository {

    override suspend fun getVipTierList(writerId: String): List<VipPriceTierResponseModel> {
        val result = memberApi.getVipTierList(writerId)
        return result.data.items
    }
}
