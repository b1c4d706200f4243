/*
 * Supplies Koin with the tun list library repository, backed by the service exposed on MemberAPI
 * rather than one resolved from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepository
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunListLibraryRepositoryFactory : Function2<Scope, ParametersHolder, TunListLibraryRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TunListLibraryRepository =
        TunListLibraryRepositoryImpl(memberApi = MemberAPI.apiService)
}
