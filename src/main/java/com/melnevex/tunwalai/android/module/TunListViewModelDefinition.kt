/*
 * Gives Koin a TunListViewModel wrapping the TunListRepository resolved from the scope. Any
 * resolution parameters are ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.TunListRepository
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TunListViewModelDefinition : Function2<Scope, ParametersHolder, TunListViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): TunListViewModel {
        return TunListViewModel(viewModel.get<TunListRepository>())
    }
}
