package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserInfoStorageFactory : (Scope, ParametersHolder) -> UserInfoStorage {
    /**
     * Ignores scope and parameters; registered as single, so built only once.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserInfoStorage = UserInfoStorage()
}
