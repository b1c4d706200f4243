/*
 * Supplies Koin with the writer chapter-list repository by building its remote data source
 * directly. Nothing is looked up in the scope or the parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.edit_order_chapter.RemoteWriterStoryChapterListDataSource
import com.melnevex.tunwalai.android.flow.edit_order_chapter.WriterStoryChapterListRepository
import com.melnevex.tunwalai.android.flow.edit_order_chapter.WriterStoryChapterListRepositoryImpl
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WriterStoryChapterListRepositoryFactory :
    Function2<Scope, ParametersHolder, WriterStoryChapterListRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WriterStoryChapterListRepository {
        // Each call creates a new data source and repository. UserStorage is passed as a Kotlin
        // object, so every data source made here holds that same single instance, and Koin
        // bindings cannot replace it.
        return WriterStoryChapterListRepositoryImpl(
            dataSource = RemoteWriterStoryChapterListDataSource(
                userStorage = UserStorage
            )
        )
    }
}
