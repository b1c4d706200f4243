/*
 * Creates ProfileActivityViewModel, resolving its one constructor argument from the Koin scope by
 * inferred type.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.ProfileActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileActivityViewModelDefinition: Scope.(ParametersHolder) -> ProfileActivityViewModel = {
    ProfileActivityViewModel(
        get()
    )
}
