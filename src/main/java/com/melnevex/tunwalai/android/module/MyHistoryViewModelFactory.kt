package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.my_read_history.DeleteAllBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The history belongs to the signed-in user (UserStorage); callers' parameters (a BookmarkLoadMode,
 * or none) are not read. The dispatcher provider and all three repositories come from the scope.
 */
val myHistoryViewModelFactory: (Scope, ParametersHolder) -> MyHistoryViewModel = { scope, parametersHolder ->
    MyHistoryViewModel(
        UserStorage.getMelnevexId(),
        scope.get<CoroutineDispatcherProvider>(),
        scope.get<AllStoryBookmarksRepository>(),
        scope.get<DeleteBookmarksRepository>(),
        scope.get<DeleteAllBookmarksRepository>()
    )
}
