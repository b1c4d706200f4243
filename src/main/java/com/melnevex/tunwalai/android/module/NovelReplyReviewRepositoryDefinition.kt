/*
 * Creates the novel reply-review repository. The member and catalog API clients come from the Koin
 * scope and go into ReplyReviewNovelRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.review.ReplyReviewNovelRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NovelReplyReviewRepositoryDefinition : Function2<Scope, ParametersHolder, ReplyReviewRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ReplyReviewRepository {
        // The member client must be passed first and the catalog client second. The comic reply
        // definition builds the same object in the same order.
        return ReplyReviewNovelRepositoryImpl(scope.get(MemberApiService::class, null, null), scope.get(CatalogV2ApiRetro::class, null, null))
    }
}
