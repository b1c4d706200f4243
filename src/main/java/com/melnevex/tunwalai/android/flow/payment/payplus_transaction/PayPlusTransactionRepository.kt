/*
 * Contract for fetching one page of payment transactions by page number and size.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import io.reactivex.Single

interface PayPlusTransactionRepository {
    fun execute(
        page: Int,
        limit: Int,
    ): Single<List<PayPlusTransactionModel>>
}
