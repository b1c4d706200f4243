/*
 * Builds a DeleteAccountUseCase for Koin from the DeleteAccountRepository in the resolving scope,
 * ignoring any parameters the caller passes.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.setting.DeleteAccountRepository
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteAccountUseCaseDefinition : Function2<Scope, ParametersHolder, DeleteAccountUseCase> {

    override fun invoke(scope: Scope, p1: ParametersHolder) = DeleteAccountUseCase(
        scope.get<DeleteAccountRepository>()
    )
}
