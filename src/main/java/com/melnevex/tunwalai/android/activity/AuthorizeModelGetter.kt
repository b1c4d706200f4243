/*
 * Function object reading the authorize model from AppConfig's user info, giving null whenever
 * that user info is null.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.tunwalai.android.utils.AppConfig

internal object AuthorizeModelGetter : () -> AuthorizeModel? {
    override fun invoke(): AuthorizeModel? =
            AppConfig.getInstance().userInfoModel?.authorizeModel
}
