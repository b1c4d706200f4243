/*
 * Supplies Koin with a profile repository that needs both an ebook service and a catalog V2
 * service, each resolved from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.ProfileRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileRepositoryFactory : Function2<Scope, ParametersHolder, ProfileRepository> {
    /**
     * Each lookup is typed by its named constructor parameter, so the two gets return different
     * services.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileRepository =
        ProfileRepositoryImpl(ebookService = scope.get(), catalogV2Service = scope.get())
}
