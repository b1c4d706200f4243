/*
 * Declares a Koin module body that registers PayPlusTransactionViewModel as a factory, so each
 * request gets a new instance.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionViewModel
import org.koin.core.module.Module

val payPlusTransactionModule: Module.() -> Unit = {
    factory<PayPlusTransactionViewModel>(definition = PayPlusTransactionViewModelDefinition)
}
