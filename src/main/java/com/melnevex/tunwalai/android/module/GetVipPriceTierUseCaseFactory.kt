/*
 * Koin definition function that builds a GetVipPriceTierUseCase from the PurchaseVipRepository
 * resolved in the given scope, ignoring injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.payment.GetVipPriceTierUseCase
import com.melnevex.tunwalai.android.flow.payment.PurchaseVipRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetVipPriceTierUseCaseFactory : (Scope, ParametersHolder) -> GetVipPriceTierUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetVipPriceTierUseCase {
        // Throws if the scope holds no PurchaseVipRepository definition.
        val purchaseVipRepository = factory.get<PurchaseVipRepository>()
        return GetVipPriceTierUseCase(purchaseVipRepository)
    }
}
