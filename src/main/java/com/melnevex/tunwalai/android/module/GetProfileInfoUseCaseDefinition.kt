/*
 * Assembles a GetProfileInfoUseCase for Koin from three scope dependencies: the member API
 * service, the user info storage and the catalog API.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetProfileInfoUseCaseDefinition : Function2<Scope, ParametersHolder, GetProfileInfoUseCase> {

    /**
     * Each one is resolved by type without a qualifier, and Koin aborts construction if any has no
     * definition. Caller parameters are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = GetProfileInfoUseCase(
        memberService = scope.get<MemberApiService>(),
        userStorage = scope.get<UserInfoStorage>(),
        catalogService = scope.get<CatalogApiRetro>()
    )
}
