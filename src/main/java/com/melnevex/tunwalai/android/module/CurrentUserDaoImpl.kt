package com.melnevex.tunwalai.android.module

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * Reads the signed-in user kept by AppConfig (null when nobody is signed in).
 */
class CurrentUserDaoImpl {
    fun get(): UserInfoModel? = AppConfig.getInstance().userInfoModel
}
