/*
 * Supplies DeleteBookmarksRepository to Koin by wrapping MemberAPI.apiService in
 * DeleteBookmarksRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteBookmarksRepositoryFactory: Function2<Scope, ParametersHolder, DeleteBookmarksRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteBookmarksRepository {
        // The service bypasses the scope, so module or test overrides of bindings do not reach it;
        // the parameters are ignored.
        return DeleteBookmarksRepositoryImpl(MemberAPI.apiService)
    }
}
