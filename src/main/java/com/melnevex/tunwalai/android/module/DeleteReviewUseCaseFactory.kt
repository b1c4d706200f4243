/*
 * Builds a DeleteReviewUseCase for Koin from two dependencies. The first is resolved under a
 * qualifier made from the ReviewType given as parameter zero, and the second is resolved by type
 * alone.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DeleteReviewUseCaseFactory : (Scope, ParametersHolder) -> DeleteReviewUseCase {
    override fun invoke(scope: Scope, holder: ParametersHolder): DeleteReviewUseCase =
        DeleteReviewUseCase(scope.get(named(holder.elementAt<ReviewType>(0, ReviewType::class))), scope.get())
}
