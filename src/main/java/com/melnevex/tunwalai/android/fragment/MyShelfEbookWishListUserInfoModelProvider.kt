/*
 * Reads the current user info from the app-wide configuration singleton.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * @see MyShelfEbookWishListFragment.userInfoModel
 */
private object MyShelfEbookWishListUserInfoModelProvider : () -> UserInfoModel? {
    /**
     * The value is looked up again on every call and may be null.
     */
    override fun invoke() = AppConfig.getInstance().userInfoModel
}
