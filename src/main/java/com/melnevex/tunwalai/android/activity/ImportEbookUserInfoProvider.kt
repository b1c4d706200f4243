/*
 * Reads userInfoModel from the AppConfig singleton afresh on each call, and the result may be
 * null.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig

private object ImportEbookUserInfoProvider : () -> UserInfoModel? {
    override fun invoke(): UserInfoModel? = AppConfig.getInstance().userInfoModel
}
