/*
 * Builds a MyStoryViewModel around the SupportWriterStatusRepository taken from the resolving
 * scope, and ignores any resolve parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.my_story.MyStoryViewModel
import com.melnevex.tunwalai.android.flow.my_story.SupportWriterStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val myStoryViewModelFactory: (Scope, ParametersHolder) -> MyStoryViewModel = { scope, _ ->
    MyStoryViewModel(
        scope.get<SupportWriterStatusRepository>()
    )
}
