/*
 * Builds a BlogsViewModel from the BlogRepository resolved in the given scope; resolution throws
 * if no BlogRepository definition is loaded, and the parameters holder is ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.blog.BlogRepository
import com.melnevex.tunwalai.android.flow.blog.BlogsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlogsViewModelDefinition : Function2<Scope, ParametersHolder, BlogsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BlogsViewModel {
        return BlogsViewModel(
            scope.get<BlogRepository>(),
        )
    }
}
