/*
 * Gives Koin a new UserInfoImpl as the UserInfo each time it is invoked. It takes nothing from the
 * scope or the parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.utils.UserInfo
import com.melnevex.tunwalai.android.utils.UserInfoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserInfoFactory : (Scope, ParametersHolder) -> UserInfo {

    override fun invoke(scope: Scope, p1: ParametersHolder): UserInfo {
        return UserInfoImpl()
    }
}
