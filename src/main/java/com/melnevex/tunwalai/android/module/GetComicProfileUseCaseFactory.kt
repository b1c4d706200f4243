/*
 * Builds a GetComicProfileUseCase for Koin around the ProfileRepository resolved from the calling
 * scope, ignoring any injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetComicProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetComicProfileUseCaseFactory: (Scope, ParametersHolder) -> GetComicProfileUseCase = { scope, _ ->
    GetComicProfileUseCase(
        profileRepository = scope.get<ProfileRepository>()
    )
}
