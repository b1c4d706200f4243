/*
 * Supplies Koin with the tun list section repository, taking its catalog service from CatalogV2API
 * instead of from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunListSectionRepositoryFactory : Function2<Scope, ParametersHolder, TunListSectionRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TunListSectionRepository =
        TunListSectionRepositoryImpl(
            catalogApi = CatalogV2API.apiService
        )
}
