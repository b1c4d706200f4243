/*
 * Collects VIPStatus values and refreshes the fragment's reward bar with each value's short VIP
 * description, once per emission.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.controller.vip.VIPStatus
import kotlinx.coroutines.flow.FlowCollector

class VipStatusCollector(private val fragment: MainCatalogFragment) : FlowCollector<VIPStatus> {
    override suspend fun emit(status: VIPStatus) {
        fragment.rewardBarAdapter.refreshVIP(status.getShortVipDescription())
    }
}
