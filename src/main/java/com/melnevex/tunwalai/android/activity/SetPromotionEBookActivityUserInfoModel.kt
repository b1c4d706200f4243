package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig

// Lazily supplies the stored user info for SetPromotionEBookActivity.
private object SetPromotionEBookActivityUserInfoModel : () -> UserInfoModel? {
    /**
     * Read on every invoke rather than held; the result may be null.
     */
    override fun invoke(): UserInfoModel? {
        return AppConfig.getInstance().userInfoModel
    }
}
