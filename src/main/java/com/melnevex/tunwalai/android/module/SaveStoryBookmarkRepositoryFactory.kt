/*
 * A Koin definition for the reader's SaveStoryBookmarkRepository, backed by the member service
 * from MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkRepository
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveStoryBookmarkRepositoryFactory: Function2<Scope, ParametersHolder, SaveStoryBookmarkRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveStoryBookmarkRepository {
        // Scope and parameters are unused, and the repository receives whatever
        // MemberAPI.apiService holds when this runs.
        return SaveStoryBookmarkRepositoryImpl(MemberAPI.apiService)
    }
}
