/*
 * Abstraction for reading the current user model, which may be null.
 */
package com.melnevex.tunwalai.android.utils

import com.melnevex.shared.models.UserInfoModel

interface UserInfo {
  fun get(): UserInfoModel?
}
