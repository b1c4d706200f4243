/*
 * Builds a GetReplyReviewUseCase for Koin from the reply-review repository registered under the
 * ReviewType the caller passes.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.GetReplyReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetReplyReviewUseCaseDefinition : Function2<Scope, ParametersHolder, GetReplyReviewUseCase> {

    override fun invoke(scope: Scope, holder: ParametersHolder): GetReplyReviewUseCase {
        // The first injection parameter must be the ReviewType, and an empty index 0 or a value of
        // another type makes resolution fail.
        val reviewType: ReviewType = holder.elementAt(0, ReviewType::class)
        // The annotated type fixes get's type argument, and the lookup needs a binding under this
        // review type's qualifier.
        val repository: ReplyReviewRepository = scope.get(
            named(reviewType)
        )
        return GetReplyReviewUseCase(repository)
    }
}
