/*
 * Reads the signed-in user's numeric id from UserInfo, then asks the user API for the requested
 * page and maps the response to its mutable item list.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.utils.UserInfo
import io.reactivex.Single

class ImportTransactionRepositoryImpl(private val userInfo: UserInfo) :
    ImportTransactionRepository {
    override fun execute(page: Int, pageSize: Int): Single<MutableList<ImportTransactionModel>> {
        val userSession = userInfo.get()
        val melnevexId = userSession?.authorizeModel?.melnevexNumericId

        if (melnevexId != null) {
            return UserAPI.apiService.getImportedTransaction(melnevexId, page, pageSize)
                .map { response ->
                    response.data.items.toMutableList()
                }
        }

        // When there is no session or no id, no request is made and the Single fails with this
        // exception instead.
        return Single.error(Exception("melnevexId == null"))
    }
}
