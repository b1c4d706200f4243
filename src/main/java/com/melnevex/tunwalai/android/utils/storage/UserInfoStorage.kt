package com.melnevex.tunwalai.android.utils.storage

import com.melnevex.shared.models.UserInfoModel

/**
 * Where the signed-in user's info is kept between launches.
 */
interface UserInfoStorage {
    fun save(userInfo: UserInfoModel)

    /**
     * Null when no user is stored.
     */
    fun load(): UserInfoModel?

    fun delete()
}
