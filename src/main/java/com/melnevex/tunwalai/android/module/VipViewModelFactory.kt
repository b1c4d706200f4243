/*
 * Koin definition that creates a VIPViewModel with no dependencies, ignoring both the scope and
 * any injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VipViewModelFactory : (Scope, ParametersHolder) -> VIPViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): VIPViewModel {
        return VIPViewModel()
    }
}
