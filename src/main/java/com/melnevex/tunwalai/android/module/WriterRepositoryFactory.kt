/*
 * Supplies a WriterRepository for Koin by wrapping the UserApiService resolved from the scope in
 * WriterReporitoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.flow.writer.WriterReporitoryImpl
import com.melnevex.tunwalai.android.flow.writer.WriterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WriterRepositoryFactory : Function2<Scope, ParametersHolder, WriterRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): WriterRepository {
        // Only the scoped UserApiService is used; any parameters passed are ignored.
        return WriterReporitoryImpl(scope.get(UserApiService::class))
    }
}
