/*
 * Koin definition that produces the claim-inventory repository, backed by the service held by
 * MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryRepository
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClaimInventoryRepositoryDefinition : Function2<Scope, ParametersHolder, ClaimInventoryRepository> {
    /**
     * Neither the scope nor the parameters are read; every call constructs a fresh implementation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ClaimInventoryRepository {
        return ClaimInventoryRepositoryImpl(MemberAPI.apiService)
    }

}
