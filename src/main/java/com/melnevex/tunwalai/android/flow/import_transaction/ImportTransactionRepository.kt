/*
 * Fetches one page of the current user's imported transactions as an Rx Single.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import com.melnevex.shared.models.ImportTransactionModel
import io.reactivex.Single

interface ImportTransactionRepository {
    fun execute(page: Int, pageSize: Int): Single<MutableList<ImportTransactionModel>>
}
