/*
 * Supplies a PayPlusTransactionRepository for Koin by passing the PayPlusApi object straight to
 * PayPlusTransactionRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.PayPlusApi
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionRepository
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PayPlusTransactionRepositoryFactory : Function2<Scope, ParametersHolder, PayPlusTransactionRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): PayPlusTransactionRepository {
        // PayPlusApi is referenced directly instead of being resolved through the scope, so no
        // Koin definition for it is needed or consulted.
        return PayPlusTransactionRepositoryImpl(PayPlusApi)
    }
}
