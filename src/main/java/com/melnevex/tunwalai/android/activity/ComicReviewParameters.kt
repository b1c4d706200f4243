/*
 * Supplies a Koin parameter holder containing only ReviewType.Comic for injection.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.review.ReviewType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object ComicReviewParameters : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(ReviewType.Comic)
}
