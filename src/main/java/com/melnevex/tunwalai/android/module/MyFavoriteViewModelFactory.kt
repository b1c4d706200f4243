/*
 * Builds a MyFavoriteViewModel for Koin from a String parameter supplied by the caller, plus a
 * dispatcher provider and favorites repository taken from the resolving scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepository
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers must pass a String as the first resolve parameter, because elementAt(0) reads it by
 * position.
 */
val myFavoriteViewModelFactory: (Scope, ParametersHolder) -> MyFavoriteViewModel = { scope, parametersHolder ->
    MyFavoriteViewModel(
        parametersHolder.elementAt<String>(0, String::class),
        scope.get<CoroutineDispatcherProvider>(),
        scope.get<AllStoryFavoriteRepository>()
    )
}
