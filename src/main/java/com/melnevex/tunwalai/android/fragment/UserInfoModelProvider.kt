/*
 * Fetches the user info from the app config instance on each call; the result can be null.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig

internal object UserInfoModelProvider : () -> UserInfoModel? {
    override fun invoke(): UserInfoModel? = AppConfig.getInstance().userInfoModel
}
