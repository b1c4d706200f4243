/*
 * Builds a TunListDetailViewModel for Koin from the TunListDetailRepository resolved in the given
 * scope. The parameters holder is accepted only to match Koin's definition shape.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TunListDetailViewModelDefinition : Function2<Scope, ParametersHolder, TunListDetailViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): TunListDetailViewModel {
        return TunListDetailViewModel(viewModel.get<TunListDetailRepository>())
    }

}
