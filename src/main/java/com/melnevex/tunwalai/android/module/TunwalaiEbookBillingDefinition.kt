/*
 * Builds TunwalaiEbookBillingImpl from the scope's Android context alone; unlike
 * TunwalaiBillingDefinition it returns the concrete class, so billingModule registers it under
 * TunwalaiEbookBillingImpl itself.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunwalaiEbookBillingDefinition : Function2<Scope, ParametersHolder, TunwalaiEbookBillingImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TunwalaiEbookBillingImpl {
        return TunwalaiEbookBillingImpl(
            scope.androidContext(),
        )
    }
}
