/*
 * Fetches one page of payment transactions from the API, passing limit as pageSize, and maps the
 * response envelope down to its item list, so callers receive only the list.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import com.melnevex.tunwalai.android.api.PayPlusApi
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import io.reactivex.Single

class PayPlusTransactionRepositoryImpl(private val api: PayPlusApi) : PayPlusTransactionRepository {
    override fun execute(
        page: Int,
        limit: Int,
    ): Single<List<PayPlusTransactionModel>> {
        return api.getPayPlusPaymentTransaction(
            page = page,
            pageSize = limit,
        ).map {
            it.data.items
        }
    }
}
