/*
 * Holds VIP status; isVip is true only while the zone-adjusted vipUntil lies after the current
 * local time, and a null vipUntil gives false.
 */
package com.melnevex.shared.models

import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import java.time.LocalDateTime

data class VIPModel (
    val isSuperVip: Boolean = false,
    val vipUntil: LocalDateTime? = null
) {
    private fun getVipUntilIncludedZone() = this.vipUntil?.getUtcToZoneDefault()

    fun isVip(): Boolean = getVipUntilIncludedZone()?.isAfter(LocalDateTime.now()) ?: false
}
