/*
 * Supplies Koin with a GetEBookProfileUseCase wrapping the scope's ProfileRepository.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetEBookProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetEBookProfileUseCaseDefinition : Function2<Scope, ParametersHolder, GetEBookProfileUseCase> {

    override fun invoke(scope: Scope, p1: ParametersHolder): GetEBookProfileUseCase {
        // The repository is resolved by type without a qualifier, and the parameters holder is
        // never read.
        return GetEBookProfileUseCase(scope.get<ProfileRepository>())
    }
}
