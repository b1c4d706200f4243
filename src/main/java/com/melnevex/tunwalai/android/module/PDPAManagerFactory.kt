/*
 * Koin definition that wires PDPAManager to the UserRepository and PDPARepository resolved from
 * the calling scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.manager.PDPAManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PDPAManagerFactory : (Scope, ParametersHolder) -> PDPAManager {
    override fun invoke(scope: Scope, params: ParametersHolder): PDPAManager {
        // It is registered as single, so both repositories are resolved once and kept by the
        // shared manager.
        return PDPAManager(scope.get<UserRepository>(), scope.get<PDPARepository>())
    }
}
