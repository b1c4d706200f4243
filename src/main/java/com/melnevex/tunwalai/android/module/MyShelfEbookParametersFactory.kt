package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Parameters for resolving the review use case for e-books
val myShelfEbookParametersFactory: () -> ParametersHolder = {
    parametersOf(ReviewType.Ebook)
}
