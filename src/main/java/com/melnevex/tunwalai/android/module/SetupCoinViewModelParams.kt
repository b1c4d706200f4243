package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.enums.DisplayContent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Passes the content type on as parameters when resolving GetChapterOptionUseCase.
class SetupCoinViewModelParams(private val type: DisplayContent.ContentType) :
    Function0<ParametersHolder> {
    /**
     * Builds a new holder on every call, so each resolve of the use case gets exactly the one
     * type.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(type)
    }
}
