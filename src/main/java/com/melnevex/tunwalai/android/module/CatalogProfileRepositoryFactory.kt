/*
 * Supplies Koin with a catalog profile repository whose catalog service is looked up in the scope
 * that requests it.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepository
import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogProfileRepositoryFactory : Function2<Scope, ParametersHolder, CatalogProfileRepository> {
    /**
     * The service type is inferred from the constructor parameter, and Koin's get throws if the
     * scope has no matching definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogProfileRepository =
        CatalogProfileRepositoryImpl(catalogService = scope.get())
}
