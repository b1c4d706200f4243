package com.melnevex.tunwalai.android.utils.storage

import android.content.Context
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util

/**
 * Keeps the user info in the app's preferences under the key AppConfig reads, so AppConfig and
 * this storage always see the same user.
 */
class UserInfoStorageImpl(private val context: Context) : UserInfoStorage {

    override fun save(userInfo: UserInfoModel) {
        Util.saveUserInfo(context, userInfo)
    }

    override fun load(): UserInfoModel? = AppConfig.getInstance().userInfoModel

    override fun delete() {
        Util.deleteUserInfo(context)
    }
}
