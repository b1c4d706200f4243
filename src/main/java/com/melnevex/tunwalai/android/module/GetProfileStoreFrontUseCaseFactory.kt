/*
 * Builds a GetProfileStoreFrontUseCase for Koin on top of the ProfileRepository found in the given
 * scope. It uses no qualifier and no parameters, so any parameters passed to the definition go
 * unused.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileStoreFrontUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetProfileStoreFrontUseCaseFactory : (Scope, ParametersHolder) -> GetProfileStoreFrontUseCase {
    override fun invoke(scope: Scope, p1: ParametersHolder): GetProfileStoreFrontUseCase {
        return GetProfileStoreFrontUseCase(scope.get(ProfileRepository::class, null, null))
    }

}
