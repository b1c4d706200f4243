/*
 * Builds a HomeWidgetRepository backed by ComicWidgetRepositoryImpl, taking the resolving scope's
 * CatalogV2ApiRetro as its only dependency.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.home.ComicWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComicWidgetRepositoryFactory : Function2<Scope, ParametersHolder, HomeWidgetRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): HomeWidgetRepository {
    // The parameters are ignored, and resolution throws if no CatalogV2ApiRetro can be found in
    // the scope.
    return ComicWidgetRepositoryImpl(scope.get<CatalogV2ApiRetro>())
  }
}
