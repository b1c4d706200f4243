/*
 * Builds the chapter-order editing repository in two layers. A remote data source is created first
 * and then wrapped by EditOrderChapterRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterRepository
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterRepositoryImpl
import com.melnevex.tunwalai.android.flow.edit_order_chapter.RemoteEditOrderChapterDataSource
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditOrderChapterRepositoryDefinition :
    Function2<Scope, ParametersHolder, EditOrderChapterRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EditOrderChapterRepository {
        // Unlike the other definitions, nothing here is resolved from the Koin scope. The data
        // source is constructed directly with the UserStorage object, so replacing that dependency
        // means editing this code rather than a Koin binding.
        return EditOrderChapterRepositoryImpl(
            RemoteEditOrderChapterDataSource(UserStorage)
        )
    }
}
