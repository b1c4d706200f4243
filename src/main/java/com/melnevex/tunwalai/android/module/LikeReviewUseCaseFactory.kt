/*
 * Builds a LikeReviewUseCase whose ReviewRepository is chosen by the review type the caller
 * passes, using that type as a Koin qualifier.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.LikeReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val LikeReviewUseCaseFactory: (Scope, ParametersHolder) -> LikeReviewUseCase = { scope, paramsHolder ->
    val reviewType = paramsHolder.elementAt<ReviewType>(0, ReviewType::class)
    LikeReviewUseCase(
        reviewRepository = scope.get<ReviewRepository>(named(reviewType))
    )
}
