/*
 * Builds Koin parameters holding UserStorage.getMelnevexIdOrNull(), which is read again on every
 * invocation, so the value may be null.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object MyHistoryViewModelParameters : Function0<ParametersHolder> {
    override fun invoke() = parametersOf(UserStorage.getMelnevexIdOrNull())
}
