/*
 * Builds a ReportReviewUseCase for Koin from a ReviewRepository, not a reply-review repository,
 * chosen by the caller's ReviewType.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.ReportReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ReportReviewUseCaseDefinition : Function2<Scope, ParametersHolder, ReportReviewUseCase> {

    override fun invoke(scope: Scope, holder: ParametersHolder): ReportReviewUseCase {
        // Callers must pass the ReviewType first, and resolution fails if index 0 is missing or
        // holds another type.
        val reviewType: ReviewType = holder.elementAt(0, ReviewType::class)
        // The lookup needs a ReviewRepository bound under this review type's qualifier, and the
        // annotation supplies get's type argument.
        val repository: ReviewRepository = scope.get(
            named(reviewType)
        )
        return ReportReviewUseCase(repository)
    }
}
