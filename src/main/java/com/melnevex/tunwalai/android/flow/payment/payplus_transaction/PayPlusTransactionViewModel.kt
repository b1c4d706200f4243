/*
 * Exposes the payment transaction history as a flow of paged data backed by the repository.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.paging.PayPlusTransactionPagingSource
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import kotlinx.coroutines.flow.Flow

class PayPlusTransactionViewModel(
    private val payPlusTransactionRepository: PayPlusTransactionRepository,
) : BaseViewModel() {

    /**
     * The getter builds a new Pager with 20-item pages on every read; its factory creates a fresh
     * paging source whenever paging needs a new one.
     */
    val payPlusTransactionFlow: Flow<PagingData<PayPlusTransactionModel>>
        get() = Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                PayPlusTransactionPagingSource(payPlusTransactionRepository)
            }
        ).flow

}
