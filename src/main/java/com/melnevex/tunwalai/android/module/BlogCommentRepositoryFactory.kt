/*
 * Builds the BlogCommentRepository for Koin by handing the resolving scope's CatalogV2ApiRetro
 * instance to BlogCommentRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepository
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BlogCommentRepositoryFactory : Function2<Scope, ParametersHolder, BlogCommentRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): BlogCommentRepository {
    // The parameters are ignored, and resolution throws if the scope has no CatalogV2ApiRetro
    // definition.
    return BlogCommentRepositoryImpl(scope.get<CatalogV2ApiRetro>())
  }
}
