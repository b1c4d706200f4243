/*
 * Koin definition function that passes the scope's EbookWriterAPIRetro straight to
 * GetProfileIncomeUseCase, with no repository in between. Injection parameters are unused.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileIncomeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetProfileIncomeUseCaseFactory : (Scope, ParametersHolder) -> GetProfileIncomeUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetProfileIncomeUseCase {
        val ebookWriterAPIRetro: EbookWriterAPIRetro = factory.get()
        return GetProfileIncomeUseCase(ebookWriterAPIRetro)
    }
}
