/*
 * Supplies Koin with the tun list recommendation repository, built on the member API found in the
 * requesting scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TunListRecommendRepositoryFactory : Function2<Scope, ParametersHolder, TunListRecommendRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TunListRecommendRepository =
        TunListRecommendRepositoryImpl(memberApi = scope.get())
}
