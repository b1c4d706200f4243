/*
 * Koin definition for the inbox badge count repository in the data layer, backed by the service
 * held by MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepository
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InboxBadgeCountRepositoryDefinition : Function2<Scope, ParametersHolder, InboxBadgeCountRepository> {
    /**
     * Reads nothing from scope or params and builds a new instance per call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InboxBadgeCountRepository {
        return InboxBadgeCountRepositoryImpl(MemberAPI.apiService)
    }
}
