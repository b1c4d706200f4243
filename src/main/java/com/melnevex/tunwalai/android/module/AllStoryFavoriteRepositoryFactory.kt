/*
 * Acts as a Koin definition for AllStoryFavoriteRepository, returning an implementation backed by
 * MemberAPI.apiService.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AllStoryFavoriteRepositoryFactory: Function2<Scope, ParametersHolder, AllStoryFavoriteRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AllStoryFavoriteRepository {
        // The service comes from the MemberAPI object, not from the scope, so Koin overrides do
        // not affect it; each call still yields a new repository instance.
        return AllStoryFavoriteRepositoryImpl(MemberAPI.apiService)
    }
}
