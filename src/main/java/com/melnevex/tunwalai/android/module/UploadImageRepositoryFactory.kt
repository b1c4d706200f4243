/*
 * Supplies an UploadImageRepository for Koin by giving UploadImageRepositoryImpl the
 * MemberApiService resolved from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.data.repository.UploadImageRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UploadImageRepositoryFactory : Function2<Scope, ParametersHolder, UploadImageRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): UploadImageRepository {
        // Parameters are ignored, and a new repository instance is created on each invocation.
        return UploadImageRepositoryImpl(scope.get(MemberApiService::class))
    }
}
