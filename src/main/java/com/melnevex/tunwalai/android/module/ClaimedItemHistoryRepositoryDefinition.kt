/*
 * Koin definition for the claimed-item history repository, combining a dispatcher provider
 * resolved from the Koin scope with the service held by MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryRepositoryImpl
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClaimedItemHistoryRepositoryDefinition : Function2<Scope, ParametersHolder, ClaimedItemHistoryRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClaimedItemHistoryRepository {
        // The dispatcher provider is passed first; Koin's get throws if no
        // CoroutineDispatcherProvider definition is reachable from this scope.
        return ClaimedItemHistoryRepositoryImpl(
            scope.get<CoroutineDispatcherProvider>(),
            MemberAPI.apiService
        )
    }

}
