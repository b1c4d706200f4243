/*
 * A Koin definition that produces SetKeyCoinRepositoryImpl over the writer service kept in the
 * WriterAPI object.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinRepository
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetKeyCoinRepositoryFactory: Function2<Scope, ParametersHolder, SetKeyCoinRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetKeyCoinRepository {
        // No scope lookup happens, so this cannot fail on missing Koin bindings; each call returns
        // a fresh repository.
        return SetKeyCoinRepositoryImpl(WriterAPI.apiService)
    }
}
