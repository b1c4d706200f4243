/*
 * Koin definition for the item inbox detail repository, built from the service held by MemberAPI
 * and a dispatcher provider resolved from the Koin scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailRepositoryImpl
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemInboxDetailRepositoryDefinition : Function2<Scope, ParametersHolder, ItemInboxDetailRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemInboxDetailRepository {
        // Unlike the two history definitions, the service comes first and the dispatcher provider
        // second, matching this constructor's parameter order.
        return ItemInboxDetailRepositoryImpl(
            MemberAPI.apiService,
            scope.get<CoroutineDispatcherProvider>()
        )
    }
}
