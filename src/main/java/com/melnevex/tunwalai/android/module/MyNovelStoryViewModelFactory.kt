/*
 * Builds a MyNovelStoryViewModel for Koin from the Android Application and two my-story
 * repositories, all taken from the resolving scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.my_story.MyNovelImportCountRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolve parameters are ignored, and androidApplication() needs Koin to have been started with
 * the Android context.
 */
val myNovelStoryViewModelFactory: (Scope, ParametersHolder) -> MyNovelStoryViewModel = { scope, _ ->
    MyNovelStoryViewModel(
        scope.androidApplication(),
        scope.get<MyNovelImportCountRepository>(),
        scope.get<MyNovelStoryRepository>()
    )
}
