/*
 * Builds the VIP purchase repository as a Koin definition, wrapping the scope's member API client
 * in PurchaseVipRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.payment.PurchaseVipRepository
import com.melnevex.tunwalai.android.flow.payment.PurchaseVipRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PurchaseVipRepositoryDefinition : Function2<Scope, ParametersHolder, PurchaseVipRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseVipRepository {
        // This uses the same unqualified MemberApiService binding that the review and
        // account-deletion definitions use.
        return PurchaseVipRepositoryImpl(scope.get(MemberApiService::class, null, null))
    }
}
