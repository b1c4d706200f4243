/*
 * Supplies Koin injection parameters by wrapping the stored ReviewType in a fresh ParametersHolder
 * on each call.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.review.ReviewType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class EbookReviewViewModelParameters(private val reviewType: ReviewType) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        // The single value sits at index 0 for the resolving definition.
        return parametersOf(reviewType)
    }
}
