/*
 * Creates the reply-review repository for comics. It joins the member and catalog API clients from
 * the Koin scope into ReplyReviewNovelRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.review.ReplyReviewNovelRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComicReplyReviewRepositoryDefinition : Function2<Scope, ParametersHolder, ReplyReviewRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ReplyReviewRepository {
        // Comics share the novel reply implementation, so both definitions behave the same. The
        // member client is resolved before the catalog client, matching the constructor's
        // parameter order.
        return ReplyReviewNovelRepositoryImpl(scope.get(MemberApiService::class, null, null), scope.get(CatalogV2ApiRetro::class, null, null))
    }
}
