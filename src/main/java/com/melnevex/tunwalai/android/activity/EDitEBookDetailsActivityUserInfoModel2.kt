/*
 * Reads the current user info from the AppConfig singleton each time; this can return null.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig

object EDitEBookDetailsActivityUserInfoModel2 : () -> UserInfoModel? {
    override fun invoke(): UserInfoModel? {
        return AppConfig.getInstance().userInfoModel
    }
}
