/*
 * Supplies Koin injection parameters that hold ReviewType.Ebook, so a review view model resolved
 * with them receives the ebook review type.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.tunwalai.android.flow.review.ReviewType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object ReviewParametersFactory: () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(ReviewType.Ebook)
}
