/*
 * Supplies the ebook review repository to Koin. The ebook writer API client from the scope is
 * wrapped in ReviewEbookRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.flow.review.ReviewEbookRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EbookReviewRepositoryDefinition : Function2<Scope, ParametersHolder, ReviewRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ReviewRepository {
        // This builds exactly what the default review definition builds.
        return ReviewEbookRepositoryImpl(scope.get(EbookWriterAPIRetro::class, null, null))
    }
}
