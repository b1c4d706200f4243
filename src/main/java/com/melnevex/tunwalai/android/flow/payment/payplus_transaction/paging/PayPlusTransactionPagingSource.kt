package com.melnevex.tunwalai.android.flow.payment.payplus_transaction.paging

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionRepository
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel

import io.reactivex.Single

class PayPlusTransactionPagingSource(
        private val repository: PayPlusTransactionRepository,
) : RxPagingSource<Int, PayPlusTransactionModel>() {
    override fun getRefreshKey(state: PagingState<Int, PayPlusTransactionModel>): Int? {
        // Without an anchor position this returns null, which reloads from offset 0.
        // Pages only load forward, so with an anchor the refresh also starts at offset 0,
        // which keeps the anchored items and everything before them.
        return state.anchorPosition?.let { 0 }
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PayPlusTransactionModel>> {
        // Keys are item offsets. A null key (first load, or no refresh key) starts at 0.
        val start = params.key ?: 0
        val length = params.loadSize
        return repository.execute(start, length)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .map<LoadResult<Int, PayPlusTransactionModel>> {
                    // An empty result ends paging. Otherwise the next key is the offset after this
                    // page, e.g. start 40 with loadSize 20 gives 60.
                    val nextKey = if (it.isEmpty()) null else start+length
                    // prevKey is null, so pages only load forward.
                    LoadResult.Page(it, null, nextKey)
                }
                .onErrorReturn { LoadResult.Error(it) }
    }
}
