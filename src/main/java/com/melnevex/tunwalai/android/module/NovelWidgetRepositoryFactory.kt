/*
 * Supplies a HomeWidgetRepository for Koin using NovelWidgetRepositoryImpl, not
 * HomeWidgetRepositoryImpl, over the CatalogV2ApiRetro resolved from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepository
import com.melnevex.tunwalai.android.flow.home.NovelWidgetRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NovelWidgetRepositoryFactory : Function2<Scope, ParametersHolder, HomeWidgetRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): HomeWidgetRepository {
        // Callers receive the shared HomeWidgetRepository interface, so this novel implementation
        // can stand in wherever a home widget repository is injected.
        return NovelWidgetRepositoryImpl(scope.get(CatalogV2ApiRetro::class))
    }
}
