/*
 * Loads import records forward from the repository and uses the item offset as the paging key.
 */
package com.melnevex.tunwalai.android.flow.import_transaction.paging

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import retrofit2.HttpException

class ImportTransactionPagingSource(private val importTransactionRepository: ImportTransactionRepository) :
    RxPagingSource<Int, ImportTransactionModel>() {

    override fun getRefreshKey(state: PagingState<Int, ImportTransactionModel>): Int? {
        // Pages only load forward, so a refresh starts again at offset 0, which keeps the rows
        // around the anchor and everything before them.
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ImportTransactionModel>> {
        // The key is an offset, not a page number. From a null key with loadSize 30, the first
        // request starts at 0 and the next key is 30. A later loadSize of 10 then gives 40.
        val position = params.key ?: 0
        val loadSize = params.loadSize
        return importTransactionRepository.execute(loadSize, position)
            .subscribeOn(Schedulers.io())
            .map<LoadResult<Int, ImportTransactionModel>> {
                // An empty result ends the list. A short but non-empty page still requests one
                // more.
                val nextKey = if (it.isEmpty()) {
                    null
                } else {
                    position + loadSize
                }
                LoadResult.Page(
                    data = it,
                    prevKey = null, // Only paging forward.
                    nextKey = nextKey
                )
            }
            .onErrorReturn {
                (it as? IOException)?.let { io -> return@onErrorReturn LoadResult.Error(io) }
                (it as? HttpException)?.let { ht -> return@onErrorReturn LoadResult.Error(ht) }
                // Only IO and HTTP failures become LoadResult.Error, which Paging shows as a
                // retryable error. Anything else is rethrown and fails the Single.
                throw it
            }
    }

}
