/*
 * Each call returns a new Koin parameter holder containing the single value true.
 */
package com.melnevex.tunwalai.android.activity

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object BalanceParametersProvider : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(true)
    }
}
