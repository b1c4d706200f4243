/*
 * Builds a SectionListRepository for Koin from the resolving scope's CatalogV2ApiRetro, written as
 * an expression-bodied invoke.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import com.melnevex.tunwalai.android.flow.section.SectionListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SectionListRepositoryFactory : Function2<Scope, ParametersHolder, SectionListRepository> {
  /**
   * The parameters go unused. A new SectionListRepositoryImpl is built on each call, and the call
   * throws if the API definition is missing.
   */
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): SectionListRepository =
    SectionListRepositoryImpl(
      scope.get<CatalogV2ApiRetro>(),
    )
}
