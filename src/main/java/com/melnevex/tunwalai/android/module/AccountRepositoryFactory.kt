/*
 * Builds the AccountRepository for Koin. The object is a Function2 of scope and parameters, which
 * is the same shape as a Koin definition, and it passes the scope's Context into
 * AccountRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import android.content.Context
import com.melnevex.tunwalai.android.flow.pdpa.AccountRepository
import com.melnevex.tunwalai.android.flow.pdpa.AccountRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountRepositoryFactory: Function2<Scope, ParametersHolder, AccountRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRepository {
        // Koin throws here if no Context binding can be reached from the scope; the parameters are
        // ignored.
        return AccountRepositoryImpl(scope.get<Context>())
    }
}
