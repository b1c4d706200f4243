/*
 * Supplies UploadLocalReadHistoryRepository to Koin as a Function2 over scope and parameters,
 * building UploadLocalReadHistoryRepositoryImpl on the MemberAPI service.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepository
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UploadLocalReadHistoryRepositoryFactory : Function2<Scope, ParametersHolder, UploadLocalReadHistoryRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UploadLocalReadHistoryRepository {
        // The service is read from MemberAPI instead of the scope, so Koin module overrides leave
        // it unchanged; the scope and parameters arguments are both ignored.
        return UploadLocalReadHistoryRepositoryImpl(MemberAPI.apiService)
    }
}
