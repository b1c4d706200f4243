/*
 * Builds a ReportReplyReviewUseCase for Koin, choosing the reply-review repository by the
 * ReviewType given as an injection parameter.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.ReportReplyReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ReportReplyReviewUseCaseDefinition : Function2<Scope, ParametersHolder, ReportReplyReviewUseCase> {

    override fun invoke(scope: Scope, holder: ParametersHolder): ReportReplyReviewUseCase {
        // The ReviewType is expected at index 0, and resolution fails if that slot is empty or
        // holds a value of another type.
        val reviewType: ReviewType = holder.elementAt(0, ReviewType::class)
        // The declared type supplies get's type argument, and a ReplyReviewRepository must be
        // registered under this review type's qualifier.
        val repository: ReplyReviewRepository = scope.get(
            named(reviewType)
        )

        return ReportReplyReviewUseCase(repository)
    }
}
