/*
 * Creates a SetupCoinViewModel for Koin, resolving GetChapterOptionUseCase with the caller's
 * content type passed on through SetupCoinViewModelParams.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetupCoinViewModel
import com.melnevex.tunwalai.android.flow.coin.domain.GetChapterOptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetupCoinViewModelDefinition : Function2<Scope, ParametersHolder, SetupCoinViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): SetupCoinViewModel {
        // Whoever resolves the view model must supply the content type as the first parameter,
        // because only index 0 is read.
        val type: DisplayContent.ContentType = it.elementAt(0, DisplayContent.ContentType::class)
        return SetupCoinViewModel(
            viewModel.get<GetChapterOptionUseCase>(
                parameters = SetupCoinViewModelParams(type)
            )
        )
    }
}
