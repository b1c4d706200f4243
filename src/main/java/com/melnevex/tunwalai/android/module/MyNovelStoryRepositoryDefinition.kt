/*
 * Koin definition that assembles the my-story repository from a remote source built with UserInfo
 * and a local source backed by a story DAO.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.my_story.LocalMyNovelStoryDataSource
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.RemoteMyNovelStoryDataSource
import com.melnevex.tunwalai.android.utils.UserInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyNovelStoryRepositoryDefinition : Function2<Scope, ParametersHolder, MyNovelStoryRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): MyNovelStoryRepository {
        // Resolved once for the remote source; Koin's get throws if UserInfo is not defined.
        val userInfo = scope.get<UserInfo>()
        // Both androidContext() calls fail if Koin was started without an Android context.
        return MyNovelStoryRepositoryImpl(
            RemoteMyNovelStoryDataSource(userInfo),
            LocalMyNovelStoryDataSource(
                scope.androidContext(),
                provideStoryDao(scope.androidContext())
            )
        )
    }
}
