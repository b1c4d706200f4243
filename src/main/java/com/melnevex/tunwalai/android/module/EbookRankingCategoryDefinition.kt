/*
 * Supplies the ebook ranking category repository to Koin by wrapping the scope's catalog API
 * client in EbookRankingCategoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryImpl
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EbookRankingCategoryDefinition : Function2<Scope, ParametersHolder, EbookRankingCategoryRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EbookRankingCategoryRepository {
        // Comic ranking resolves the same catalog client, so both ranking repositories depend on
        // one CatalogV2ApiRetro binding.
        return EbookRankingCategoryImpl(
            scope.get(CatalogV2ApiRetro::class, null, null)
        )
    }
}
