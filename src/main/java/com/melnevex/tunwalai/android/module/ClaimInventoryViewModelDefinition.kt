/*
 * Builds a ClaimInventoryViewModel around the scope's ClaimInventoryRepository; the return type is
 * inferred from the expression body, and a missing repository definition makes scope.get throw.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryRepository
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClaimInventoryViewModelDefinition : Function2<Scope, ParametersHolder, ClaimInventoryViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ClaimInventoryViewModel(
        scope.get<ClaimInventoryRepository>()
    )
}
