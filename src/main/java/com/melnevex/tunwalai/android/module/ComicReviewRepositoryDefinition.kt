/*
 * Creates the review repository for comics. It passes the member and catalog API clients, resolved
 * from the Koin scope, into ReviewNovelRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.review.ReviewNovelRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComicReviewRepositoryDefinition : Function2<Scope, ParametersHolder, ReviewRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ReviewRepository {
        // Uses the same implementation and dependencies as the novel review definition, so a
        // change to either constructor affects both.
        return ReviewNovelRepositoryImpl(scope.get(MemberApiService::class, null, null), scope.get(CatalogV2ApiRetro::class, null, null))
    }
}
