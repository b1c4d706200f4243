/*
 * Builds a ClaimPurchaseViewModel from the scope's Application, so Koin must hold an Application
 * definition or scope.get throws; passed parameters are ignored.
 */
package com.melnevex.tunwalai.android.module

import android.app.Application
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClaimPurchaseViewModelDefinition : Function2<Scope, ParametersHolder, ClaimPurchaseViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ClaimPurchaseViewModel(
        scope.get<Application>()
    )
}
