/*
 * Reads the user model from the AppConfig singleton on each call.
 */
package com.melnevex.tunwalai.android.utils

import com.melnevex.shared.models.UserInfoModel

class UserInfoImpl : UserInfo {
  override fun get(): UserInfoModel? {
    return AppConfig.getInstance().userInfoModel
  }
}
