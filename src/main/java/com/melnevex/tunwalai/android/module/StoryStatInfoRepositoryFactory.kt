/*
 * Builds a StoryStatInfoRepository for Koin by wrapping the scope's CatalogV2ApiRetro in
 * StoryStatInfoRepositoryImpl. The parameters are unused.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoryStatInfoRepositoryFactory : Function2<Scope, ParametersHolder, StoryStatInfoRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): StoryStatInfoRepository {
    // Each call returns a new implementation, and resolution throws if CatalogV2ApiRetro cannot be
    // found.
    return StoryStatInfoRepositoryImpl(
      scope.get<CatalogV2ApiRetro>()
    )
  }
}
