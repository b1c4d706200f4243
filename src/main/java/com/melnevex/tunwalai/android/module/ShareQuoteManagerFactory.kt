/*
 * Builds a new ShareQuoteManager that has no dependencies, so neither the scope nor the parameters
 * are used.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val shareQuoteManagerFactory: (Scope, ParametersHolder) -> ShareQuoteManager = { _, _ ->
    ShareQuoteManager()
}
