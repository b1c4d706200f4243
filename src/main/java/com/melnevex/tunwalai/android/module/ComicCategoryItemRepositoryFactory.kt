/*
 * Supplies a ComicCategoryItemRepository for Koin by passing the CatalogV2ApiRetro resolved from
 * the scope to ComicCategoryItemRepositoryImpl; no parameters are read.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.category.comic.ComicCategoryItemRepository
import com.melnevex.tunwalai.android.flow.category.comic.ComicCategoryItemRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComicCategoryItemRepositoryFactory : Function2<Scope, ParametersHolder, ComicCategoryItemRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): ComicCategoryItemRepository {
        // Resolution goes through the scope, so a missing CatalogV2ApiRetro definition fails here,
        // when the repository is first requested.
        return ComicCategoryItemRepositoryImpl(scope.get(CatalogV2ApiRetro::class))
    }
}
