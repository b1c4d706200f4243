/*
 * Builds a ClaimedItemHistoryViewModel from the ClaimedItemHistoryRepository resolved in the
 * scope; because claimedItemHistoryViewModel uses factory, each build resolves the repository
 * again, and scope.get throws if it is undefined.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClaimedItemHistoryViewModelDefinition : Function2<Scope, ParametersHolder, ClaimedItemHistoryViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ClaimedItemHistoryViewModel(
        scope.get<ClaimedItemHistoryRepository>()
    )
}
