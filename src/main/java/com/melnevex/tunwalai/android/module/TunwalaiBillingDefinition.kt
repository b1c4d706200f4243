/*
 * Builds TunwalaiBilling as a TunwalaiBillingImpl from the scope's Android context,
 * CatalogV2ApiRetro and ClaimPurchaseRepository; billingModule keeps one instance.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.TunwalaiBillingImpl
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunwalaiBillingDefinition : Function2<Scope, ParametersHolder, TunwalaiBilling> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TunwalaiBilling {
        // The declared return type TunwalaiBilling is the registration key, so consumers request
        // the interface, not the implementation.
        return TunwalaiBillingImpl(
            scope.androidContext(),
            scope.get<CatalogV2ApiRetro>(),
            scope.get<ClaimPurchaseRepository>(),
        )
    }
}
