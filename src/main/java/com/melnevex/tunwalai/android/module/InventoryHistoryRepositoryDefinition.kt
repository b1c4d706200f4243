/*
 * Koin definition for the inventory history repository, which needs both a dispatcher provider
 * taken from the Koin scope and the service held by MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepository
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepositoryImpl
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InventoryHistoryRepositoryDefinition : Function2<Scope, ParametersHolder, InventoryHistoryRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): InventoryHistoryRepository {
        // Argument order is dispatcher provider then service; resolution fails with a Koin
        // exception if no CoroutineDispatcherProvider is defined.
        return InventoryHistoryRepositoryImpl(
            scope.get<CoroutineDispatcherProvider>(),
            MemberAPI.apiService
        )
    }
}
