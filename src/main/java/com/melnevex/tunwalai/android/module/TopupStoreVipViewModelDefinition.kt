/*
 * Creates a TopupStoreVipViewModel for Koin by resolving its single dependency,
 * GetVipPriceTierUseCase, from the scope without parameters; anything passed at resolution is
 * ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.payment.GetVipPriceTierUseCase
import com.melnevex.tunwalai.android.flow.payment.TopupStoreVipViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopupStoreVipViewModelDefinition : Function2<Scope, ParametersHolder, TopupStoreVipViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): TopupStoreVipViewModel {
        return TopupStoreVipViewModel(
            viewModel.get<GetVipPriceTierUseCase>()
        )
    }
}
