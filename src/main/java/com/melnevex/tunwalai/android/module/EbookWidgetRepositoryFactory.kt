/*
 * Builds a HomeWidgetRepository backed by EbookWidgetRepositoryImpl, using the CatalogV2ApiRetro
 * that the resolving Koin scope provides.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.home.EbookWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EbookWidgetRepositoryFactory : Function2<Scope, ParametersHolder, HomeWidgetRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): HomeWidgetRepository {
    // The parameters are ignored, and a missing CatalogV2ApiRetro definition makes the resolution
    // throw.
    return EbookWidgetRepositoryImpl(scope.get<CatalogV2ApiRetro>())
  }
}
