/*
 * A Koin definition in Function2 form that produces the repository for deleting all bookmarks,
 * built on the member service held by MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteAllBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteAllBookmarksRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteAllBookmarksRepositoryFactory: Function2<Scope, ParametersHolder, DeleteAllBookmarksRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteAllBookmarksRepository {
        // Neither scope nor parameters is used, so the result depends only on MemberAPI.apiService
        // at call time; each call creates a new instance.
        return DeleteAllBookmarksRepositoryImpl(MemberAPI.apiService)
    }
}
