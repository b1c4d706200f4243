/*
 * Supplies a PintoRepository for Koin built on two API dependencies resolved from the scope;
 * parameters are ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.api.pinto.PintoRetroApi
import com.melnevex.tunwalai.android.flow.writer.data.PintoRepository
import com.melnevex.tunwalai.android.flow.writer.data.PintoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PintoRepositoryFactory : Function2<Scope, ParametersHolder, PintoRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): PintoRepository {
        // WriterService is resolved first and PintoRetroApi second, in the constructor's argument
        // order; if either is undefined, building the repository fails.
        return PintoRepositoryImpl(scope.get(WriterService::class), scope.get(PintoRetroApi::class))
    }
}
