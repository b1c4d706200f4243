/*
 * Builds the UserInfoStorage for Koin as a UserInfoStorageImpl backed by the Android Context
 * resolved from the scope without a qualifier. Definition parameters are not used.
 */
package com.melnevex.tunwalai.android.module

import android.content.Context
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserInfoStorageFactory : (Scope, ParametersHolder) -> UserInfoStorage {

    override fun invoke(scope: Scope, p1: ParametersHolder): UserInfoStorage {
        return UserInfoStorageImpl(scope.get(Context::class, null, null))
    }
}
