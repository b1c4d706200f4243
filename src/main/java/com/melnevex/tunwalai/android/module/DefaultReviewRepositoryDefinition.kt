/*
 * Supplies the default review repository by wrapping the scope's ebook writer API client in
 * ReviewEbookRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.flow.review.ReviewEbookRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultReviewRepositoryDefinition : Function2<Scope, ParametersHolder, ReviewRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ReviewRepository {
        // This builds exactly what the ebook review definition builds, so the default review path
        // is the ebook one.
        return ReviewEbookRepositoryImpl(scope.get(EbookWriterAPIRetro::class, null, null))
    }
}
