/*
 * Acts as a Koin definition for AllStoryBookmarksRepository, building
 * AllStoryBookmarksRepositoryImpl around the service held by the MemberAPI object rather than
 * anything from the scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AllStoryBookmarksRepositoryFactory: Function2<Scope, ParametersHolder, AllStoryBookmarksRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AllStoryBookmarksRepository {
        // MemberAPI.apiService is read directly, so changing scope bindings cannot swap the
        // service this repository uses; scope and parameters both go unused.
        return AllStoryBookmarksRepositoryImpl(MemberAPI.apiService)
    }
}
