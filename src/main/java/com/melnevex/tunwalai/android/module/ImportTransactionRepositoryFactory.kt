/*
 * Builds ImportTransactionRepositoryImpl for Koin with a UserInfoImpl that is constructed on the
 * spot.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepository
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepositoryImpl
import com.melnevex.tunwalai.android.utils.UserInfoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImportTransactionRepositoryFactory: Function2<Scope, ParametersHolder, ImportTransactionRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImportTransactionRepository {
        // UserInfoImpl is created per call rather than resolved through scope.get<UserInfo>() as
        // MyNovelImportCountRepositoryFactory does, so a UserInfo binding in Koin does not reach
        // this repository.
        return ImportTransactionRepositoryImpl(UserInfoImpl())
    }
}
