/*
 * Koin definition that builds the edit-profile repository from the service held by UserAPI rather
 * than MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepository
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditMyProfileRepositoryDefinition : Function2<Scope, ParametersHolder, EditMyProfileRepository> {
    /**
     * Scope and parameters go unused, so each call yields a new implementation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): EditMyProfileRepository {
        return EditMyProfileRepositoryImpl(UserAPI.apiService)
    }
}
