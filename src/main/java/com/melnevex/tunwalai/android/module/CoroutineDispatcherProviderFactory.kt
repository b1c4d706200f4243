/*
 * Koin definition that ignores its scope and parameters and creates a
 * CoroutineDispatcherProviderImpl, exposed only as CoroutineDispatcherProvider.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CoroutineDispatcherProviderFactory :
    (Scope, ParametersHolder) -> CoroutineDispatcherProvider {

    /**
     * UtilsModuleDefinition registers this as single, so it runs once per container.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CoroutineDispatcherProvider =
        CoroutineDispatcherProviderImpl()
}
