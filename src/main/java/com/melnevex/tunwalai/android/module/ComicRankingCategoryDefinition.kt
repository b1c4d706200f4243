/*
 * Supplies the comic ranking category repository to Koin. The scope resolves the catalog API
 * client, and ComicRankingCategoryImpl wraps it behind the repository interface.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryImpl
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComicRankingCategoryDefinition : Function2<Scope, ParametersHolder, ComicRankingCategoryRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ComicRankingCategoryRepository {
        // The null qualifier and null parameters pick the unqualified CatalogV2ApiRetro binding,
        // and resolution fails if none is registered.
        return ComicRankingCategoryImpl(
            scope.get(CatalogV2ApiRetro::class, null, null)
        )
    }
}
