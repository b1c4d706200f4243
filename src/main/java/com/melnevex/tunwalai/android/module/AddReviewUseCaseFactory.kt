/*
 * Builds an AddReviewUseCase for Koin. Its one dependency is looked up under a qualifier made from
 * the ReviewType passed as parameter zero, so each review type resolves its own definition.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.AddReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object AddReviewUseCaseFactory : (Scope, ParametersHolder) -> AddReviewUseCase {
    override fun invoke(scope: Scope, holder: ParametersHolder): AddReviewUseCase =
        AddReviewUseCase(scope.get(named(holder.elementAt<ReviewType>(0, ReviewType::class))))
}
