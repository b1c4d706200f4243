/*
 * Supplies Koin with the repository behind tun list sorting, backed by the member API resolved
 * from the requesting scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.TunListSortingRepository
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.TunListSortingRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunListSortingRepositoryFactory : Function2<Scope, ParametersHolder, TunListSortingRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TunListSortingRepository =
        TunListSortingRepositoryImpl(memberApi = scope.get())
}
