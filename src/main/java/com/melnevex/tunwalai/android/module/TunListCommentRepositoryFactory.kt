/*
 * Supplies Koin with the tun list comment repository, wiring it to the catalog and member APIs
 * found in the requesting scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunListCommentRepositoryFactory : Function2<Scope, ParametersHolder, TunListCommentRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TunListCommentRepository {
        // Every call returns a new instance built from whatever the scope currently provides.
        return TunListCommentRepositoryImpl(catalogApi = scope.get(), memberApi = scope.get())
    }
}
