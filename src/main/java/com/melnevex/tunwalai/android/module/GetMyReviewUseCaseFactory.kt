/*
 * Koin definition function that builds a GetMyReviewUseCase whose repository is chosen by the
 * caller. The injection site passes a ReviewType that picks one named ReviewRepository binding,
 * while the ReviewDatabase comes from the unqualified binding.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetMyReviewUseCaseFactory : (Scope, ParametersHolder) -> GetMyReviewUseCase {
    /**
     * component1 reads the first injected parameter. An empty holder, or a first value that is not
     * a ReviewType, makes resolution fail.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): GetMyReviewUseCase {
        // The repository is qualified by the review type passed as the first parameter
        val reviewRepository: ReviewRepository = scope.get(named(holder.component1<ReviewType>()))
        val reviewDatabase: ReviewDatabase = scope.get()
        return GetMyReviewUseCase(reviewRepository, reviewDatabase)
    }
}
