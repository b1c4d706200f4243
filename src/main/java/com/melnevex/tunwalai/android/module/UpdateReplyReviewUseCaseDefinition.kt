/*
 * Builds an UpdateReplyReviewUseCase for Koin, using the reply-review repository registered under
 * the ReviewType that the caller supplies.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReplyReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UpdateReplyReviewUseCaseDefinition :
    Function2<Scope, ParametersHolder, UpdateReplyReviewUseCase> {

    override fun invoke(scope: Scope, holder: ParametersHolder): UpdateReplyReviewUseCase {
        // The ReviewType must arrive as the first injection parameter, and an empty index 0 or a
        // value of another type makes resolution fail.
        val reviewType: ReviewType = holder.elementAt(0, ReviewType::class)
        // The explicit annotation gives get its type argument, and the qualifier built from the
        // review type picks the matching repository binding.
        val repository: ReplyReviewRepository = scope.get(
            named(reviewType)
        )
        return UpdateReplyReviewUseCase(repository)
    }
}
