/*
 * Builds Koin parameters holding melnevexIdOrNull, read anew on every invoke, so a signed-out null
 * id is passed through as is.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object FavViewModelParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(UserStorage.melnevexIdOrNull)
}
