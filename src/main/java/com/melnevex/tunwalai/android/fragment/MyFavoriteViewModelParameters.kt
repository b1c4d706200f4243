/*
 * Supplies Koin parameters for a view model: one value, the result of getMelnevexIdOrNull(),
 * passed even when it is null.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object MyFavoriteViewModelParameters : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(UserStorage.getMelnevexIdOrNull())
}
