/*
 * A Koin definition for PDPARepository that resolves a Context and a CoroutineDispatcherProvider
 * from the scope and passes them, in that order, to PDPARepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import android.content.Context
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepositoryImpl
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PDPARepositoryFactory: Function2<Scope, ParametersHolder, PDPARepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PDPARepository {
        // Both lookups are plain scope.get calls, so a missing binding for either type makes Koin
        // throw before the repository is built.
        return PDPARepositoryImpl(scope.get<Context>(), scope.get<CoroutineDispatcherProvider>())
    }
}
