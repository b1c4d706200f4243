/*
 * Supplies Koin with a BlogRepository whose API service comes from CatalogV2API.getApiService(),
 * not from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.flow.blog.BlogRepository
import com.melnevex.tunwalai.android.flow.blog.BlogRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BlogRepositoryFactory : Function2<Scope, ParametersHolder, BlogRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): BlogRepository {
    // Neither the scope nor the parameters are read, so the Koin graph cannot swap this service.
    return BlogRepositoryImpl(CatalogV2API.getApiService())
  }
}
