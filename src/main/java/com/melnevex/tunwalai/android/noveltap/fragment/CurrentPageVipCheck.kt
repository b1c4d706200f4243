/*
 * Reads the user's VIP flag and returns Unit; when user info is null, the read is skipped.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.tunwalai.android.utils.AppConfig

private object CurrentPageVipCheck : () -> Unit {
    override fun invoke() {
        AppConfig.getInstance().userInfoModel?.isVipMode
    }
}
