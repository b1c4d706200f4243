/*
 * Supplies Koin with a GetStoryProfileUseCase wrapping the scope's ProfileRepository.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetStoryProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetStoryProfileUseCaseDefinition : Function2<Scope, ParametersHolder, GetStoryProfileUseCase> {

    override fun invoke(scope: Scope, p1: ParametersHolder): GetStoryProfileUseCase {
        // The resolution uses the same unqualified ProfileRepository lookup as the e-book profile
        // definition and never reads the parameters holder.
        return GetStoryProfileUseCase(scope.get<ProfileRepository>())
    }
}
