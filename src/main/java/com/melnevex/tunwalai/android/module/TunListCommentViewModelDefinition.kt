/*
 * Supplies Koin with a TunListCommentViewModel built around the TunListCommentRepository taken
 * from the scope. Resolution parameters go unused, and creation fails if no repository definition
 * is reachable.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TunListCommentViewModelDefinition : Function2<Scope, ParametersHolder, TunListCommentViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): TunListCommentViewModel {
        return TunListCommentViewModel(viewModel.get<TunListCommentRepository>())
    }
}
