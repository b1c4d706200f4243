/*
 * Supplies Koin with the tun list landing repository, using the service exposed on CatalogV2API
 * instead of one taken from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunListLandingRepositoryFactory : Function2<Scope, ParametersHolder, TunListLandingRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TunListLandingRepository =
        TunListLandingRepositoryImpl(
            catalogApi = CatalogV2API.apiService
        )
}
