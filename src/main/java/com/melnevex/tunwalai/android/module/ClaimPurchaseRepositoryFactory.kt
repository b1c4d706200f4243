/*
 * Creates a ClaimPurchaseRepository for Koin with no dependencies. The scope and the parameters
 * both go unused, and every call constructs a new ClaimPurchaseRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseRepository
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClaimPurchaseRepositoryFactory : Function2<Scope, ParametersHolder, ClaimPurchaseRepository> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): ClaimPurchaseRepository {
    return ClaimPurchaseRepositoryImpl()
  }

}
