/*
 * Koin definition that builds the inventory repository over the service held by MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.inventory.InventoryRepository
import com.melnevex.tunwalai.android.flow.inventory.InventoryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InventoryRepositoryDefinition : Function2<Scope, ParametersHolder, InventoryRepository> {
    /**
     * The scope and parameters are not used; each call creates a new implementation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InventoryRepository {
        return InventoryRepositoryImpl(MemberAPI.apiService)
    }
}
