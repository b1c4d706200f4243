/*
 * Builds MainCatalogViewModel for Koin by resolving its dispatcher provider and two repositories
 * from the resolving scope. Each of these must already be registered there, or resolution fails.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.flow.novel_home.MainCatalogViewModel
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainCatalogViewModelDefinition : Function2<Scope, ParametersHolder, MainCatalogViewModel> {
  /**
   * The arguments follow the constructor order: dispatcher provider, then bookmarks repository,
   * then recommend repository.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): MainCatalogViewModel =
      MainCatalogViewModel(
          scope.get<CoroutineDispatcherProvider>(null, null),
          scope.get<AllStoryBookmarksRepository>(null, null),
          scope.get<AllRecommendRepository>(null, null)
      )
}
