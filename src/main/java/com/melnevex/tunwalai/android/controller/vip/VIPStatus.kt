/*
 * Pairs a VIP tier with its expiry and turns it into display text. Super VIP gets a fixed literal,
 * VIP gets a duration that DateUtils builds from vipUntil, and any other tier gets a dash; both
 * methods give the same text for every tier.
 */
package com.melnevex.tunwalai.android.controller.vip

import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import java.time.LocalDateTime

data class VIPStatus(
    val type: VIPType,
    val vipUntil: LocalDateTime?
) {

    fun getFullVipDescription(): String = when (type) {
        VIPType.SUPER_VIP -> "ตลอดชีพ"
        VIPType.VIP -> DateUtils.getDisplayVipDuration(vipUntil)
        else -> "-"
    }

    fun getShortVipDescription(): String = when (type) {
        VIPType.SUPER_VIP -> "ตลอดชีพ"
        VIPType.VIP -> DateUtils.getDisplayVipDuration(vipUntil)
        else -> "-"
    }
}
