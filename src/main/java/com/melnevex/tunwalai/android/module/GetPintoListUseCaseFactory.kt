/*
 * Builds a GetPintoListUseCase for Koin around the PintoRepository resolved from the calling
 * scope, ignoring any injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.data.PintoRepository
import com.melnevex.tunwalai.android.flow.writer.domain.GetPintoListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetPintoListUseCaseFactory: (Scope, ParametersHolder) -> GetPintoListUseCase = { scope, _ ->
    GetPintoListUseCase(
        pintoRepository = scope.get<PintoRepository>()
    )
}
