/*
 * Use case that passes a writer id to PurchaseVipRepository and returns its VIP price tier list
 * unchanged through the FlowUseCase base.
 */
package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.vip.VipPriceTierResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetVipPriceTierUseCase(
    val purchaseVipRepository: PurchaseVipRepository
) : FlowUseCase<String, List<VipPriceTierResponseModel>>() {

    override suspend fun execute(params: String): List<VipPriceTierResponseModel> {
        return purchaseVipRepository.getVipTierList(params)
    }
}
