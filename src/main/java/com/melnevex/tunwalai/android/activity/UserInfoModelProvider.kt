/*
 * Supplies the user info model held by the AppConfig singleton, read again on each call.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig

object UserInfoModelProvider : () -> UserInfoModel? {
    override fun invoke(): UserInfoModel? = AppConfig.getInstance().userInfoModel
}
