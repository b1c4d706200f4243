/*
 * Builds the account-deletion repository for Koin. The member API client is resolved from the
 * scope and handed to DeleteAccountRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountRepository
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteAccountRepositoryDefinition : Function2<Scope, ParametersHolder, DeleteAccountRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): DeleteAccountRepository {
        // Resolution of MemberApiService fails here if that service has no unqualified binding in
        // the scope.
        return DeleteAccountRepositoryImpl(scope.get(MemberApiService::class, null, null))
    }
}
