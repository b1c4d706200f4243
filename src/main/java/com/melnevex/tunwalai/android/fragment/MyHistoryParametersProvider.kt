/*
 * Supplies Koin parameters that hold the current user's id, or null when none is stored, read
 * again on each call.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object MyHistoryParametersProvider : () -> ParametersHolder{
    override fun invoke(): ParametersHolder = parametersOf(UserStorage.getMelnevexIdOrNull())
}
