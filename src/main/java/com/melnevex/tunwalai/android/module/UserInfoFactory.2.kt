package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.utils.UserInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserInfoFactory : (Scope, ParametersHolder) -> UserInfo {
    /**
     * Ignores scope and parameters; registered as single, so built only once.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserInfo = UserInfo()
}
