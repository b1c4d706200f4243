/*
 * Supplies Koin injection parameters by wrapping the ReviewType given at construction in a new
 * ParametersHolder on each call.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NovelReviewViewModelParameters(private val reviewType: ReviewType) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        // The ReviewType is the only value, at index 0.
        return parametersOf(reviewType)
    }
}
