/*
 * Keeps the signed-in user's VIP tier as an observable StateFlow. The first value is read from the
 * cached user info in AppConfig when the object is first used, and setVIPModel or clear push later
 * values to collectors of vipStatus. Super VIP is checked before VIP, so a model with both flags
 * maps to SUPER_VIP.
 */
package com.melnevex.tunwalai.android.controller.vip

import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object VIPController {

    private val _vipStatus = MutableStateFlow(getVIPStatus())
    val vipStatus: StateFlow<VIPStatus> = _vipStatus

    fun setVIPModel(vipModel: VIPModel) {
        val type = when {
            vipModel.isSuperVip -> VIPType.SUPER_VIP
            vipModel.isVip() -> VIPType.VIP
            else -> VIPType.NONE
        }
        val vipStatus = VIPStatus(
            type = type,
            vipUntil = vipModel.vipUntil
        )
        // tryEmit on a MutableStateFlow always succeeds, and a status equal to the current one is
        // not sent again.
        _vipStatus.tryEmit(vipStatus)
    }

    fun clear() {
        _vipStatus.tryEmit(
            VIPStatus(
                type = VIPType.NONE,
                vipUntil = null
            )
        )
    }

    fun getVIPStatus(): VIPStatus {
        val instance = AppConfig.getInstance()
        val vipModel = instance.userInfoModel?.vipModel
        val type = when {
            vipModel != null && vipModel.isSuperVip -> VIPType.SUPER_VIP
            vipModel != null && vipModel.isVip() -> VIPType.VIP
            else -> VIPType.NONE
        }
        return VIPStatus(
            type = type,
            vipUntil = vipModel?.vipUntil
        )
    }
}
