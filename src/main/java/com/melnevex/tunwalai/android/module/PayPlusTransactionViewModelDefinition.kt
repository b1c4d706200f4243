/*
 * Creates PayPlusTransactionViewModel, filling its single constructor argument by inferred type
 * from the surrounding Koin scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PayPlusTransactionViewModelDefinition: Scope.(ParametersHolder) -> PayPlusTransactionViewModel = {
    PayPlusTransactionViewModel(
        get()
    )
}
