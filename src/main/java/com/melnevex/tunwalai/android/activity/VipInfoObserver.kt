/*
 * Switches the app launcher to its VIP variant when the observed type is VIP or SUPER_VIP. Any
 * other type selects the default variant.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.Observer
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.utils.AppLauncherUtils

internal object VipInfoObserver : Observer<VipInfo> {
    override fun onChanged(vipInfo: VipInfo) {
        val isVipMember = vipInfo.type == VIPType.VIP || vipInfo.type == VIPType.SUPER_VIP
        val type = if (isVipMember) AppLauncherUtils.Type.VIP else AppLauncherUtils.Type.DEFAULT
        AppLauncherUtils.setAppLauncher(type)
    }
}
