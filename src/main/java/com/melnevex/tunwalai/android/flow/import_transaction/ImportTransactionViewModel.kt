/*
 * Exposes import records as paged LiveData, taking each new paging source from the injected
 * factory.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData

import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.paging.ImportTransactionPagingSource

class ImportTransactionViewModel(private val importTransactionPagingSourceFactory: () -> ImportTransactionPagingSource) : BaseViewModel() {

    /**
     * Pages hold 10 items, and the first load defaults to three pages, so 30 records. The factory
     * must return a new source each time, because an invalidated one is not reused.
     */
    val importTransactionObservable: LiveData<PagingData<ImportTransactionModel>> = Pager(
        config = PagingConfig(
            pageSize = 10
        ),
        pagingSourceFactory = importTransactionPagingSourceFactory
    ).liveData
}
