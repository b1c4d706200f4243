/*
 * Builds a DeleteReplyReviewUseCase for Koin, picking the reply-review repository bound under the
 * ReviewType supplied by the caller.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReplyReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DeleteReplyReviewUseCaseDefinition :
    Function2<Scope, ParametersHolder, DeleteReplyReviewUseCase> {

    override fun invoke(scope: Scope, holder: ParametersHolder): DeleteReplyReviewUseCase {
        // The ReviewType must be the first injection parameter, and resolution fails if index 0 is
        // empty or holds another type.
        val reviewType: ReviewType = holder.elementAt(0, ReviewType::class)
        // The explicit type annotation drives get's type argument, and the qualifier built from
        // the review type selects which repository binding is used.
        val repository: ReplyReviewRepository = scope.get(
            named(reviewType)
        )
        return DeleteReplyReviewUseCase(repository)
    }
}
