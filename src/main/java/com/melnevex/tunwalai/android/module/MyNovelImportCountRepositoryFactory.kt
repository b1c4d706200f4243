/*
 * Assembles MyNovelImportCountRepositoryImpl from two parts: the Android context registered with
 * Koin, and a remote data source built here around the scope's UserInfo. The Function2 form
 * matches Koin's definition shape.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.my_story.MyNovelImportCountRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelImportCountRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.RemoteMyNovelImportCountDataSource
import com.melnevex.tunwalai.android.utils.UserInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyNovelImportCountRepositoryFactory: Function2<Scope, ParametersHolder, MyNovelImportCountRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyNovelImportCountRepository {
        // scope.androidContext() throws if Koin was started without an Android context, and
        // scope.get<UserInfo>() throws when no UserInfo is bound; each repository gets its own
        // newly built data source.
        return MyNovelImportCountRepositoryImpl(
            context = scope.androidContext(),
            remoteDataSource = RemoteMyNovelImportCountDataSource(scope.get<UserInfo>()),
        )
    }
}
