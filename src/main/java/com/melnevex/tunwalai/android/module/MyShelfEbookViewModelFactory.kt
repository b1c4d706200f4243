/*
 * Builds a MyShelfEbookViewModel from the scope's profile-info use case and a review use case. The
 * review use case is resolved with myShelfEbookParametersFactory, which passes ReviewType.Ebook.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.myshelf.ebook.MyShelfEbookViewModel
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The null means no qualifier is used. The parameters given to this factory are ignored, and the
 * review type comes from the lambda instead.
 */
val myShelfEbookViewModelFactory: (Scope, ParametersHolder) -> MyShelfEbookViewModel = { scope, _ ->
    MyShelfEbookViewModel(
        scope.get<GetProfileInfoUseCase>(),
        scope.get<GetMyReviewUseCase>(null, myShelfEbookParametersFactory)
    )
}
