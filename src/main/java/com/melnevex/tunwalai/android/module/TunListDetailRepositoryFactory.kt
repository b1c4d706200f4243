/*
 * Supplies Koin with the tun list detail repository, backed by member and catalog APIs resolved
 * from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunListDetailRepositoryFactory : Function2<Scope, ParametersHolder, TunListDetailRepository> {
    /**
     * Lookups are typed by the named constructor parameters, so the order of the arguments does
     * not matter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TunListDetailRepository =
        TunListDetailRepositoryImpl(memberApi = scope.get(), catalogApi = scope.get())
}
