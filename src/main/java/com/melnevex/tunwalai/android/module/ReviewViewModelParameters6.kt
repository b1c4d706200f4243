/*
 * Supplies Koin injection parameters by wrapping the stored ReviewType in a fresh ParametersHolder
 * each time it is invoked.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ReviewViewModelParameters6(private val reviewType: ReviewType) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        // The holder carries just this value, at index 0.
        return parametersOf(reviewType)
    }
}
