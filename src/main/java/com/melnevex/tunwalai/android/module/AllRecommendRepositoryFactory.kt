/*
 * Gives Koin a definition-shaped Function2 that wraps the MemberApiService resolved from the
 * calling scope in a new AllRecommendRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AllRecommendRepositoryFactory: Function2<Scope, ParametersHolder, AllRecommendRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AllRecommendRepository {
        // Each call builds a fresh repository and ignores the parameters holder; resolution fails
        // with a Koin exception when MemberApiService is not bound.
        return AllRecommendRepositoryImpl(scope.get<MemberApiService>())
    }
}
