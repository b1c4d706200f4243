/*
 * Creates ReadProgressRepositoryImpl for Koin, combining a service read directly from the
 * MemberAPI object with a CoroutineDispatcherProvider resolved from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepositoryImpl
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReadProgressRepositoryFactory: Function2<Scope, ParametersHolder, ReadProgressRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReadProgressRepository {
        // Only the dispatcher provider follows Koin bindings and can be swapped by overriding
        // them, while MemberAPI fixes the API service; the parameters are ignored.
        return ReadProgressRepositoryImpl(MemberAPI.apiService, scope.get<CoroutineDispatcherProvider>())
    }
}
