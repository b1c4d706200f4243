/*
 * Builds a GetUserLikeReviewsUseCase for Koin from two dependencies. The first is resolved by type
 * alone. The second is resolved under a qualifier made from the ReviewType read as parameter zero,
 * which therefore must be supplied.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.GetUserLikeReviewsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetUserLikeReviewsUseCaseFactory : (Scope, ParametersHolder) -> GetUserLikeReviewsUseCase {
    override fun invoke(scope: Scope, holder: ParametersHolder): GetUserLikeReviewsUseCase {
        val type = holder.elementAt<ReviewType>(0, ReviewType::class)
        return GetUserLikeReviewsUseCase(
            scope.get(),
            scope.get(named(type))
        )
    }
}
