/*
 * Contract for fetching the VIP price tiers available to a given writer id.
 */
package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.vip.VipPriceTierResponseModel

interface PurchaseVipRepository {
    suspend fun getVipTierList(writerId: String): List<VipPriceTierResponseModel>
}
