/*
 * Supplies Koin with the general tun list repository, using the member service exposed on
 * MemberAPI instead of a scope lookup.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.tunlist.TunListRepository
import com.melnevex.tunwalai.android.flow.tunlist.TunListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunListRepositoryFactory : Function2<Scope, ParametersHolder, TunListRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TunListRepository =
        TunListRepositoryImpl(memberApi = MemberAPI.apiService)
}
