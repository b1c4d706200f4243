/*
 * Builds an UnlikeReviewUseCase for Koin. Its one dependency is looked up under a qualifier made
 * from the ReviewType passed as parameter zero, so that parameter must always be supplied.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.UnlikeReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UnlikeReviewUseCaseFactory : (Scope, ParametersHolder) -> UnlikeReviewUseCase {
    override fun invoke(scope: Scope, holder: ParametersHolder): UnlikeReviewUseCase =
        UnlikeReviewUseCase(scope.get(named(holder.elementAt<ReviewType>(0, ReviewType::class))))
}
