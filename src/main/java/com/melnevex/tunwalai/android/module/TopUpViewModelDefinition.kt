/*
 * Creates a TopUpViewModel for Koin; it takes nothing from the scope and ignores resolution
 * parameters, so each call simply constructs one.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopUpViewModelDefinition : Function2<Scope, ParametersHolder, TopUpViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): TopUpViewModel {
        return TopUpViewModel()
    }
}
