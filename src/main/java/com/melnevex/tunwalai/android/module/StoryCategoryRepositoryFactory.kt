/*
 * Creates a StoryCategoryRepository for Koin by giving StoryCategoryRepositoryImpl the
 * WriterService that the resolving scope provides.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.flow.writer.domain.StoryCategoryRepository
import com.melnevex.tunwalai.android.flow.writer.domain.StoryCategoryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoryCategoryRepositoryFactory : Function2<Scope, ParametersHolder, StoryCategoryRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): StoryCategoryRepository {
    // The injection parameters are ignored, and scope.get throws when WriterService has no
    // definition in this scope.
    return StoryCategoryRepositoryImpl(scope.get<WriterService>())
  }
}
