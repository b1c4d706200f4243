/*
 * Supplies Koin with the repository for deleting tun lists, backed by the member API found in the
 * requesting scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepository
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteTunListRepositoryFactory : Function2<Scope, ParametersHolder, DeleteTunListRepository> {
    /**
     * Each call builds a new repository. Whether an instance is reused depends on how the module
     * registers this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteTunListRepository = DeleteTunListRepositoryImpl(
        memberApi = scope.get()
    )
}
