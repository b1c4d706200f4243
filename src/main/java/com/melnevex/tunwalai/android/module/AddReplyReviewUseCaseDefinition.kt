/*
 * Builds an AddReplyReviewUseCase for Koin around the reply-review repository registered under the
 * caller's ReviewType.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.AddReplyReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object AddReplyReviewUseCaseDefinition : Function2<Scope, ParametersHolder, AddReplyReviewUseCase> {

    override fun invoke(scope: Scope, holder: ParametersHolder): AddReplyReviewUseCase {
        // Callers must pass the ReviewType as the first parameter, and resolution fails if index 0
        // is empty or holds another type.
        val reviewType: ReviewType = holder.elementAt(0, ReviewType::class)
        // The declared variable type supplies get's type argument, and a repository must be bound
        // under this review type's qualifier.
        val repository: ReplyReviewRepository = scope.get(
            named(reviewType)
        )
        return AddReplyReviewUseCase(repository)
    }
}
