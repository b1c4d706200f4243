/*
 * Builds a BillingClientManager from the scope's Android context; billingModule registers it with
 * single, so one instance is shared per Koin container.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.in_app.BillingClientManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BillingClientManagerDefinition : Function2<Scope, ParametersHolder, BillingClientManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BillingClientManager {
        return BillingClientManager(
            scope.androidContext()
        )
    }
}
