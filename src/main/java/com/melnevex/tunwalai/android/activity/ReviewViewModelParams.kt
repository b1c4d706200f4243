/*
 * Supplies Koin parameters for a review view model, fixing its ReviewType to Novel on each
 * invocation.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.review.ReviewType

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

private object ReviewViewModelParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(ReviewType.Novel)
}
